/*
 * Fetches a page of consumption items, or one item's details, from a remote JSON service. Each
 * call fills a request bean, turns it into JSON with fastjson, sends it to a path under a base URL
 * read from preferences, and parses the reply into a result bean. A call returns null when the
 * reply is empty or cannot be parsed. One instance is handed out through get and reused.
 */
package com.bribedor.lazypig.cn.lazypigconsumption.service;

import android.content.Context;

import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import com.elbeno.hsd.util.DiagnosisPreference;

import com.alibaba.fastjson.JSON;
import com.bribedor.lazypig.cn.lazypigconsumption.vo.Consumption_Json_vo;
import com.bribedor.lazypig.cn.lazypigconsumption.vo.Consumption_details_Json_vo;
import com.bribedor.lazypig.cn.lazypigconsumption.vo.Consumption_details_result_vo;
import com.bribedor.lazypig.cn.lazypigconsumption.vo.Consumption_result_vo;

public class ConsumptionManager {

	private static final String TAG = "ConsumptionManager";
	private Context appContext;
	/**
	 * Shared instance, created by the first get call and kept for later calls.
	 */
	private static ConsumptionManager ConsumptionManager;
	
	public ConsumptionManager(Context appContext) {
		this.appContext=appContext;
	}

	/**
	 * Later calls ignore c and return the first instance. Keeping the application context stops
	 * the long-lived instance from holding on to a short-lived activity context.
	 */
	public static ConsumptionManager get(Context c) {
		if (ConsumptionManager == null) {
			ConsumptionManager = new ConsumptionManager(c.getApplicationContext());
		}
		return ConsumptionManager;
	}
	/**
	 * The paging values and typeId are sent as strings. Unlike getItemDetail, no customer id goes
	 * into this request.
	 */
	public Consumption_result_vo getItemList(String pageNo, String pageSize, String typeId) {
		Consumption_result_vo res = null;
		Consumption_Json_vo Ask=new Consumption_Json_vo();
		Ask.setPageNo(pageNo);
		Ask.setPageSize(pageSize);
		Ask.setTypeId(typeId);
		String reqContent=JSON.toJSONString(Ask);
		String API=DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		// An empty preference falls back to the default base URL, and the endpoint path is then
		// appended to whichever base was chosen.
		if(API.isEmpty()){
			API="http://api.service.example";
		}
		String resContent=HTTPClientUtils.requestJSON(API+"/free/getItemListNew.xhtml", reqContent);
		// An empty reply leaves res null, and a parse exception is printed and also leaves it
		// null, so callers must treat null as a failed request.
		if(!resContent.isEmpty()){
			try{
				res = JSON.parseObject(resContent, Consumption_result_vo.class);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
	}
	public Consumption_details_result_vo getItemDetail(String itemId) {
		Consumption_details_result_vo res = null;
		Consumption_details_Json_vo Ask=new Consumption_details_Json_vo();
		// Sends the customer id stored in preferences together with the requested item id.
		Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
		Ask.setItemId(itemId);
		
		String reqContent=JSON.toJSONString(Ask);
		String API=DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if(API.isEmpty()){
			API="http://api.service.example";
		}
		String resContent=HTTPClientUtils.requestJSON(API+"/free/getItemDetail.xhtml", reqContent);
		if(!resContent.isEmpty()){
			try{
				res = JSON.parseObject(resContent, Consumption_details_result_vo.class);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
	}
}
