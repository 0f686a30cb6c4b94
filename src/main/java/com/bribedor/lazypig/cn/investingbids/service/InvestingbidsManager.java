/*
 * Handles bids with the server: it lists open bids, the customer's own invested bids and all bids
 * page by page, fetches one bid's base info, and places an investment. Each method builds a
 * request with the stored customer id plus its own parameters and serializes it with fastjson. It
 * posts plain JSON to a fixed endpoint under the configured host and parses the reply. An empty
 * reply or a parse error yields null. The shared instance from get supplies the application
 * context used to read preferences.
 */
package com.bribedor.lazypig.cn.investingbids.service;

import android.content.Context;

import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import com.elbeno.hsd.util.DiagnosisPreference;

import com.alibaba.fastjson.JSON;
import com.bribedor.lazypig.cn.investingbids.vo.InvestBid_json_vo;
import com.bribedor.lazypig.cn.investingbids.vo.Investingbids_item_result_vo;
import com.bribedor.lazypig.cn.investingbids.vo.Investingbids_json_vo;
import com.bribedor.lazypig.cn.investingbids.vo.Investingbids_result_vo;
import com.bribedor.lazypig.cn.rechargesave.vo.RechargeSave_Result_Json;

/**
 * 投资列表
 *
 */
public class InvestingbidsManager {
	private static final String  TAG="InvestingbidsManager";
	
	private static InvestingbidsManager InvestingbidsManager;
	private Context appContext;
    public InvestingbidsManager(Context appContext) {
		super();
		this.appContext = appContext;
	}

	
	/**
	 * Created on the first call from the application context; later calls reuse it and ignore
	 * their argument.
	 */
	public static InvestingbidsManager get(Context c) {
        if (InvestingbidsManager == null) {
        	InvestingbidsManager = new InvestingbidsManager(c.getApplicationContext());
        }
        return InvestingbidsManager;
    }
	
	/**
	 * 投资列表
	 * @return
	 */
	public Investingbids_result_vo getInvestingBids() {
		Investingbids_result_vo res = null;  
		// Only the customer id is sent, with no page fields, and the reply is parsed into the same
		// type as the paged lists.
		Investingbids_json_vo Ask=new Investingbids_json_vo();
    	Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
    	
    	String reqContent = JSON.toJSONString(Ask);
		String API=DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if(API.isEmpty()){
			API="http://api.moneyapp.example";
		}
		// Posted as plain JSON with no DES step, like every call in this class.
		String resContent = HTTPClientUtils.requestJSON(API+"/getInvestingBids.xhtml", reqContent);
		
			if(!resContent.isEmpty()){
				try {
					res = JSON.parseObject(resContent, Investingbids_result_vo.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
			  
				
			}
		
	return res;
	}
	
	/**
	 * 我的投资列表
	 * @return
	 */
	public Investingbids_result_vo getInvestedBids(String pageNo,String pageSize) {
		Investingbids_result_vo res = null;  
		Investingbids_json_vo Ask=new Investingbids_json_vo();
    	Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
    	// pageNo and pageSize go into the request unchanged as strings; nothing here checks that
    	// they are numeric or positive.
    	Ask.setPageNo(pageNo);
    	Ask.setPageSize(pageSize);
    	String reqContent = JSON.toJSONString(Ask);
		String API=DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if(API.isEmpty()){
			API="http://api.moneyapp.example";
		}
		String resContent = HTTPClientUtils.requestJSON(API+"/getInvestedBids.xhtml", reqContent);
		
			if(!resContent.isEmpty()){
				try {
					res = JSON.parseObject(resContent, Investingbids_result_vo.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
			  
				
			}
		
	return res;
	}
	

	
	
	
	/**
	 * 我的项目 bidId
	 * @return
	 */
	public Investingbids_item_result_vo getBidInfo(String bidId) {
		Investingbids_item_result_vo res = null;  
		Investingbids_json_vo Ask=new Investingbids_json_vo();
    	Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
    	// Uses the same request type as the lists, with bidId added, and the reply is parsed into
    	// the single-item result type.
    	Ask.setBidId(bidId);
    	String reqContent = JSON.toJSONString(Ask);
		String API=DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if(API.isEmpty()){
			API="http://api.moneyapp.example";
		}
		String resContent = HTTPClientUtils.requestJSON(API+"/getBidBaseInfo.xhtml", reqContent);
		
			if(!resContent.isEmpty()){
				try {
					res = JSON.parseObject(resContent, Investingbids_item_result_vo.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
			  
				
			}
		
	return res;
	}
	
	
	
	/**
	 * 投资
	 * @return
	 */
	public RechargeSave_Result_Json investBid(String bidId,String money,String redPacketId,String productPackageId,String shippingAddressId) {
		// Stays null when the reply is empty or cannot be parsed; a successful reply is parsed
		// into the recharge result type from another package.
		RechargeSave_Result_Json res = null;
		InvestBid_json_vo Ask=new InvestBid_json_vo();
    	Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
        // An optional id is copied only when it is non-null and non-empty; otherwise its request
        // field is left unset. For example, a redPacketId of "" skips setRedPacketId, while "12"
        // sets it. The same test guards redPacketId, shippingAddressId and productPackageId below.
        if(bidId!="" && bidId!=null && bidId.length()>0){
    	      Ask.setBidId(bidId);
        }
    	 if(!DiagnosisPreference.getUUIDByPreferenees(appContext).isEmpty()){
    	      Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
    	 }
    	
    	// The amount is sent as given, with no format or range check here.
    	Ask.setMoney(money);
    	
    	 if(redPacketId!="" && redPacketId!=null && redPacketId.length()>0){
     	   Ask.setRedPacketId(redPacketId);
         }
    	 
    	Ask.setBidSource("4");//4安卓 5IOS
    	
    	 if(redPacketId!="" && redPacketId!=null && redPacketId.length()>0){
     	      Ask.setRedPacketId(redPacketId);
         }
    
    	 if(shippingAddressId!="" && shippingAddressId!=null && shippingAddressId.length()>0){
     	      Ask.setShippingAddressId(shippingAddressId);
         }
    	 
    	
         if(productPackageId!="" && productPackageId!=null && productPackageId.length()>0){
     	      Ask.setProductPackageId(productPackageId);
         }
        
        
    	
    	// Serialization waits until every optional field is settled, because the JSON reflects the
    	// request object at this moment.
    	String reqContent = JSON.toJSONString(Ask);
		String API=DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if(API.isEmpty()){
			API="http://api.moneyapp.example";
		}
		String resContent = HTTPClientUtils.requestJSON(API+"/investBid.xhtml", reqContent);
		
			if(!resContent.isEmpty()){
				try {
					res = JSON.parseObject(resContent, RechargeSave_Result_Json.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
			  
				
			}
		
	return res;
	}
	
	
	/**
	 * 投资列表
	 * @return
	 */
	public Investingbids_result_vo getAllBidsList(String pageNo,String pageSize) {
		Investingbids_result_vo res = null;  
		Investingbids_json_vo Ask=new Investingbids_json_vo();
    	Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
    	// Paged like getInvestedBids, but posted to the all-bids endpoint; the customer id is
    	// still sent.
    	Ask.setPageNo(pageNo);
    	Ask.setPageSize(pageSize);
    	
    	String reqContent = JSON.toJSONString(Ask);
		String API=DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if(API.isEmpty()){
			API="http://api.moneyapp.example";
		}
		String resContent = HTTPClientUtils.requestJSON(API+"/getAllBidsList.xhtml", reqContent);
		
			if(!resContent.isEmpty()){
				try {
					res = JSON.parseObject(resContent, Investingbids_result_vo.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
			  
				
			}
		
	return res;
	}
	

	 
	

	 
	 
	 
	 
	 
	 
}
