/*
 * Submits a real-name check for the stored customer. It builds a request holding the customer ID
 * from preferences plus the given ID number and name, then serialises it to JSON. It passes the
 * JSON through DES.encode before posting and runs the reply through DES.decode before parsing it
 * into a result object. Callers get the instance from get, which caches one copy built from the
 * application context.
 */
package com.bribedor.lazypig.cn.authentication.service;

import android.content.Context;

import cn.bribedor.lazypig.uitil.DES;
import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import com.elbeno.hsd.util.DiagnosisPreference;

import com.alibaba.fastjson.JSON;
import com.bribedor.lazypig.cn.authentication.vo.ApplyAuthentication_Json;
import com.bribedor.lazypig.cn.rechargesave.vo.RechargeSave_Result_Json;

public class AuthenticationManager {
	private static final String TAG = "AuthenticationManager";

	private static AuthenticationManager AuthenticationManager;

	private Context appContext;

	public AuthenticationManager(Context c) {
		appContext = c;
	}

	/**
	 * 返回AuthenticationManager
	 * 
	 * @param c
	 * @return AuthenticationManager对象
	 */
	public static AuthenticationManager get(Context c) {
		if (AuthenticationManager == null) {
			AuthenticationManager = new AuthenticationManager(
					c.getApplicationContext());
		}
		return AuthenticationManager;
	}

	/**
	 * 实名认证
	 * 
	 * @param idNumber
	 *            身份证号
	 * @param trueName
	 *            真实姓名
	 * @return
	 */
	public RechargeSave_Result_Json ApplyAuthentication(String idNumber,String trueName) {
		ApplyAuthentication_Json Ask=new ApplyAuthentication_Json();
		Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(this.appContext));
		Ask.setIdNumber(idNumber);
		Ask.setTrueName(trueName);
		String reqContent = JSON.toJSONString(Ask);
		String resContent = "";
		RechargeSave_Result_Json res = null;
		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		// An empty stored address falls back to the built-in default host.
		if (API.isEmpty()) {
			API = "http://api.finance.example";
		}
		// If encoding, the request or decoding throws, resContent stays empty, so the method
		// returns null rather than propagating.
		try {
			resContent = DES.decode(HTTPClientUtils.requestJSON(API + "/thirdActiveSaveNew.xhtml", DES.encode(reqContent.toString())));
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
