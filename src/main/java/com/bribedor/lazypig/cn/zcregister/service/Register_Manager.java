/*
 * Wraps the three remote calls of account registration: requesting a verification code, confirming
 * it, and setting the first password with an optional referrer code. Each method builds a
 * Register_Json_vo, serializes it with fastjson, and encodes it with DES.encode. It posts the
 * result to a named ".xhtml" endpoint under the preference-supplied base URL or a built-in
 * default. The decoded reply is parsed into a Register_result_vo. An exception, an empty reply or
 * unparseable JSON all produce null. get() lazily creates one shared instance bound to the
 * application context.
 */
package com.bribedor.lazypig.cn.zcregister.service;

import android.content.Context;

import cn.bribedor.lazypig.uitil.DES;
import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import cn.bribedor.lazypig.uitil.MD5;
import com.elbeno.hsd.util.DiagnosisPreference;

import com.alibaba.fastjson.JSON;
import com.bribedor.lazypig.cn.zcregister.vo.Register_Json_vo;
import com.bribedor.lazypig.cn.zcregister.vo.Register_result_vo;

public class Register_Manager {
	
	private Context appContext;
	
	private static Register_Manager Register_Manager;
	
	private static final String TAG = "Register_Manager";
	
	 public Register_Manager(Context appContext)
	  {
	    this.appContext = appContext;
	  }
	  
	  public static Register_Manager get(Context c)
	  {
	    if (Register_Manager == null) {
	      // Only the first caller's context is used; later calls return the same instance and
	      // ignore their argument.
	      Register_Manager = new Register_Manager(c.getApplicationContext());
	    }
	    return Register_Manager;
	  }
	  
	  
	public Register_result_vo getVerifyCodeForRegister(String mobile)
	{
		Register_Json_vo Ask  = new Register_Json_vo();
		Ask.setMobile(mobile);
		String reqContent = JSON.toJSONString(Ask);
		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if(API.isEmpty())
		{
			API = "http://api.service.example";
		}
	
		// Stays empty when requestJSON or DES.decode throws, which routes the method to its null
		// return.
		String resContent = "";
		try
		{
			resContent = HTTPClientUtils.requestJSON(API+"/getVerifyCodeForRegister.xhtml", DES.encode(reqContent.toString()));
			resContent = DES.decode(resContent);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	
		Register_result_vo res = null;
		
		if(!resContent.isEmpty())
		{
			
			try {
				res = JSON.parseObject(resContent,Register_result_vo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return res;
	
	}
	
	public Register_result_vo confirmVerifyCode(String mobile,String verifyCode)
	{
		Register_Json_vo Ask  = new Register_Json_vo();
		Ask.setMobile(mobile);
		Ask.setVerifyCode(verifyCode);
		String reqContent = JSON.toJSONString(Ask);
		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if(API.isEmpty())
		{
			API = "http://api.service.example";
		}
	
		String resContent = "";
		try
		{
			// The confirmation is posted to a separate endpoint from the code request, using the
			// same DES round trip.
			resContent = HTTPClientUtils.requestJSON(API+"/confirmVerifyCode.xhtml", DES.encode(reqContent.toString()));
			resContent = DES.decode(resContent);
			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	
		Register_result_vo res = null;
		
		if(!resContent.isEmpty())
		{
			
			try {
				res = JSON.parseObject(resContent,Register_result_vo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return res;
	
	}
	
	
	public Register_result_vo setPassword(String mobile,String pwd,String referrerCode)
	{
		Register_Json_vo Ask  = new Register_Json_vo();
		
		Ask.setMobile(mobile);
		// The password is hashed with MD5.Md564 before it enters the request object.
		Ask.setPwd(MD5.Md564(pwd));
		// referrerCode must not be null because length() is called on it. An empty string leaves
		// the referrer field unset, while any non-empty value, e.g. "A1", is copied into the
		// request.
		if(referrerCode.length()>0)Ask.setReferrerCode(referrerCode);
		String reqContent = JSON.toJSONString(Ask);
		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if(API.isEmpty())
		{
			API = "http://api.service.example";
		}
	
		String resContent = "";
		try
		{
			resContent = HTTPClientUtils.requestJSON(API+"/setPassword.xhtml", DES.encode(reqContent.toString()));
			resContent = DES.decode(resContent);
			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	
		Register_result_vo res = null;
		
		if(!resContent.isEmpty())
		{
			
			try {
				// Parse errors are swallowed after printing the stack trace, so res stays null.
				res = JSON.parseObject(resContent,Register_result_vo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return res;
	
	}
	
}
