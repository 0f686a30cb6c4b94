/*
 * Sends money-movement requests for the current customer: a recharge into the fund pool and a
 * withdrawal from the custody account. Each method fills a RechargeSave_Json with the customer id
 * from preferences plus one amount, posts it as JSON to the API host and parses the reply into
 * RechargeSave_Result_Json. It returns null when the reply is empty or cannot be parsed. One
 * instance, holding the application context, is cached statically.
 */
package cn.talrolor.android.rechargesave.service;

import android.content.Context;

import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import cn.talrolor.android.rechargesave.vo.RechargeSave_Json;
import cn.talrolor.android.rechargesave.vo.RechargeSave_Result_Json;

import com.alibaba.fastjson.JSON;
import com.elbeno.hsd.util.DiagnosisPreference;

public class RechargeSaveManager {
	private static final String TAG = "RechargeSaveManager";
	private static RechargeSaveManager RechargeSaveManager;
	private Context appContext;
	

	public RechargeSaveManager(Context appContext) {
		this.appContext = appContext;
	}

	/**
	 * The first context passed decides the cached instance, but the public constructor can still
	 * create separate ones.
	 */
	public static RechargeSaveManager get(Context c) {
		if (RechargeSaveManager == null) {
			RechargeSaveManager = new RechargeSaveManager(c.getApplicationContext());
		}
		return RechargeSaveManager;
	}

	/**
	 * 充值到资金池
	 * @param rechargeMoney 充值金额
	 * @return
	 */
	public RechargeSave_Result_Json GetRechargeSave(String rechargeMoney) {
		RechargeSave_Json Ask = new RechargeSave_Json();
		Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
		// The amount goes out as the caller's string without validation. Only the recharge field
		// is set, so the withdrawal field stays unset.
		Ask.setRechargeMoney(rechargeMoney);
		
		// 组装成json串
		String reqContent = JSON.toJSONString(Ask);
		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if (API.isEmpty()) {
			API = "http://api.service.example";
		}
		reqContent = HTTPClientUtils.requestJSON(API +  "/rechargeSave.xhtml", reqContent);
		RechargeSave_Result_Json res = null;
		if (!reqContent.isEmpty()) try {
			res = JSON.parseObject(reqContent, RechargeSave_Result_Json.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
		
	}
	
	
	/**
	 * 存管账户转出
	 * @return
	 */
	public RechargeSave_Result_Json GetWithdrawals(String WithdrawMoney) {
		RechargeSave_Json Ask = new RechargeSave_Json();
		Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
		// Only the withdrawal amount is set here, which leaves the recharge field of the shared
		// request type unset.
		Ask.setWithdrawMoney(WithdrawMoney);//转出金额
		
		// 组装成json串
		String reqContent = JSON.toJSONString(Ask);
		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if (API.isEmpty()) {
			API = "http://api.service.example";
		}
		reqContent = HTTPClientUtils.requestJSON(API +  "/withdrawSave.xhtml", reqContent);
		RechargeSave_Result_Json res = null;
		if (!reqContent.isEmpty()) try {
			res = JSON.parseObject(reqContent, RechargeSave_Result_Json.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
		
	}

	
}
