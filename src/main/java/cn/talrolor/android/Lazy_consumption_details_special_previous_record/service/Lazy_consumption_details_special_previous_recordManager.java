/*
 * Builds a paged order-record request, sends it to the server as JSON and turns the reply into a
 * result object. The get factory keeps one shared instance that holds the application context. The
 * request method uses that context to read the stored customer id and the API base address from
 * preferences. The page arguments go into a request object, are serialized by fastjson, sent
 * through HTTPClientUtils.requestJSON, and the reply is parsed back by fastjson; an empty reply or
 * a parse failure yields null.
 */
package cn.talrolor.android.Lazy_consumption_details_special_previous_record.service;

import android.content.Context;

import cn.talrolor.android.Lazy_consumption_details_special_previous_record.vo.Lazy_consumption_details_special_previous_record_Json;
import cn.talrolor.android.Lazy_consumption_details_special_previous_record.vo.Lazy_consumption_details_special_previous_record_Result_Json;
import cn.bribedor.lazypig.uitil.HTTPClientUtils;

import com.alibaba.fastjson.JSON;
import com.elbeno.hsd.util.DiagnosisPreference;

public class Lazy_consumption_details_special_previous_recordManager {

	private static final String TAG = Lazy_consumption_details_special_previous_recordManager.class.getSimpleName();
	/**
	 * Shared instance, created lazily by get and returned to every later caller.
	 */
	private static Lazy_consumption_details_special_previous_recordManager Lazy_consumption_details_special_previous_recordManager = null;
	private Context appContext;

	public Lazy_consumption_details_special_previous_recordManager(Context appContext) {
		this.appContext = appContext;
	}

	/**
	 * Only the first call creates the instance, wrapping c's application context so the stored
	 * context outlives any single activity; later calls ignore c.
	 */
	public static Lazy_consumption_details_special_previous_recordManager get(Context c) {
		if (Lazy_consumption_details_special_previous_recordManager == null) {
			Lazy_consumption_details_special_previous_recordManager = new Lazy_consumption_details_special_previous_recordManager(
					c.getApplicationContext());
		}
		return Lazy_consumption_details_special_previous_recordManager;
	}
	
	/**
	 * pageNo and pageSize are passed through as strings unchanged. Returns null when the reply
	 * body is empty or cannot be parsed into the result type.
	 */
	public Lazy_consumption_details_special_previous_record_Result_Json Lazy_consumption_details_special_previous_record_Orderist(String pageNo,String pageSize){
		Lazy_consumption_details_special_previous_record_Json Ask = new Lazy_consumption_details_special_previous_record_Json();
		// The customer id is set only when a stored one exists, so without a saved id the request
		// goes out with customerId unset.
		if(!DiagnosisPreference.getUUIDByPreferenees(appContext).isEmpty())
			Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
		
		Ask.setPageNo(pageNo);
		Ask.setPageSize(pageSize);

		String reqContent = JSON.toJSONString(Ask);
		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		// An empty stored base address falls back to the built-in default before the endpoint path
		// is appended.
		if(API.isEmpty())
			API = "http://api.service.example";
		String resContent = HTTPClientUtils.requestJSON(API+ "/free/getNewOrderRecordList.xhtml", reqContent);
		Lazy_consumption_details_special_previous_record_Result_Json res = null;
		if (!resContent.isEmpty()) {
			try {
				res = JSON.parseObject(resContent, Lazy_consumption_details_special_previous_record_Result_Json.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
		
	}

}
