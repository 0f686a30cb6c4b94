/*
 * Requests one page of the customer's pending-collection records from the backend. get returns a
 * lazily created shared instance holding the application context. myRepaymentingRecordList puts
 * the stored customer id and the caller's paging values into a RepaymentingRecord_json_vo, sends
 * it as plain JSON, and parses the reply into RepaymentingRecord_result_vo. An empty or unparsable
 * reply makes it return null.
 */
package com.bribedor.lazypig.cn.repaymentingrecord.service;

import android.content.Context;

import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import com.elbeno.hsd.util.DiagnosisPreference;

import com.alibaba.fastjson.JSON;
import com.bribedor.lazypig.cn.repaymentingrecord.vo.RepaymentingRecord_json_vo;
import com.bribedor.lazypig.cn.repaymentingrecord.vo.RepaymentingRecord_result_vo;

public class RepaymentingRecordManager {

	private static final String TAG = "RepaymentingRecordManager";
	private static com.bribedor.lazypig.cn.repaymentingrecord.service.RepaymentingRecordManager RepaymentingRecordManager;
	private Context appContext;

	public RepaymentingRecordManager(Context appContext) {
		this.appContext = appContext;
	}

	public static RepaymentingRecordManager get(Context c) {

		if (RepaymentingRecordManager == null) {
			RepaymentingRecordManager = new com.bribedor.lazypig.cn.repaymentingrecord.service.RepaymentingRecordManager(c.getApplicationContext());

		}

		return RepaymentingRecordManager;
	}
	
	
	
	/**
	 * 待收清单
	 * 
	 * @param pageSize 每页显示数据条数
	 * @param pageNo 页数编号
	 */
	public RepaymentingRecord_result_vo myRepaymentingRecordList(String pageSize,String pageNo) {
		
		RepaymentingRecord_json_vo Ask = new RepaymentingRecord_json_vo();
		
		Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
		
		// Both pageSize and pageNo are passed through as the caller's strings, with no validation
		// or default, so the caller must supply values such as "10" and "1".
		Ask.setPageSize(pageSize);
			
		Ask.setPageNo(pageNo);
		
		//开始传对象Ask到服务器端，格式为json
		String reqContent = JSON.toJSONString(Ask);
		
		//获取接口根目录
		String API=DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
				
		if(API.isEmpty())
		{
			API = "http://api.backend.example";

		}
		
		// The JSON is sent without DES encoding and outside any try, unlike the recharge requests.
		String resContent = HTTPClientUtils.requestJSON(API+"/myRepaymentingRecordList.xhtml", reqContent);

	
		RepaymentingRecord_result_vo res = null;
		// The result stays null when the reply is empty or parsing fails, so callers must check
		// for null before reading errcode.
		if (!resContent.isEmpty()) {
			try {
				res = JSON.parseObject(resContent, RepaymentingRecord_result_vo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	
		return res;
	}
	
}
