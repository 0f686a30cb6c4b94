/*
 * Fetches the current customer's invitation amounts from the server. myInvitationAmount puts the
 * stored customer id into a request object, serializes it with fastjson, posts it as plain JSON to
 * the invitation-amount endpoint and parses the reply into InvitationAmount_result_vo. The one
 * shared instance from get holds the application context that is used to read stored preferences.
 */
package com.bribedor.lazypig.cn.commission_management.service;

import android.content.Context;

import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import com.elbeno.hsd.util.DiagnosisPreference;

import com.alibaba.fastjson.JSON;
import com.bribedor.lazypig.cn.commission_management.vo.InvitationAmount_json_vo;
import com.bribedor.lazypig.cn.commission_management.vo.InvitationAmount_result_vo;

/**
 * 邀请金额
 *
 */
public class InvitationAmountManager {
	private static final String  TAG="InvitationAmountManager";
	
	private static InvitationAmountManager InvitationAmountManager;
	private Context appContext;
    public InvitationAmountManager(Context appContext) {
		super();
		this.appContext = appContext;
	}

	
	/**
	 * The first call creates the instance from the application context; later calls return that
	 * instance and ignore their argument.
	 */
	public static InvitationAmountManager get(Context c) {
        if (InvitationAmountManager == null) {
        	InvitationAmountManager = new InvitationAmountManager(c.getApplicationContext());
        }
        return InvitationAmountManager;
    }
	
	/**
	 * 我的邀请金额
	 * @return
	 */
	public InvitationAmount_result_vo myInvitationAmount() {
		InvitationAmount_result_vo res = null;  
		InvitationAmount_json_vo Ask=new InvitationAmount_json_vo();
    	Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
    	
    	String reqContent = JSON.toJSONString(Ask);
		String API=DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		// An empty stored address falls back to the built-in default host, and the endpoint path
		// is appended directly after it.
		if(API.isEmpty()){
			API="http://api.moneyapp.example";
		}
		String resContent = HTTPClientUtils.requestJSON(API+"/myInvitationAmount.xhtml", reqContent);
		
			// An empty reply or a parse error leaves res null, so callers must handle a null
			// result.
			if(!resContent.isEmpty()){
				try {
					res = JSON.parseObject(resContent, InvitationAmount_result_vo.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
			  
				
			}
		
	return res;
	}
}
