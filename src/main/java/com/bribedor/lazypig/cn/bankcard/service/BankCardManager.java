/*
 * Binds, looks up and unbinds the customer's bank card on the server, and each call sends only the
 * customer ID read from preferences. Binding and unbinding wrap the JSON body with DES.encode and
 * unwrap the reply with DES.decode, while the lookup sends and parses plain JSON. Every method
 * returns null when the reply is empty or does not parse, so callers must check. One cached
 * instance comes from get.
 */
package com.bribedor.lazypig.cn.bankcard.service;

import android.content.Context;

import cn.bribedor.lazypig.uitil.DES;
import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import com.elbeno.hsd.util.DiagnosisPreference;

import com.alibaba.fastjson.JSON;
import com.bribedor.lazypig.cn.bankcard.vo.BankCard_Json;
import com.bribedor.lazypig.cn.bankcard.vo.Look_Support_Bank_result_vo;
import com.bribedor.lazypig.cn.rechargesave.vo.RechargeSave_Result_Json;

public class BankCardManager {
	private static final String TAG = "BankCardManager";

	private static BankCardManager BankCardManager;

	private Context appContext;

	public BankCardManager(Context c) {
		appContext = c;
	}

	/**
	 * 返回BankCardManager
	 * 
	 * @param c
	 * @return BankCardManager对象
	 */
	public static BankCardManager get(Context c) {
		// Built on the first call and reused by every later call, holding the application context.
		if (BankCardManager == null) {
			BankCardManager = new BankCardManager(c.getApplicationContext());
		}
		return BankCardManager;
	}

	/**
	 * 绑定银行卡
	 * 
	 * @return
	 */
	public RechargeSave_Result_Json SetBankCardManager() {
		BankCard_Json Ask=new BankCard_Json();
		Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(this.appContext));
		String reqContent = JSON.toJSONString(Ask);
		String resContent = "";
		RechargeSave_Result_Json res = null;
		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if (API.isEmpty()) {
			API = "http://api.finance.example";
		}
		// Any exception here leaves resContent empty, which skips parsing and yields null.
		try {
			resContent = DES.decode(HTTPClientUtils.requestJSON(API + "/bindBankCardNew.xhtml", DES.encode(reqContent.toString())));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		if (!resContent.isEmpty()) {
			try {
				res = JSON.parseObject(resContent, RechargeSave_Result_Json.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;

	}

	/**
	 * 查询银行卡
	 * 
	 * @return
	 */
	public Look_Support_Bank_result_vo  seeBankCard() {
		BankCard_Json Ask=new BankCard_Json();
		Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(this.appContext));
		String reqContent = JSON.toJSONString(Ask);
		String resContent = "";
		Look_Support_Bank_result_vo res = null;
		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if (API.isEmpty()) {
			API = "http://api.finance.example";
		}
		// Unlike the bind and unbind calls, the body goes out and comes back without DES wrapping.
		resContent = HTTPClientUtils.requestJSON(API + "/seeBankCard.xhtml", reqContent);
		if (!resContent.isEmpty()) {
			try {
				// Parsed into Look_Support_Bank_result_vo rather than the RechargeSave_Result_Json
				// type the other two calls return.
				res = JSON.parseObject(resContent, Look_Support_Bank_result_vo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;

	}
	
	/**
	 * 解绑银行卡
	 * 
	 * @return
	 */
	public RechargeSave_Result_Json unBankCardNew() {
		BankCard_Json Ask=new BankCard_Json();
		Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(this.appContext));
		String reqContent = JSON.toJSONString(Ask);
		String resContent = "";
		RechargeSave_Result_Json res = null;
		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if (API.isEmpty()) {
			API = "http://api.finance.example";
		}
		// Same posting and failure path as binding; only the endpoint path differs.
		try {
			resContent = DES.decode(HTTPClientUtils.requestJSON(API + "/unBankCardNew.xhtml", DES.encode(reqContent.toString())));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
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
