/*
 * Fetches lottery data for the current customer from the backend. One call returns a prize URL and
 * the other returns a page of the customer's prize records. Both methods build a PrizeRecord_Json
 * with the customer id from preferences, serialize it with fastjson, post it to the configured API
 * host and parse the reply into PrizeRecord_Json_Result. One instance is cached in a static field
 * and shared by every caller of get.
 */
package cn.talrolor.android.prizeRecord.service;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import cn.talrolor.android.prizeRecord.vo.PrizeRecord_Json;
import cn.talrolor.android.prizeRecord.vo.PrizeRecord_Json_Result;

import com.alibaba.fastjson.JSON;
import com.elbeno.hsd.util.DiagnosisPreference;

public class PrizeRecordsManager {
	private static final String TAG = "PrizeRecordsManager";
	private static PrizeRecordsManager PrizeRecordsManager;
	private Context appContext;
	
	public PrizeRecordsManager(Context appContext) {
		this.appContext = appContext;
	}

	/**
	 * Lazily creates the shared instance on the first call. Later calls ignore c and return the
	 * same object, which holds the application context rather than the passed one.
	 */
	public static PrizeRecordsManager get(Context c) {
		if (PrizeRecordsManager == null) {
			PrizeRecordsManager = new PrizeRecordsManager(c.getApplicationContext());
		}
		return PrizeRecordsManager;
	}

	/**
	 * 返回抽抽乐链接地址
	 * @return
	 */
	@SuppressLint("NewApi")
	public PrizeRecord_Json_Result getPrizeUrl() {
		PrizeRecord_Json Ask = new PrizeRecord_Json();
		Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
		// 组装成json串
		String reqContent = JSON.toJSONString(Ask);
		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		// An empty host preference falls back to the built-in default, so the path is appended to
		// a full base URL.
		if (API.isEmpty()) {
			API = "http://api.service.example";
		}
		reqContent = HTTPClientUtils.requestJSON(API + "/lottery/getPrizeUrl.xhtml", reqContent);
		PrizeRecord_Json_Result res = null;
		// Null is returned when the reply is empty or fastjson cannot parse it. The exception is
		// only printed, so callers must check for null.
		if (!reqContent.isEmpty()) try {
			res = JSON.parseObject(reqContent, PrizeRecord_Json_Result.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return res;
		
	}
	
	
	/**
	 * 查询中奖记录
	 * @param pageNo 页码
	 * @param pageSize 记录数
	 * @return
	 */
	@SuppressLint("NewApi")
	public PrizeRecord_Json_Result getCustomerPrizeRecordList(String pageNo,String pageSize) {
		PrizeRecord_Json Ask = new PrizeRecord_Json();
		Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
		// Page number and size are sent as the caller's strings, with no range check here.
		Ask.setPageNo(pageNo);
		Ask.setPageSize(pageSize);
		// 组装成json串
		String reqContent = JSON.toJSONString(Ask);
		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if (API.isEmpty()) {
			API = "http://api.service.example";
		}
		reqContent = HTTPClientUtils.requestJSON(API + "/lottery/getCustomerPrizeRecordList.xhtml", reqContent);
		PrizeRecord_Json_Result res = null;
		if (!reqContent.isEmpty()) try {
			res = JSON.parseObject(reqContent, PrizeRecord_Json_Result.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
		
	}
}
