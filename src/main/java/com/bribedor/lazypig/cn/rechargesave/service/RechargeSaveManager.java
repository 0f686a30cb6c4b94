/*
 * Sends the signed-in customer's recharge and withdrawal requests to the backend and turns each
 * reply into a RechargeSave_Result_Json. Both request methods build a RechargeSave_Json with the
 * customer id from DiagnosisPreference and one amount. They serialize it with fastjson, DES-encode
 * it and send it through HTTPClientUtils.requestJSON, then DES-decode and parse the reply. The
 * shared instance from get keeps the application context that these preference reads need, and a
 * failed call returns null instead of throwing.
 */
package com.bribedor.lazypig.cn.rechargesave.service;

import android.content.Context;

import cn.bribedor.lazypig.uitil.DES;
import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import com.elbeno.hsd.util.DiagnosisPreference;

import com.alibaba.fastjson.JSON;
import com.bribedor.lazypig.cn.rechargesave.vo.RechargeSave_Json;
import com.bribedor.lazypig.cn.rechargesave.vo.RechargeSave_Result_Json;

public class RechargeSaveManager {

	private static final String TAG = "RechargeSaveManager";
	private static com.bribedor.lazypig.cn.rechargesave.service.RechargeSaveManager RechargeSaveManager;
	private Context appContext;


	public RechargeSaveManager(Context appContext) {
		this.appContext = appContext;
	}

	/**
	 * The first call creates the instance from c's application context, so it does not keep an
	 * Activity alive. Later calls return that same instance and ignore their argument.
	 */
	public static RechargeSaveManager get(Context c) {

		if (RechargeSaveManager == null) {
			RechargeSaveManager = new com.bribedor.lazypig.cn.rechargesave.service.RechargeSaveManager(c.getApplicationContext());

		}

		return RechargeSaveManager;
	}
	
	/**
	 * 充值，请求和响应均经过DES加密
	 */
	public RechargeSave_Result_Json GetRechargeSave(String rechargeMoney) {
		
		//定义传到后台的参数
		RechargeSave_Json Ask = new RechargeSave_Json();
		// The customer id comes from the stored UUID preference, not from the caller, so every
		// request is made for the locally saved customer.
		Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
		Ask.setRechargeMoney(rechargeMoney);

		//开始传对象Ask到服务器端，格式为json
		String reqContent = JSON.toJSONString(Ask);
		
		//获取接口根目录
		String API=DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
				
		// If no base address is configured, the built-in default address is used instead.
		if(API.isEmpty())
		{
			API = "http://api.backend.example";

		}
		
		String resContent = "";
		
		try {
			// Both the request body and the reply are DES-encoded, so the reply must be decoded
			// before it can be parsed. Any exception from encoding, the request or decoding is
			// only printed, which leaves resContent as "" so the method returns null.
			resContent = DES.decode(HTTPClientUtils.requestJSON(API+"/rechargeSaveNew.xhtml", DES.encode(reqContent.toString())));
			
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		
		RechargeSave_Result_Json res = null;
		// An empty reply skips parsing, and a parse error is only printed, so callers must
		// null-check the result.
		if (!resContent.isEmpty()) {
			try {
				res = JSON.parseObject(resContent, RechargeSave_Result_Json.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return res;
	}


	//提现
	public RechargeSave_Result_Json GetWithdrawals(String WithdrawMoney) {

		//定义传到后台的参数
		RechargeSave_Json Ask = new RechargeSave_Json();
		Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
		// Withdrawal follows the recharge flow step for step. It sets withdrawMoney instead of
		// rechargeMoney and sends to withdrawSaveNew.xhtml.
		Ask.setWithdrawMoney(WithdrawMoney);

		//开始传对象Ask到服务器端，格式为json
		String reqContent = JSON.toJSONString(Ask);

		//获取接口根目录
		String API=DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);

		if(API.isEmpty())
		{
			API = "http://api.backend.example";

		}

		String resContent = "";

		try {
			resContent = DES.decode(HTTPClientUtils.requestJSON(API+"/withdrawSaveNew.xhtml", DES.encode(reqContent.toString())));

		} catch (Exception e1) {
			e1.printStackTrace();
		}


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
