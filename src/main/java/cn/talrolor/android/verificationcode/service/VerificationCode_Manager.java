/*
 * Requests a verification code for a mobile number, and checks a code the user enters, against a
 * remote JSON API. Both methods follow the same path. Each fills a request bean and serializes it
 * with fastjson. It reads the base URL from DiagnosisPreference, falling back to a fixed default
 * when that is empty. It sends the request through HTTPClientUtils.requestJSON and parses the
 * reply into a result bean. A single instance built on the application context is shared through
 * get(). Either method returns null when the reply is empty or cannot be parsed.
 */
package cn.talrolor.android.verificationcode.service;

import android.content.Context;

import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import cn.talrolor.android.verificationcode.vo.VerificateMobile_Json;
import cn.talrolor.android.verificationcode.vo.VerificateMobile_Result_Json;
import cn.talrolor.android.verificationcode.vo.VerificationCode_Result_json;
import cn.talrolor.android.verificationcode.vo.VerificationCode_json;

import com.alibaba.fastjson.JSON;
import com.elbeno.hsd.util.DiagnosisPreference;

public class VerificationCode_Manager {
	private static final String TAG = "VerificationCode_Manager";
    private Context appContext;
    private static VerificationCode_Manager verificationCode_Manager;

    public VerificationCode_Manager(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * The first call creates the shared instance from the application context, so it does not keep
     * an Activity alive; later calls return it and ignore c.
     */
    public static VerificationCode_Manager get(Context c) {
        if (verificationCode_Manager == null) {
        	verificationCode_Manager = new VerificationCode_Manager(c
                    .getApplicationContext());
        }
        return verificationCode_Manager;
    }
    /**
	 * 
	 * @param mobile
	 * 获取验证码的方法；
	 * @return
	 */
	public VerificationCode_Result_json GetVerificationCode(String mobile) {
		VerificationCode_json Ask = new VerificationCode_json();
		Ask.setMobile(mobile);
		String reqContent = JSON.toJSONString(Ask);
		String API =DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		  // An empty preference means no URL was configured, so the built-in default is used; a
		  // null preference value would throw here.
		  if (API.isEmpty()){
			  API="http://api.example";
		   }
		String resContent = HTTPClientUtils.requestJSON(API + "/getVerifyCode.xhtml",
				reqContent);
		VerificationCode_Result_json res = null;
		if (!resContent.isEmpty()) {
			try {
				res = JSON.parseObject(resContent,
						VerificationCode_Result_json.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
			

		return res;
	}
	/**
	 * 
	 * @param mobile
	 * @param verifyCode
	 * 校验验证码的方法；
	 * @return
	 */
	public VerificateMobile_Result_Json Codeverify(String mobile,String verifyCode) {
		VerificateMobile_Json Ask = new VerificateMobile_Json();
		Ask.setMobile(mobile);
		Ask.setVerifyCode(verifyCode);
		String reqContent = JSON.toJSONString(Ask);
		String API =DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		  if (API.isEmpty()){
			  API="http://api.example";
		   }
		String resContent = HTTPClientUtils.requestJSON(API + "/verify.xhtml",
				reqContent);
		VerificateMobile_Result_Json res = null;
		if (!resContent.isEmpty()) {
			
			try {
				res = JSON.parseObject(resContent,
						VerificateMobile_Result_Json.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
			
		
		
		return res;
	}
}
