/*
 * Fetches the risk description for one bid from the backend. get returns a lazily created shared
 * instance holding the application context. getRiskDetail sends the stored customer id and the bid
 * id as plain JSON to getRiskDetail.xhtml, then parses the reply into RiskDetail_result_vo, or
 * returns null when the reply is empty or cannot be parsed.
 */
package com.bribedor.lazypig.cn.riskdetail.service;

import android.content.Context;

import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import com.elbeno.hsd.util.DiagnosisPreference;

import com.alibaba.fastjson.JSON;
import com.bribedor.lazypig.cn.riskdetail.vo.RiskDetail_Json_vo;
import com.bribedor.lazypig.cn.riskdetail.vo.RiskDetail_result_vo;

/**
 * App service获取数据 管理
 */
public class RiskDetailManager {

	private static final String TAG = "RiskDetailManager";
	private static RiskDetailManager RiskDetailManager;
	private Context appContext;

	public RiskDetailManager(Context appContext) {
		this.appContext = appContext;
	}

	// service获取本身
	public static RiskDetailManager get(Context c) {

		if (RiskDetailManager == null) {
			RiskDetailManager = new RiskDetailManager(c.getApplicationContext());
		}
		
		return RiskDetailManager;
	}
	
	
	/**
	 * 获取风险说明结果
	 */
	public RiskDetail_result_vo getRiskDetail(String bidId) {
		
		//定义传到后台的参数
		RiskDetail_Json_vo Ask = new RiskDetail_Json_vo();
		Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
		
			
		// The bid id is always set as given, even when it is empty, unlike the red packet list,
		// which skips an empty id.
		Ask.setBidId(bidId);
		
		
		//开始传对象Ask到服务器端，格式为json
		String reqContent = JSON.toJSONString(Ask);
		
		//获取接口根目录
		String API=DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
				
		if(API.isEmpty())
		{
			API = "http://api.backend.example";

		}
		
		// The request and reply travel as plain JSON, with no DES step, and the call sits outside
		// any try.
		String resContent = HTTPClientUtils.requestJSON(API+"/getRiskDetail.xhtml", reqContent);
		

	
		RiskDetail_result_vo res = null;
		// Parsing runs only on a non-empty reply, and a parse error is printed and gives null.
		if (!resContent.isEmpty()) {
			try {
				res = JSON.parseObject(resContent, RiskDetail_result_vo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return  res;
	}
	

}
