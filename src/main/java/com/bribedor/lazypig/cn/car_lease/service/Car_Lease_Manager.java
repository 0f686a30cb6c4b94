/*
 * Sends the car-lease requests of the current customer to the server and turns the JSON replies
 * into result objects. Every request method follows one path: it fills a request object with the
 * customer id read through DiagnosisPreference plus its own arguments, serialises it with
 * fastjson, posts it to the stored API base joined with a fixed page name, and parses the reply
 * into the matching result class. getCars and getCarDetail send and read plain JSON, while
 * appoint, getCarRecord, getUseCarRecordDetail and cancelAppoint wrap the request in DES.encode
 * and the reply in DES.decode. Each request method returns null when the reply is empty or cannot
 * be parsed, so callers must check for null.
 */
package com.bribedor.lazypig.cn.car_lease.service;

import android.content.Context;

import cn.bribedor.lazypig.uitil.DES;
import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import com.elbeno.hsd.util.DiagnosisPreference;

import com.alibaba.fastjson.JSON;
import com.bribedor.lazypig.cn.car_lease.vo.Appoint_Json_Vo;
import com.bribedor.lazypig.cn.car_lease.vo.CancelAppoint_Json_Vo;
import com.bribedor.lazypig.cn.car_lease.vo.CancelAppoint_Result_Json_Vo;
import com.bribedor.lazypig.cn.car_lease.vo.CarRecord_Json_Result_Vo;
import com.bribedor.lazypig.cn.car_lease.vo.CarRecord_Json_Vo;
import com.bribedor.lazypig.cn.car_lease.vo.Car_Detail_Json_Result_Vo;
import com.bribedor.lazypig.cn.car_lease.vo.Car_Json_Vo;
import com.bribedor.lazypig.cn.car_lease.vo.Car_RecordDetail_Json_Result_Vo;
import com.bribedor.lazypig.cn.car_lease.vo.Carl_List_Json_Result_Vo;
import com.bribedor.lazypig.cn.rechargesave.vo.RechargeSave_Result_Json;

/**
 * 用车管理
 * 
 */
public class Car_Lease_Manager {

	/**
	 * Shared instance created by get on its first call; after that it is never replaced and every
	 * later get returns it.
	 */
	private static Car_Lease_Manager Car_Lease_Manager;
	
	private static final String TAG = "Car_Lease_Manager";
    
    /**
     * Used only to read the customer id and the API base from preferences.
     */
    private Context appContext;
    
    
    /**
     * Public, so callers can also build their own instance apart from the shared one; this
     * constructor stores the context exactly as given.
     */
    public Car_Lease_Manager(Context appContext) {
    	this.appContext = appContext;
    }
    
    /**
     * Later calls ignore c. Storing the application context rather than c means the shared
     * instance keeps no reference to the Activity or Service that first asked for it.
     */
    public static Car_Lease_Manager get(Context c) {
    	if (Car_Lease_Manager == null) {
    		Car_Lease_Manager = new Car_Lease_Manager(c.getApplicationContext());
        }
        return Car_Lease_Manager;
    }
    
    
    // 分页获取车辆列表
    public Carl_List_Json_Result_Vo getCars(String pageNo, String pageSize) {
    	// pageNo and pageSize go into the request as the given strings, with no check of range or
    	// format.
    	Car_Json_Vo Ask = new Car_Json_Vo();
    	Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(this.appContext));
    	Ask.setPageNo(pageNo); Ask.setPageSize(pageSize);
    	
    	// 要发送的json串
    	String reqContent = JSON.toJSONString(Ask);
    	
    	// An empty stored base falls back to the built-in default host, so the page name is always
    	// appended to a full address.
    	String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(this.appContext);
    	if (API.isEmpty()) API = "http://api.carlease.example";
    	
    	// Plain JSON both ways. This call is outside any try block, so anything it throws reaches
    	// the caller instead of turning into a null result.
    	String resContent = HTTPClientUtils.requestJSON(API + "/getCarList.xhtml", reqContent);
    	
    	Carl_List_Json_Result_Vo res = null; 
    	// An empty reply or a parse failure leaves res null; the exception is only printed.
    	if (!resContent.isEmpty()) {
    		try {
    			res = JSON.parseObject(resContent, Carl_List_Json_Result_Vo.class);
    		} catch (Exception e) { e.printStackTrace(); }
    	}
    	return res;
    }
    
    // 获取车辆详情
    public Car_Detail_Json_Result_Vo getCarDetail(String carConfigId) {
    	// Same request class as getCars, here carrying the car config id instead of the paging
    	// values.
    	Car_Json_Vo Ask = new Car_Json_Vo();
    	Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(this.appContext));
    	Ask.setCarConfigId(carConfigId);
    	
    	// 要发送的json串
    	String reqContent = JSON.toJSONString(Ask);
    	
    	String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(this.appContext);
    	if (API.isEmpty()) API = "http://api.carlease.example";
    	
    	String resContent = HTTPClientUtils.requestJSON(API + "/getCarDetail.xhtml", reqContent);
    	
    	Car_Detail_Json_Result_Vo res = null; 
    	if (!resContent.isEmpty()) {
    		try {
    			res = JSON.parseObject(resContent, Car_Detail_Json_Result_Vo.class);
    		} catch (Exception e) { e.printStackTrace(); }
    	}
    	return res;
    }
    
    // 预约
    public RechargeSave_Result_Json appoint(String payId, String amount, String type) {
    	// payId, amount and type are sent as the given strings; amount is not parsed or rounded.
    	// The reply is parsed into the recharge package's result class, not a car_lease one.
    	Appoint_Json_Vo Ask = new Appoint_Json_Vo();
    	Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(this.appContext));
    	Ask.setPayId(payId); Ask.setAmount(amount); Ask.setType(type);
    	
    	// 要发送的json串
    	String reqContent = JSON.toJSONString(Ask);
    	
    	String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(this.appContext);
    	if (API.isEmpty()) API = "http://api.carlease.example";
    	
    	// Starts empty so that a failure in the request, the encoding or the decoding leaves an
    	// empty string and the method returns null.
    	String resContent = ""; 
    	
    	try {
			// The request body is the DES-encoded JSON, and the reply goes through DES.decode
			// before parsing; an exception from any of the three calls is caught here.
			resContent = DES.decode(HTTPClientUtils.requestJSON(API + "/appoint.xhtml", DES.encode(reqContent.toString())));
		} catch (Exception e1) { e1.printStackTrace(); }
    	
    	RechargeSave_Result_Json res = null; 
    	if (!resContent.isEmpty()) {
    		try {
    			// 加密后返回的串 需要 解密
    			res = JSON.parseObject(resContent, RechargeSave_Result_Json.class);
    		} catch (Exception e) { e.printStackTrace(); }
    	}
    	return res;
    }
    
    // 用车记录列表 分页
    public CarRecord_Json_Result_Vo getCarRecord(String pageNo, String pageSize) {
    	// Uses its own request class, filled the same way as in getCars.
    	CarRecord_Json_Vo Ask = new CarRecord_Json_Vo();
    	Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(this.appContext));
    	Ask.setPageNo(pageNo); Ask.setPageSize(pageSize);
    	
    	// 要发送的json串
    	String reqContent = JSON.toJSONString(Ask);
    	
    	String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(this.appContext);
    	if (API.isEmpty()) API = "http://api.carlease.example";
    	
    	String resContent = ""; 
    	
    	try {
    		resContent = DES.decode(HTTPClientUtils.requestJSON(API + "/getUseCarRecordList.xhtml", 
    				DES.encode(reqContent.toString())));
		} catch (Exception e1) { e1.printStackTrace(); }
    	
    	CarRecord_Json_Result_Vo res = null; 
    	if (!resContent.isEmpty()) {
    		try {
    			// 加密后返回的串 需要 解密
    			res = JSON.parseObject(resContent, CarRecord_Json_Result_Vo.class);
    		} catch (Exception e) { e.printStackTrace(); }
    	}
    	return res;
    }
    
    // 用车记录详情
    public Car_RecordDetail_Json_Result_Vo getUseCarRecordDetail(String carOrderId) {
    	
    	// Reuses Car_Json_Vo, this time with only the order id set; the reply is the full record
    	// detail, including its inspection and rule-break lists.
    	Car_Json_Vo Ask = new Car_Json_Vo();
    	Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(this.appContext));
    	Ask.setCarOrderId(carOrderId);
    	
    	// 要发送的json串
    	String reqContent = JSON.toJSONString(Ask);
    	
    	String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(this.appContext);
    	if (API.isEmpty()) API = "http://api.carlease.example";
    	
    	String resContent = ""; 
    	
    	try {
    		resContent = DES.decode(HTTPClientUtils.requestJSON(API + "/getUseCarRecordDetail.xhtml", 
    				DES.encode(reqContent.toString())));
		} catch (Exception e1) { e1.printStackTrace(); }
    	
    	Car_RecordDetail_Json_Result_Vo res = null; 
    	if (!resContent.isEmpty()) {
    		try {
    			// 加密后返回的串 需要 解密
    			res = JSON.parseObject(resContent, Car_RecordDetail_Json_Result_Vo.class);
    		} catch (Exception e) { e.printStackTrace(); }
    	}
    	return res;
    }
    
    // 取消预约
    public CancelAppoint_Result_Json_Vo cancelAppoint(String carOrderId) {
    	
    	// Sends only the customer id and the order id. Because a failed or empty exchange also
    	// returns null, a null result does not tell whether the cancel took effect on the server.
    	CancelAppoint_Json_Vo Ask = new CancelAppoint_Json_Vo();
    	Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(this.appContext));
    	Ask.setCarOrderId(carOrderId);
    	
    	// 要发送的json串
    	String reqContent = JSON.toJSONString(Ask);
    	
    	String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(this.appContext);
    	if (API.isEmpty()) API = "http://api.carlease.example";
    	
    	String resContent = ""; 
    	
    	try {
    		resContent = DES.decode(HTTPClientUtils.requestJSON(API + "/cancelAppoint.xhtml", 
    				DES.encode(reqContent.toString())));
		} catch (Exception e1) { e1.printStackTrace(); }
    	
    	CancelAppoint_Result_Json_Vo res = null; 
    	if (!resContent.isEmpty()) {
    		try {
    			// 加密后返回的串 需要 解密
    			res = JSON.parseObject(resContent, CancelAppoint_Result_Json_Vo.class);
    		} catch (Exception e) { e.printStackTrace(); }
    	}
    	return res;
    }
}
