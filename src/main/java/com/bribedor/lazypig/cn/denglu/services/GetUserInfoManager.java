/*
 * Loads the current customer's profile and account summary from the server. Both methods put the
 * stored customer id into a request object and serialize it with fastjson. They pass it through
 * DES.encode, post it to their endpoint, run the reply through DES.decode and parse it into their
 * result type. The shared instance from get holds the application context that both methods use to
 * read stored preferences.
 */
package com.bribedor.lazypig.cn.denglu.services;

import android.content.Context;

import cn.bribedor.lazypig.uitil.DES;
import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import com.elbeno.hsd.util.DiagnosisPreference;

import com.alibaba.fastjson.JSON;
import com.bribedor.lazypig.cn.denglu.vo.AccountDetailNew_json_vo;
import com.bribedor.lazypig.cn.denglu.vo.AccountDetailNew_result_vo;
import com.bribedor.lazypig.cn.denglu.vo.GetUserInfoResult_json;
import com.bribedor.lazypig.cn.denglu.vo.GetUserInfo_json;

public class GetUserInfoManager {
	private static final String  TAG="GetUserInfoManager";
	
	private static GetUserInfoManager getUserInfoManager;
	private Context appContext;
    public GetUserInfoManager(Context appContext) {
		super();
		this.appContext = appContext;
	}

	
	/**
	 * Lazily creates the single instance from the application context; later calls return it
	 * whatever context they pass.
	 */
	public static GetUserInfoManager get(Context c) {
        if (getUserInfoManager == null) {
        	getUserInfoManager = new GetUserInfoManager(c.getApplicationContext());
        }
        return getUserInfoManager;
    }
	
	/**
	 * 获取用户资料
	 * @return
	 */
	public GetUserInfoResult_json GetUserInfo() {
		GetUserInfo_json Ask=new GetUserInfo_json();
    	Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
    	
		String reqContent = JSON.toJSONString(Ask);
		String API=DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if(API.isEmpty()){
			API="http://api.moneyapp.example";
		}
		// Starts empty, so any failure while encoding, posting or decoding is caught below and
		// makes the method return null.
		String resContent = "";
		try {
			// The request is DES-encoded and the reply DES-decoded, unlike the plain JSON that
			// InvitationAmountManager and InvestingbidsManager send, so the server must use the
			// same encoding for this endpoint.
			resContent = DES.decode(HTTPClientUtils.requestJSON(API+"/getCustomerInfoNew.xhtml", DES.encode(reqContent.toString())));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		GetUserInfoResult_json res = null;
			// An empty text skips parsing, and a parse error is caught and printed; either way res
			// stays null.
			if(!resContent.isEmpty()){
				try {
					res = JSON.parseObject(resContent, GetUserInfoResult_json.class);
					boolean result=res.getErrcode().equals("0");
				} catch (Exception e) {
					e.printStackTrace();
				}
			  
				
			}
		
	return res;
	}
	
	
	/**
	 * 我的账户
	 * @return
	 */
	public  AccountDetailNew_result_vo myAccountDetailNew() {
		AccountDetailNew_json_vo Ask=new AccountDetailNew_json_vo();
    	Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
    	
		String reqContent = JSON.toJSONString(Ask);
		String API=DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if(API.isEmpty()){
			API="http://api.moneyapp.example";
		}
		// Handles failure the same way as GetUserInfo: an exception anywhere in the encoded round
		// trip leaves this empty, and the method returns null.
		String resContent = "";
		try {
			resContent = DES.decode(HTTPClientUtils.requestJSON(API+"/myAccountDetailNew.xhtml", DES.encode(reqContent.toString())));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		AccountDetailNew_result_vo res = null;
			if(!resContent.isEmpty()){
				try {
					res = JSON.parseObject(resContent, AccountDetailNew_result_vo.class);
					boolean result=res.getErrcode().equals("0");
				} catch (Exception e) {
					e.printStackTrace();
				}
			  
				
			}
		
	return res;
	}
}
