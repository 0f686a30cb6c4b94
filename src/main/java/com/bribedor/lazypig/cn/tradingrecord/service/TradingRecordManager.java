/*
 * Fetches one page of the customer's trading records. The request JSON, holding the customer id
 * and the caller's page number and size as strings, is DES-encoded before posting and the reply is
 * DES-decoded before fastjson parses it. A failure in encoding, the request or decoding is logged
 * and leaves the reply empty, so the method returns null, as it also does on an unparseable reply.
 */
package com.bribedor.lazypig.cn.tradingrecord.service;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.bribedor.lazypig.uitil.DES;
import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import com.elbeno.hsd.util.DiagnosisPreference;

import com.alibaba.fastjson.JSON;
import com.bribedor.lazypig.cn.tradingrecord.vo.TradingRecord_Json;
import com.bribedor.lazypig.cn.tradingrecord.vo.TradingRecord_Result_Json;

public class TradingRecordManager {
	private static TradingRecordManager TradingRecordManager;
	private Context appContext;
	private static final String TAG = "TradingRecordManager";

	public TradingRecordManager(Context appContext) {
		this.appContext = appContext;
	}

	/**
	 * Creates the shared instance on first use from the application context and returns the same
	 * one afterward.
	 */
	public static TradingRecordManager get(Context c) {
		if (TradingRecordManager == null)
			TradingRecordManager = new TradingRecordManager(c
					.getApplicationContext());
		return TradingRecordManager;
	}

	/**
	 * 获取交易记录列表
	 * 
	 * @return
	 */
	@SuppressLint("NewApi")
	public TradingRecord_Result_Json getTradingRecord_List(String pageNo,String pageSize) {
		TradingRecord_Json Ask = new TradingRecord_Json();
		Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
		Ask.setPageNo(pageNo);
		Ask.setPageSize(pageSize);
		String reqContent = JSON.toJSONString(Ask);
		TradingRecord_Result_Json res = null;
		// Starts as an empty string rather than null so that, when the try block below throws, the
		// isEmpty check still works and the method returns null.
		String resContent = "";
		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if (API.isEmpty()) {
			API = "http://api.finance-app.example";
		}
		try {
			// Encoding, the HTTP call and decoding share one try, so an exception at any of the
			// three steps skips the rest.
			resContent = DES.decode(HTTPClientUtils.requestJSON(API
					+ "/myTradingRecordList.xhtml", DES.encode(reqContent
					.toString())));
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		if (!resContent.isEmpty()) {
			try {
				res = JSON.parseObject(resContent,
						TradingRecord_Result_Json.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
	}

}
