/*
 * Fetches the investment list for one bid from the remote API. It uses the same singleton and
 * base-URL fallback as the record manager. The request JSON is posted as plain text, without DES
 * encoding, and the reply is parsed with fastjson.
 */
package com.bribedor.lazypig.cn.investor.service;

import android.content.Context;

import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import com.elbeno.hsd.util.DiagnosisPreference;

import com.alibaba.fastjson.JSON;
import com.bribedor.lazypig.cn.investor.vo.Investor_Json_vo;
import com.bribedor.lazypig.cn.investor.vo.Investor_result_vo;

public class InvestorManager {
	private static InvestorManager InvestorManager;
	private static final String TAG = "InvestorManager";
	private Context appContext;
    public	InvestorManager(Context context) {
		this.appContext = context;
	}
	
	
    /**
     * 传入Context 返回一个InvestorManager对象
     * @param c
     * @return
     */
	public static InvestorManager get(Context c){
		// The first call fixes the instance with the application context, and later contexts are
		// ignored.
		if(InvestorManager == null){
			InvestorManager = new InvestorManager(c.getApplicationContext());
		}
		return InvestorManager;
	}
	
	public Investor_result_vo getInvestmentList(String bidId){
		Investor_Json_vo Ask = new Investor_Json_vo();
		Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
		Ask.setBidId(bidId);
		String reqContent = JSON.toJSONString(Ask);
		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if(API.isEmpty()){
			API = "http://api.investapp.example";
		}
		// Not wrapped in a try block, so any exception from requestJSON reaches the caller. Only a
		// parse failure turns into a null result.
		String resContent = HTTPClientUtils.requestJSON(API + "/getInvestmentList.xhtml", reqContent);
		Investor_result_vo res = null;
		if (!resContent.isEmpty()) {
			try {
				res = JSON.parseObject(resContent, Investor_result_vo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
	}
}
