/*
 * Builds order requests, posts them as JSON to the remote API and parses the replies into result
 * beans. Each public method follows the same steps: fill a request bean, add the customer id
 * stored in preferences if there is one, serialize with fastjson, resolve the base URL with a
 * built-in default, post to a method-specific path, and parse. Null comes back when the reply is
 * empty or fails to parse.
 */
package cn.talrolor.android.order.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import cn.talrolor.android.order.vo.BuyOrder_Json;
import cn.talrolor.android.order.vo.OrderDetail_Json_Result;
import cn.talrolor.android.order.vo.Order_Info_Result_Json;
import cn.talrolor.android.order.vo.Order_Json;
import cn.talrolor.android.order.vo.Order_Result_Json;
import com.bribedor.lazypig.cn.rechargesave.vo.RechargeSave_Result_Json;

import com.alibaba.fastjson.JSON;
import com.elbeno.hsd.util.DiagnosisPreference;

public class OrderManager {
	private static final String TAG = "OrderManager";
	private static OrderManager OrderManager;
	private Context appContext;

	public OrderManager(Context appContext) {
		this.appContext = appContext;
	}

	/**
	 * Created lazily on the first call; later calls return the same instance whatever context they
	 * pass.
	 */
	public static OrderManager get(Context c) {
		if (OrderManager == null) {
			OrderManager = new OrderManager(c.getApplicationContext());
		}
		return OrderManager;
	}

	@SuppressLint("NewApi")
	public Order_Result_Json getOrderist(String pageNo, String pageSize) {
		Order_Json Ask = new Order_Json();
		// The stored id is read twice, and when it is empty the customer field stays unset in the
		// request.
		if (!DiagnosisPreference.getUUIDByPreferenees(appContext).isEmpty()) {
			Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
		}
		Ask.setPageNo(pageNo);
		Ask.setPageSize(pageSize);

		String reqContent = JSON.toJSONString(Ask);
		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		// An empty preference means there is no override, so the default base URL is used.
		if (API.isEmpty()) {
			API = "https://api.finance-app.example";
		}
		String resContent = HTTPClientUtils.requestJSON(API + "/getOrderList.xhtml", reqContent);
		Order_Result_Json res = null;
		// An empty reply skips parsing, and a parse failure is printed and swallowed, so res stays
		// null in both cases.
		if (!resContent.isEmpty()) {
			try {
				res = JSON.parseObject(resContent, Order_Result_Json.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
	}

	/**
	 * Uses the same request bean as the list call but sets orderNo instead of the paging fields,
	 * and sends it to a different path with a different result type.
	 */
	@SuppressLint("NewApi")
	public Order_Info_Result_Json getOrserInfo(String orderNo) {
		Order_Json Ask = new Order_Json();
		if (!DiagnosisPreference.getUUIDByPreferenees(appContext).isEmpty()) {
			Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
		}
		Ask.setOrderNo(orderNo);

		String reqContent = JSON.toJSONString(Ask);
		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if (API.isEmpty()) {
			API = "https://api.finance-app.example";
		}
		String resContent = HTTPClientUtils.requestJSON(API + "/getOrderInfo.xhtml", reqContent);
		Order_Info_Result_Json res = null;
		if (!resContent.isEmpty()) {
			try {
				res = JSON.parseObject(resContent, Order_Info_Result_Json.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;

	}

	/**
	 * Sends the same request as getOrserInfo; only the path and the result class differ.
	 */
	@SuppressLint("NewApi")
	public OrderDetail_Json_Result getOrderDetailInfo(String orderNo) {
		Order_Json Ask = new Order_Json();
		if (!DiagnosisPreference.getUUIDByPreferenees(appContext).isEmpty()) {
			Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
		}
		Ask.setOrderNo(orderNo);

		String reqContent = JSON.toJSONString(Ask);
		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if (API.isEmpty()) {
			API = "https://api.finance-app.example";
		}
		String resContent = HTTPClientUtils.requestJSON(API + "/getOrderDetail.xhtml", reqContent);
		OrderDetail_Json_Result res = null;
		if (!resContent.isEmpty()) {
			try {
				res = JSON.parseObject(resContent, OrderDetail_Json_Result.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;

	}

	public RechargeSave_Result_Json New_ByOrser(String orderNo, String money, String redEnvelopID) {
		BuyOrder_Json Ask = new BuyOrder_Json();
		if (!DiagnosisPreference.getUUIDByPreferenees(appContext).isEmpty()) {
			Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
		}
		Ask.setOrderNo(orderNo);
		Ask.setMoney(money);
		// The red packet id is sent only when the argument is non-null with a length above zero.
		// Null is tested before length(), so a null argument skips the field instead of throwing.
		if (redEnvelopID != "" && redEnvelopID != null && redEnvelopID.length() > 0) {
			Ask.setRedPacketId(redEnvelopID);
		}
		// The bid source is always the fixed value "4".
		Ask.setBidSource("4");
		String reqContent = JSON.toJSONString(Ask);
		// The request and reply bodies are both written to the log at error level.
		Log.e("New_ByOrser  -投标--reqContent>", "New_ByOrser- 投标->reqContent" + reqContent);
		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if (API.isEmpty()) {
			API = "https://api.finance-app.example";
		}
		String resContent = HTTPClientUtils.requestJSON(API + "/investOrder.xhtml", reqContent);
		Log.e("New_ByOrser  ---resContent>", "New_ByOrser- 投标->resContent" + resContent);
		RechargeSave_Result_Json res = null;
		if (!resContent.isEmpty()) {
			try {
				// The reply is read as a RechargeSave_Result_Json from the recharge package, not
				// as an order result bean.
				res = JSON.parseObject(resContent, RechargeSave_Result_Json.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
	}

}
