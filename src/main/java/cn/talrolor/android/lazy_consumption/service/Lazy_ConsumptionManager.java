/*
 * Client for the item listing, item detail and purchase calls of the consumption feature. Each
 * method fills a request object, serializes it with fastjson and posts it to a path under the
 * stored API base URI. When that base is empty it uses a fixed default host, then parses the JSON
 * reply into a result object. A single shared instance from get keeps the application context
 * needed for the preference reads. Every method returns null when the reply is empty or fails to
 * parse.
 */
package cn.talrolor.android.lazy_consumption.service;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import cn.talrolor.android.lazy_consumption.vo.Lazy_Consumption_Json;
import cn.talrolor.android.lazy_consumption.vo.Lazy_Consumption_Purchase_Json;
import cn.talrolor.android.lazy_consumption.vo.Lazy_Consumption_Result_Json;
import cn.talrolor.android.lazy_consumption.vo.Lazy_consumption_details_Json;
import cn.talrolor.android.lazy_consumption.vo.Lazy_consumption_details_Result_Json;
import com.bribedor.lazypig.cn.rechargesave.vo.RechargeSave_Result_Json;

import com.alibaba.fastjson.JSON;
import com.elbeno.hsd.util.DiagnosisPreference;

public class Lazy_ConsumptionManager {
 
	private static final String TAG = "Lazy_ConsumptionManager";
	/**
	 * Created lazily by get on the first call; later calls reuse it and ignore the context passed
	 * in.
	 */
	private static Lazy_ConsumptionManager Lazy_ConsumptionManager;
	private Context appContext;
 
	public Lazy_ConsumptionManager(Context appContext) {
		this.appContext = appContext;
	}
 
	public static Lazy_ConsumptionManager get(Context c) {
		if (Lazy_ConsumptionManager == null) {
			Lazy_ConsumptionManager = new Lazy_ConsumptionManager(c.getApplicationContext());
		}
		return Lazy_ConsumptionManager;
	}

	@SuppressLint("NewApi")
	//查询新功能列表
	public Lazy_Consumption_Result_Json getLazy_Consumption_Orderist(String pageNo,String pageSize) {

		Lazy_Consumption_Result_Json res = null;  
		
		Lazy_Consumption_Json Ask = new Lazy_Consumption_Json();
		// The customer ID is set only when a non-empty one is stored; otherwise customerId stays
		// null in the request.
		if(!DiagnosisPreference.getUUIDByPreferenees(appContext).isEmpty())
			Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));//用户ID
		// Paging values are passed through as strings, unchecked, exactly as the caller gave them.
		Ask.setPageNo(pageNo);
		Ask.setPageSize(pageSize);
		
		String reqContent = JSON.toJSONString(Ask);
 
		// send request
		String API=DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if(API.isEmpty()){
			API="http://api.lending.example";
		}
	
		String resContent = HTTPClientUtils.requestJSON(API + "/free/getNewItemList.xhtml", reqContent);
		if (!resContent.isEmpty()) {

			try {
				res = JSON.parseObject(resContent,Lazy_Consumption_Result_Json.class);
			} catch (Exception e) {
				
				e.printStackTrace();
			}
		}
		return res;
	}
	
	/**
	 * The detail lookup sends only the item ID and no customer ID, so it builds the same request
	 * whether or not a customer is stored.
	 */
	@SuppressLint("NewApi")
	//新功能详情
	public Lazy_consumption_details_Result_Json getlazy_consumption_details(String itemId) {

		Lazy_consumption_details_Result_Json res = null;  
		
		Lazy_consumption_details_Json Ask = new Lazy_consumption_details_Json();
		Ask.setItemId(itemId);
		
		String reqContent = JSON.toJSONString(Ask);
 
		// send request
		String API=DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if(API.isEmpty()){
			API="http://api.lending.example";
		}
	
		String resContent = HTTPClientUtils.requestJSON(API + "/free/getItemContentNew.xhtml", reqContent);
		if (!resContent.isEmpty()) {

			try {//解析json数据
				res = JSON.parseObject(resContent,Lazy_consumption_details_Result_Json.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
	}
	
	//新功能标投资
	public RechargeSave_Result_Json Lazy_Consumption_Purchase(String money,String productPackageId,String buyNum,String shippingAddressId) {  		
		
		// The order request carries the customer ID when one is stored, the amount, package,
		// quantity, a fixed bid source value and, only when given, the shipping address.
		Lazy_Consumption_Purchase_Json Ask = new Lazy_Consumption_Purchase_Json();
		if(!DiagnosisPreference.getUUIDByPreferenees(appContext).isEmpty())
			Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));//用户ID
		Ask.setMoney(money);
		if(shippingAddressId != "" && shippingAddressId !=null && shippingAddressId.length() > 0)
		Ask.setShippingAddressId(shippingAddressId);
		Ask.setBidSource("4");
		Ask.setProductPackageId(productPackageId);
		Ask.setBuyNum(buyNum);
		
		String reqContent = JSON.toJSONString(Ask);
		
		// send request
		String API=DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if(API.isEmpty()){
			API="http://api.lending.example";
		}
		
		String resContent = HTTPClientUtils.requestJSON(API + "/investOrder.xhtml", reqContent);
		// The reply is parsed as the recharge-save result type from another package and stays null
		// when it is empty or unparseable.
		RechargeSave_Result_Json res = null;
		if (!resContent.isEmpty()) {
			try {//解析json数据
		    res = JSON.parseObject(resContent,RechargeSave_Result_Json.class);
			} catch (Exception e) {e.printStackTrace();}
		}
		return res;
	}
}
