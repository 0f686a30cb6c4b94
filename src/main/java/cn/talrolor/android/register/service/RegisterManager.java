/*
 * Resets a customer's password on the backend. The password is passed through MD5.Md564, an
 * optional recommend code is attached, and the request is posted as JSON to the API host. The
 * reply becomes a Register_Result_json, or null when it is empty or cannot be parsed. One
 * statically cached instance holds the application context.
 */
package cn.talrolor.android.register.service;

import android.content.Context;

import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import cn.bribedor.lazypig.uitil.MD5;
import cn.talrolor.android.register.vo.Register_Result_json;
import cn.talrolor.android.register.vo.Register_json;

import com.alibaba.fastjson.JSON;
import com.elbeno.hsd.util.DiagnosisPreference;

public class RegisterManager {

	private static final String TAG = "RegisterManager";
	private static RegisterManager registerManager;
	private Context appContext;

	public RegisterManager(Context appContext) {
		this.appContext = appContext;
	}

	public static RegisterManager get(Context c) {
		if (registerManager == null) {
			registerManager = new RegisterManager(c.getApplicationContext());
		}
		return registerManager;
	}
	
	/**
	 * 重置密码
	 * @param customerId 客户id
	 * @param password 密码
	 * @param recommended_code 推荐码
	 * @return
	 */
	public Register_Result_json ResetPassword(String customerId,String password,String recommended_code) {
		Register_json Ask = new Register_json();
		// Here the customer id comes from the caller, not from preferences as in the other
		// managers.
		Ask.setCustomerId(customerId);
		Ask.setPwd(MD5.Md564(password));//密码MD5加密
		// recommended_code must be non-null. An empty one leaves the referrer code unset, so it is
		// left out of the request.
		if (recommended_code.length()>0) {
			Ask.setReferrerCode(recommended_code);// 推荐码
		}
		
		// 组装成json串
		String reqContent = JSON.toJSONString(Ask);
		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if (API.isEmpty()) {
			API = "http://api.service.example";
		}
		reqContent = HTTPClientUtils.requestJSON(API +  "/setPwd.xhtml", reqContent);
		Register_Result_json res = null;
		if (!reqContent.isEmpty()) try {
			res = JSON.parseObject(reqContent, Register_Result_json.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
		
	}

}
