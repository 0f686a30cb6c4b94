/*
 * Signs a user in by phone and password. GetLogin puts the phone number and the MD5.Md564 value of
 * the password into a Login_json and serializes it with fastjson. It DES-encodes the request,
 * posts it to the login endpoint, decodes the reply and parses it into LoginResult_json. Unlike
 * the other managers, it does not read the stored customer id.
 */
package com.bribedor.lazypig.cn.denglu.services;

import android.content.Context;

import cn.bribedor.lazypig.uitil.DES;
import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import cn.bribedor.lazypig.uitil.MD5;
import com.elbeno.hsd.util.DiagnosisPreference;

import com.alibaba.fastjson.JSON;
import com.bribedor.lazypig.cn.denglu.vo.LoginResult_json;
import com.bribedor.lazypig.cn.denglu.vo.Login_json;

public class LoginManager {
	private static final String  TAG="LoginManager";
	
	private static LoginManager loginManager;
	private Context appContext;
    public LoginManager(Context appContext) {
		super();
		this.appContext = appContext;
	}

	
	public static LoginManager get(Context c) {
        if (loginManager == null) {
        	loginManager = new LoginManager(c.getApplicationContext());
        }
        return loginManager;
    }
	
	/**
	 * 登录
	 * @return
	 */
	public LoginResult_json GetLogin(String phone,String password) {
		Login_json Ask=new Login_json();
    	Ask.setMobile(phone);
    	// Only the Md564 result goes into the request; the password argument itself is never
    	// serialized.
    	Ask.setPwd(MD5.Md564(password));
    	String reqContent = JSON.toJSONString(Ask);
		String API=DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if(API.isEmpty()){
			API="http://api.moneyapp.example";
		}
		// An exception anywhere in the encoded round trip keeps this empty, and an empty reply or
		// a parse error makes the method return null.
		String resContent = "";
		try {
			resContent =DES.decode(HTTPClientUtils.requestJSON(API+"/loginNew.xhtml", DES.encode(reqContent.toString())));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		LoginResult_json res = null;
			if(!resContent.isEmpty()){
				try {
					res = JSON.parseObject(resContent, LoginResult_json.class);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			    
				
			}
		
	return res;
	}

}
