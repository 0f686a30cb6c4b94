/*
 * Fetches a page of the current customer's trading records from the server. get creates one shared
 * instance bound to the application context. getTradingRecord_List then stamps the request with
 * the customer id from preferences plus the caller's time and size strings, sends it as JSON to
 * the trading-record endpoint and parses the reply.
 */
package cn.talrolor.android.tradingrecord.service;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import com.bribedor.lazypig.cn.tradingrecord.vo.TradingRecord_Json;
import com.bribedor.lazypig.cn.tradingrecord.vo.TradingRecord_Result_Json;

import com.alibaba.fastjson.JSON;
import com.elbeno.hsd.util.DiagnosisPreference;

public class TradingRecordManager {

	private static TradingRecordManager TradingRecordManager;
	private Context appContext;
	private static final String TAG = "TradingRecordManager";

	public TradingRecordManager(Context appContext) {
		this.appContext = appContext;
	}

	public static TradingRecordManager get(Context context) {
		if (TradingRecordManager == null) {
			TradingRecordManager = new TradingRecordManager(
					context.getApplicationContext());
		}
		return TradingRecordManager;
	}

	/**
	 * time and size are sent as strings exactly as given, with no parsing or range check here; an
	 * empty or unparsable reply yields null.
	 */
	@SuppressLint("NewApi")
	public TradingRecord_Result_Json getTradingRecord_List(String time,
			String size) {
		TradingRecord_Json Ask = new TradingRecord_Json();
		Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext)); // 读取配置文件当中的用户ID（唯一）
		Ask.setTime(time);
		Ask.setSize(size);
		// 将对象转化为JSON
		String reqContent = JSON.toJSONString(Ask);
		// 向服务器发送数据请求准备
		String resContent = "";
		TradingRecord_Result_Json res = null;

		// The base address is read anew from preferences on each call rather than kept in the
		// manager.
		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);// 从配置文件中拿到ip地址
		if (API.isEmpty()) {
			API = "http://api.finance-app.example";
		}
		resContent = HTTPClientUtils.requestJSON(API + "/myTradingRecord.xhtml", reqContent);

		// Parse failures are printed and swallowed, so null is the only failure signal callers
		// get.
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
