/*
 * Asks the server to bind a bank card for the current customer. The get factory shares one
 * instance holding the application context. The method sends only the stored customer id as JSON
 * and parses the reply into RechargeSave_Result_Json. It returns null when the reply is empty or
 * cannot be parsed.
 */
package cn.talrolor.android.bankcard.service;

import android.content.Context;

import cn.talrolor.android.bankcard.vo.BankCard_Json;
import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import cn.talrolor.android.rechargesave.vo.RechargeSave_Result_Json;

import com.alibaba.fastjson.JSON;
import com.elbeno.hsd.util.DiagnosisPreference;

public class BankCardManager {

	private static final String TAG = BankCardManager.class.getSimpleName();
	private static BankCardManager BankCardManager = null;
	private Context appContext;

	public BankCardManager(Context appContext) {
		this.appContext = appContext;
	}

	public static BankCardManager get(Context c) {
		if (BankCardManager == null) {
			BankCardManager = new BankCardManager(
					c.getApplicationContext());
		}
		return BankCardManager;
	}
	
	/**
	 * Despite the setter-style name, this method takes no arguments and performs a network call,
	 * returning the parsed reply or null.
	 */
	public RechargeSave_Result_Json SetBankCardManager() {
		BankCard_Json Ask = new BankCard_Json();
		// The customer id is the only value sent; no card details are set on the request here.
		Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
		String reqContent = JSON.toJSONString(Ask);
		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		// An empty stored base falls back to the built-in default address.
		if(API.isEmpty())
			API = "http://api.service.example";
		String resContent = HTTPClientUtils.requestJSON(API+ "/bindBankCard.xhtml", reqContent);
		RechargeSave_Result_Json res = null;
		if (!resContent.isEmpty()) {
			try {
				res = JSON.parseObject(resContent, RechargeSave_Result_Json.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
	}

}
