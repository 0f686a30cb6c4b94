/*
 * Fetches one page of activity and news entries for the customer id stored in preferences. get
 * returns a shared instance. activityAndNews serializes a request bean, sends it under the
 * configured base URL and parses the reply, returning null when the reply is empty or unparseable.
 */
package com.bribedor.lazypig.cn.lazypignews.service;

import android.content.Context;

import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import com.elbeno.hsd.util.DiagnosisPreference;

import com.alibaba.fastjson.JSON;
import com.bribedor.lazypig.cn.lazypignews.vo.LazypigNews_Json_vo;
import com.bribedor.lazypig.cn.lazypignews.vo.LazypigNews_result_vo;

public class LazypigNewsManager {

	private static final String TAG = "LazypigNewsManager";
	private Context appContext;
	private static LazypigNewsManager LazypigNewsManager;
	
	public LazypigNewsManager(Context appContext) {
		this.appContext=appContext;
	}

	/**
	 * The first call creates the instance from the application context. Later calls return it
	 * unchanged, whatever context they pass.
	 */
	public static LazypigNewsManager get(Context c) {
		if (LazypigNewsManager == null) {
			LazypigNewsManager = new LazypigNewsManager(c.getApplicationContext());
		}
		return LazypigNewsManager;
	}
	/**
	 * Takes pageSize before pageNo, the reverse of the consumption item list call, so callers must
	 * watch the argument order.
	 */
	public LazypigNews_result_vo activityAndNews(String pageSize, String pageNo, String type) {
		LazypigNews_result_vo res = null;
		LazypigNews_Json_vo Ask=new LazypigNews_Json_vo();
		Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
		Ask.setPageSize(pageSize);
		Ask.setPageNo(pageNo);
		Ask.setType(type);
		
		String reqContent=JSON.toJSONString(Ask);
		String API=DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		// With no stored base URL, the default one is used.
		if(API.isEmpty()){
			API="http://api.service.example";
		}
		String resContent=HTTPClientUtils.requestJSON(API+"/activityAndNewsForLzlc.xhtml", reqContent);
		// res stays null both for an empty reply and for a reply that fails to parse.
		if(!resContent.isEmpty()){
			try{
				res = JSON.parseObject(resContent, LazypigNews_result_vo.class);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
	}
}
