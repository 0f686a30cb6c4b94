/*
 * Fetches the current customer's account details. The get factory shares one instance holding the
 * application context. The fetch method reads the customer id and API base from preferences, posts
 * the id as JSON, and parses the reply into AccountDetail_Result_Json. It returns null when
 * nothing usable comes back.
 */
package cn.talrolor.android.accountdetail.service;

import android.content.Context;

import cn.talrolor.android.accountdetail.po.AccountDetail_Json;
import cn.talrolor.android.accountdetail.po.AccountDetail_Result_Json;
import cn.bribedor.lazypig.uitil.HTTPClientUtils;

import com.alibaba.fastjson.JSON;
import com.elbeno.hsd.util.DiagnosisPreference;

public class AccountDetailManager {

	private static final String TAG = AccountDetailManager.class
			.getSimpleName();
	private static AccountDetailManager AccountDetailManager = null;
	private Context appContext;

	public AccountDetailManager(Context appContext) {
		this.appContext = appContext;
	}

	public static AccountDetailManager get(Context c) {
		// Only the first call builds the instance, from c's application context; later calls
		// return it unchanged.
		if (AccountDetailManager == null) {
			AccountDetailManager = new AccountDetailManager(
					c.getApplicationContext());
		}
		return AccountDetailManager;
	}

	/**
	 * Takes no arguments, because the customer id comes from preferences. Returns null on an empty
	 * reply or when fastjson fails to parse it.
	 */
	public AccountDetail_Result_Json GetAccountDetailInfo() {
		AccountDetail_Json Ask = new AccountDetail_Json();
		// Unlike the paged order request, the id is set here whatever value preferences return.
		Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
		String reqContent = JSON.toJSONString(Ask);
		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		// An empty stored base falls back to the built-in default address.
		if (API.isEmpty())
			API = "http://api.service.example";
		String resContent = HTTPClientUtils.requestJSON(API
				+ "/myAccountDetail.xhtml", reqContent);
		AccountDetail_Result_Json res = null;
		if (!resContent.isEmpty()) {
			try {
				res = JSON.parseObject(resContent,
						AccountDetail_Result_Json.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
	}

}
