/*
 * Wraps the three remote calls of forgotten-password recovery: requesting a verification code,
 * confirming it, and storing a new password. Each method fills a MissPwd_Json_vo, serializes it to
 * JSON with fastjson, passes it through DES.encode, and posts it to an endpoint under a base URL
 * read from DiagnosisPreference. The reply goes through DES.decode and is parsed into a
 * MissPwd_result_vo. Every failure path ends in a null result. The only shared state is one
 * instance, created by get() and holding the application context.
 */
package com.bribedor.lazypig.cn.wjmisspwd.service;

import android.content.Context;

import cn.bribedor.lazypig.uitil.DES;
import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import cn.bribedor.lazypig.uitil.MD5;
import com.elbeno.hsd.util.DiagnosisPreference;

import com.alibaba.fastjson.JSON;
import com.bribedor.lazypig.cn.wjmisspwd.vo.MissPwd_Json_vo;
import com.bribedor.lazypig.cn.wjmisspwd.vo.MissPwd_result_vo;

public class MissPwd_Manager {
	
	private Context appContext;
	
	private static MissPwd_Manager MissPwd_Manager;
	
	private static final String TAG = "MissPwd_Manager";
	
	
	 public MissPwd_Manager(Context appContext)
	  {
	    this.appContext = appContext;
	  }
	  
	  /**
	   * Creates the shared instance on first call and returns the same one afterwards. It keeps
	   * c.getApplicationContext() rather than c, so an activity passed in is not retained by the
	   * static field.
	   */
	  public static MissPwd_Manager get(Context c)
	  {
	    if (MissPwd_Manager == null) {
	      MissPwd_Manager = new MissPwd_Manager(c.getApplicationContext());
	    }
	    return MissPwd_Manager;
	  }
	  
	  
	  
		public MissPwd_result_vo getVerifyCodeForMissPwd(String mobile)
		{
			MissPwd_Json_vo Ask  = new MissPwd_Json_vo();
			Ask.setMobile(mobile);
			String reqContent = JSON.toJSONString(Ask);
			// An empty preference falls back to the built-in host, so the request then goes to
			// that host plus "/getVerifyCodeForMissPwd.xhtml".
			String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
			if(API.isEmpty())
			{
				API = "http://api.service.example";
			}
		
			// Starts empty so that an exception in the request or in DES.decode leaves it empty;
			// parsing is then skipped and null is returned.
			String resContent = "";
			try
			{
				resContent = HTTPClientUtils.requestJSON(API+"/getVerifyCodeForMissPwd.xhtml", DES.encode(reqContent.toString()));
				resContent = DES.decode(resContent);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		
			MissPwd_result_vo res = null;
			
			if(!resContent.isEmpty())
			{
				
				try {
					// A body that fastjson cannot parse is caught and also leaves res null, so
					// callers must null-check the result before reading it.
					res = JSON.parseObject(resContent,MissPwd_result_vo.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			return res;
		
		}	  
	  
		
		public MissPwd_result_vo confirmVerifyCodeForGetback(String mobile,String verifyCode)
		{
			MissPwd_Json_vo Ask  = new MissPwd_Json_vo();
			Ask.setMobile(mobile);
			// Carries both the mobile and the code the user typed, so the service can match the
			// code against the earlier request for that number.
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
				resContent = HTTPClientUtils.requestJSON(API+"/confirmVerifyCodeForGetback.xhtml", DES.encode(reqContent.toString()));
				resContent = DES.decode(resContent);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		
			MissPwd_result_vo res = null;
			
			if(!resContent.isEmpty())
			{
				
				try {
					res = JSON.parseObject(resContent,MissPwd_result_vo.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			return res;
		}
		
		
		public MissPwd_result_vo editPassword(String customerId,String pwd)
		{
			MissPwd_Json_vo Ask  = new MissPwd_Json_vo();
			// This step identifies the account by customerId rather than by mobile.
			Ask.setCustomerId(customerId);
			// The request carries the output of MD5.Md564 in place of the raw pwd argument.
			Ask.setPwd(MD5.Md564(pwd));
			String reqContent = JSON.toJSONString(Ask);
			String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
			if(API.isEmpty())
			{
				API = "http://api.service.example";
			}
		
			String resContent = "";
			try
			{
				resContent = HTTPClientUtils.requestJSON(API+"/editPassword.xhtml", DES.encode(reqContent.toString()));
				resContent = DES.decode(resContent);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		
			MissPwd_result_vo res = null;
			
			if(!resContent.isEmpty())
			{
				
				try {
					res = JSON.parseObject(resContent,MissPwd_result_vo.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			return res;
		
		}	
}
