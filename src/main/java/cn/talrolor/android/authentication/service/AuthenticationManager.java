/*
 * Sends an identity-verification application to the server. The get factory keeps one shared
 * instance holding the application context, which supplies the stored customer id and API base.
 * The submit method puts the id number, real name and customer id into an
 * ApplyAuthentication_Json, posts it as JSON and parses the reply. The reply is read into
 * RechargeSave_Result_Json, a type shared with other services. The method returns null on an empty
 * or unparseable reply.
 */
package cn.talrolor.android.authentication.service;

import android.content.Context;

import cn.talrolor.android.authentication.vo.ApplyAuthentication_Json;
import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import cn.talrolor.android.rechargesave.vo.RechargeSave_Result_Json;

import com.alibaba.fastjson.JSON;
import com.elbeno.hsd.util.DiagnosisPreference;

public class AuthenticationManager {

	private static final String TAG = AuthenticationManager.class
			.getSimpleName();
	private static AuthenticationManager AuthenticationManager = null;
	private Context appContext;

	public AuthenticationManager(Context appContext) {
		this.appContext = appContext;
	}

	public static AuthenticationManager get(Context c) {
		// Only the first call creates the instance, so every caller shares the same context-backed
		// manager.
		if (AuthenticationManager == null) {
			AuthenticationManager = new AuthenticationManager(
					c.getApplicationContext());
		}
		return AuthenticationManager;
	}

	// 申请认证
	public RechargeSave_Result_Json ApplyAuthentication(String idNumber,
			String trueName) {
		// idNumber and trueName are copied into the request exactly as passed; no format check is
		// done here.
		ApplyAuthentication_Json Ask = new ApplyAuthentication_Json();
		Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
		Ask.setIdNumber(idNumber);
		Ask.setTrueName(trueName);

		String reqContent = JSON.toJSONString(Ask);
		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if (API.isEmpty())
			API = "http://api.service.example";
		String resContent = HTTPClientUtils.requestJSON(API
				+ "/thirdActiveSave.xhtml", reqContent);
		// A type from the recharge package is reused for this reply, so changing its fields
		// affects both services.
		RechargeSave_Result_Json res = null;
		if (!resContent.isEmpty()) {
			try {
				// Any fastjson exception is printed and swallowed, leaving res null for the caller
				// to check.
				res = JSON.parseObject(resContent,
						RechargeSave_Result_Json.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;

	}
}
