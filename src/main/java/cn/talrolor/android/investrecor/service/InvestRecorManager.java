/*
 * Fetches one page of the current customer's investment records from the server. The shared
 * instance from get holds the application context. getInvestRecor_List uses it to read the stored
 * customer ID and API base URI. It serializes the request with fastjson, posts it through
 * HTTPClientUtils to a fixed path under that base, and parses the reply into an
 * InvestRecor_Result_Json.
 */
package cn.talrolor.android.investrecor.service;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import cn.talrolor.android.investrecor.vo.InvestRecor_Json;
import cn.talrolor.android.investrecor.vo.InvestRecor_Result_Json;

import com.alibaba.fastjson.JSON;
import com.elbeno.hsd.util.DiagnosisPreference;

public class InvestRecorManager {
 
	private static final String TAG = "InvestRecorManager";
	/**
	 * Created on the first call to get and reused afterwards; later calls ignore the context they
	 * pass in.
	 */
	private static InvestRecorManager InvestRecorManager;
	private Context appContext;
 
	public InvestRecorManager(Context appContext) {
		this.appContext = appContext;
	}
 
	public static InvestRecorManager get(Context c) {
		if (InvestRecorManager == null) {
			// Stores the application context rather than the caller's, so the cached instance
			// keeps the long-lived context.
			InvestRecorManager = new InvestRecorManager(c.getApplicationContext());
		}
		return InvestRecorManager;
	}

	@SuppressLint("NewApi")
	public InvestRecor_Result_Json getInvestRecor_List(String pageNo,String size) {

		// Stays null when the reply is empty or fails to parse, so callers must handle a null
		// result.
		InvestRecor_Result_Json res = null;  
		
		InvestRecor_Json Ask = new InvestRecor_Json();
		Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
		Ask.setPageNo(pageNo);
		Ask.setSize(size);
		
		String reqContent = JSON.toJSONString(Ask);
 
		// send request
		String API=DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		// An empty stored base URI falls back to a fixed default host.
		if(API.isEmpty()){
			API="http://api.lending.example";
		}
			
		String resContent = HTTPClientUtils.requestJSON(API + "/myInvestmentRecord.xhtml", reqContent);
		if (!resContent.isEmpty()) {
 
			try {//解析json数据
				res = JSON.parseObject(resContent,InvestRecor_Result_Json.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
	}
}
