/*
 * Sends investment-record queries for the current customer to a remote API and turns the replies
 * into result objects. Each query method fills a request object and serializes it with fastjson.
 * It reads the base URL from preferences, or uses a default host when that value is empty. It then
 * DES-encodes the body, posts it, DES-decodes the reply and parses it into the result type. A
 * failed request, an empty reply or a reply that cannot be parsed each make the method return null
 * instead of throwing.
 */
package com.bribedor.lazypig.cn.investment_record.service;

import android.content.Context;

import cn.bribedor.lazypig.uitil.DES;
import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import com.elbeno.hsd.util.DiagnosisPreference;

import com.alibaba.fastjson.JSON;
import com.bribedor.lazypig.cn.investment_record.vo.Investment_record_Json_vo;
import com.bribedor.lazypig.cn.investment_record.vo.Investment_record_result_vo;
import com.bribedor.lazypig.cn.investment_record.vo.OrderRecordDetail_item_result_vo;
import com.bribedor.lazypig.cn.investment_record.vo.OrderRecordDetail_result_vo;

public class Investment_recordManager {
	/**
	 * Shared instance created by get; the field has the same name as the class.
	 */
	private static Investment_recordManager Investment_recordManager;
	private static final String TAG = "Investment_recordManager";
	/**
	 * Used only to read the customer UUID and the API base URL from preferences.
	 */
	private Context appContext;
	public Investment_recordManager(Context context) {
		this.appContext = context;
	}

	/**
	 * 传入Context 返回一个Investment_recordManager对象
	 * 
	 * @param c
	 * @return
	 */
	public static Investment_recordManager get(Context c) {
		// The first call creates the instance with the application context, so no activity is
		// held. Later calls return the same object and ignore c.
		if (Investment_recordManager == null) {
			Investment_recordManager = new Investment_recordManager(c.getApplicationContext());
		}
		return Investment_recordManager;
	}

	
	/**
	 * Fetches one page of the current customer's investment records. The page size, page number
	 * and record type are passed to the server unchanged as strings.
	 */
	public Investment_record_result_vo myInvestmentRecordList(
			String pageSize,
			String pageNo,
			String recordType){
		
		Investment_record_Json_vo Ask = new Investment_record_Json_vo();
		// The customer id comes from preferences and not from the caller.
		Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
		Ask.setPageSize(pageSize);
		Ask.setPageNo(pageNo);
		Ask.setRecordType(recordType);
		String reqContent = JSON.toJSONString(Ask);
		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		// An empty stored URL falls back to the default host, and the endpoint path is appended
		// after it.
		if(API.isEmpty()){
			API = "http://api.investapp.example";
		}
		// Starts empty, so if the request or decoding throws, the parse below is skipped and null
		// is returned.
		String resContent = "";
		try {
			//请求与响应内容均经DES加密
			resContent = DES.decode(HTTPClientUtils.requestJSON(API + "/myInvestmentRecordList.xhtml",DES.encode(reqContent.toString())));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		Investment_record_result_vo res = null;
		// A null result can mean a failed request, an empty reply or a parse error, and the caller
		// cannot tell which.
		if (!resContent.isEmpty()) {
			try {
				res = JSON.parseObject(resContent,Investment_record_result_vo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
	}
	
	/**
	 * Only the invest id is sent: unlike the list queries, this request carries no customer id.
	 */
	public OrderRecordDetail_result_vo  myRepaymentRecordDetail(String investId){
		
		Investment_record_Json_vo Ask = new Investment_record_Json_vo();
		Ask.setInvestId(investId);
		String reqContent = JSON.toJSONString(Ask);
		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if(API.isEmpty()){
			API = "http://api.investapp.example";
		}
		String resContent = "";
		try {
			resContent = DES.decode(HTTPClientUtils.requestJSON(API + "/myRepaymentRecordDetail.xhtml",DES.encode(reqContent.toString())));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		OrderRecordDetail_result_vo res = null;
		if (!resContent.isEmpty()) {
			try {
				res = JSON.parseObject(resContent,OrderRecordDetail_result_vo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
	}
	
	/**
	 * Follows the same flow as myInvestmentRecordList but sends type instead of recordType, posts
	 * to a different endpoint and parses into the same result class.
	 */
	public Investment_record_result_vo myOrderRecordList(
			String pageSize,
			String pageNo,
			String type){
		
		Investment_record_Json_vo Ask = new Investment_record_Json_vo();
		Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
		Ask.setType(type);
		Ask.setPageSize(pageSize);
		Ask.setPageNo(pageNo);
		String reqContent = JSON.toJSONString(Ask);
		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if(API.isEmpty()){
			API = "http://api.investapp.example";
		}
		String resContent = "";
		try {
			resContent = DES.decode(HTTPClientUtils.requestJSON(API + "/myOrderRecordList.xhtml",DES.encode(reqContent.toString())));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		Investment_record_result_vo res = null;
		if (!resContent.isEmpty()) {
			try {
				res = JSON.parseObject(resContent,Investment_record_result_vo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
	}
	
	/**
	 * The order record and bid record ids together identify the entry, and both are sent as given,
	 * even when null.
	 */
	public OrderRecordDetail_item_result_vo myOrderRecordDetail(
			String orderRecordId,
			String bidRecordId){
		
		Investment_record_Json_vo Ask = new Investment_record_Json_vo();
		Ask.setOrderRecordId(orderRecordId);
		Ask.setBidRecordId(bidRecordId);
		String reqContent = JSON.toJSONString(Ask);
		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if(API.isEmpty()){
			API = "http://api.investapp.example";
		}
		String resContent = "";
		try {
			resContent = DES.decode(HTTPClientUtils.requestJSON(API + "/myOrderRecordDetail.xhtml",DES.encode(reqContent.toString())));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		OrderRecordDetail_item_result_vo res = null;
		if (!resContent.isEmpty()) {
			try {
				res = JSON.parseObject(resContent,OrderRecordDetail_item_result_vo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
	}
}
