/*
 * Fetches the detail record of one bid from the remote JSON service, using a single shared
 * instance from get. The request carries the bid id and the customer id stored in preferences. The
 * reply is parsed into a result bean, and null is returned if the reply is empty or unparseable.
 */
package com.bribedor.lazypig.cn.projectdetail.service;

import android.content.Context;

import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import com.elbeno.hsd.util.DiagnosisPreference;

import com.alibaba.fastjson.JSON;
import com.bribedor.lazypig.cn.projectdetail.vo.ProjectDetail_Json_vo;
import com.bribedor.lazypig.cn.projectdetail.vo.ProjectDetail_result_vo;

public class ProjectDetailManager {

	private static final String TAG = "ProjectDetailManager";
	private Context appContext;
	private static ProjectDetailManager ProjectDetailManager;
	
	public ProjectDetailManager(Context appContext) {
		this.appContext=appContext;
	}

	/**
	 * Only the first call's context is used, reduced to its application context. Every later call
	 * gets that same instance.
	 */
	public static ProjectDetailManager get(Context c) {
		if (ProjectDetailManager == null) {
			ProjectDetailManager = new ProjectDetailManager(c.getApplicationContext());
		}
		return ProjectDetailManager;
	}
	public ProjectDetail_result_vo getProjectDetail(String bidId) {
		ProjectDetail_result_vo res = null;
		ProjectDetail_Json_vo Ask=new ProjectDetail_Json_vo();
		Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
		Ask.setBidId(bidId);
		
		String reqContent=JSON.toJSONString(Ask);
		String API=DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		// Falls back to the default base URL when none is stored.
		if(API.isEmpty()){
			API="http://api.service.example";
		}
		String resContent=HTTPClientUtils.requestJSON(API+"/getProjectDetail.xhtml", reqContent);
		// Callers must handle null, which marks an empty reply or a parse error.
		if(!resContent.isEmpty()){
			try{
				res = JSON.parseObject(resContent, ProjectDetail_result_vo.class);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
	}
}
