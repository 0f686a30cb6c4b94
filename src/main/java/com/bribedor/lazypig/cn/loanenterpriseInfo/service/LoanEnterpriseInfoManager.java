/*
 * Fetches information about the enterprise behind a bid from the remote JSON service. get returns
 * one shared instance, and getLoanEnterpriseInfo sends the bid id with the stored customer id
 * under the configured base URL. It parses the reply and returns null when the reply is empty or
 * fails to parse.
 */
package com.bribedor.lazypig.cn.loanenterpriseInfo.service;

import android.content.Context;

import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import com.elbeno.hsd.util.DiagnosisPreference;

import com.alibaba.fastjson.JSON;
import com.bribedor.lazypig.cn.loanenterpriseInfo.vo.LoanEnterpriseInfo_Json_vo;
import com.bribedor.lazypig.cn.loanenterpriseInfo.vo.LoanEnterpriseInfo_result_vo;

public class LoanEnterpriseInfoManager {

	/**
	 * The tag and the instance field reuse ProjectDetailManager's names, but the field holds an
	 * instance of this class.
	 */
	private static final String TAG = "ProjectDetailManager";
	private Context appContext;
	private static LoanEnterpriseInfoManager ProjectDetailManager;
	
	public LoanEnterpriseInfoManager(Context appContext) {
		this.appContext=appContext;
	}

	/**
	 * Created on the first call from the application context, then returned as is.
	 */
	public static LoanEnterpriseInfoManager get(Context c) {
		if (ProjectDetailManager == null) {
			ProjectDetailManager = new LoanEnterpriseInfoManager(c.getApplicationContext());
		}
		return ProjectDetailManager;
	}
	public LoanEnterpriseInfo_result_vo getLoanEnterpriseInfo(String bidId) {
		LoanEnterpriseInfo_result_vo res = null;
		LoanEnterpriseInfo_Json_vo Ask=new LoanEnterpriseInfo_Json_vo();
		Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
		Ask.setBidId(bidId);
		
		String reqContent=JSON.toJSONString(Ask);
		String API=DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		// An empty preference switches to the default base URL.
		if(API.isEmpty()){
			API="http://api.service.example";
		}
		String resContent=HTTPClientUtils.requestJSON(API+"/getLoanEnterpriseInfo.xhtml", reqContent);
		// Parse failures are printed and swallowed, so a null result covers both an empty and a
		// malformed reply.
		if(!resContent.isEmpty()){
			try{
				res = JSON.parseObject(resContent, LoanEnterpriseInfo_result_vo.class);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
	}
}
