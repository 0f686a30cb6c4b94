/*
 * Reads and edits the current customer's shipping addresses on the server. Each of the four
 * request methods builds a request object stamped with the customer id stored in preferences,
 * serializes it with fastjson, sends it to an endpoint under the configured base address and
 * parses the reply into a result type. The edit and set-default calls share
 * EditShippingAddress_Json_Result. The two reads send the same AchieveShippingAddress_Json request
 * and differ only in endpoint and result type. Instances come from get, which caches one per
 * process.
 */
package cn.talrolor.android.shippingaddress.service;

import android.content.Context;

import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import com.bribedor.lazypig.cn.shippingaddress.vo.AchieveShippingAddress_Json;
import cn.talrolor.android.shippingaddress.vo.AchieveShippingAddress_Json_Result;
import com.bribedor.lazypig.cn.shippingaddress.vo.EditShippingAddress_Json_Result;
import com.bribedor.lazypig.cn.shippingaddress.vo.MyShippingAddress_Json_Result;
import com.bribedor.lazypig.cn.shippingaddress.vo.ShippingAddress_Json;

import com.alibaba.fastjson.JSON;
import com.elbeno.hsd.util.DiagnosisPreference;

public class AddressManager {

	private static AddressManager AddressManager;
	private Context appContext;
	private static final String TAG = "AddressManager";

	public AddressManager(Context appContext) {
		this.appContext = appContext;
	}

	/**
	 * The first call fixes the application context; any context passed later is ignored once the
	 * instance exists.
	 */
	public static AddressManager get(Context context) {
		if (AddressManager == null) {
			AddressManager = new AddressManager(context.getApplicationContext());
		}
		return AddressManager;
	}

	/**
	 * Sends the contact, mobile, address and district strings as given, with no checks here,
	 * alongside the stored customer id.
	 */
	public EditShippingAddress_Json_Result editDefaultShippingAddress(
			String shippingAddressId, String contactPerson,
			String linkMobile, String address, String district) {

		ShippingAddress_Json Ask = new ShippingAddress_Json();
		Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
		// A null or empty shippingAddressId is never set on the request, so it is left unset
		// rather than sent as an empty string.
		if (shippingAddressId != null && !shippingAddressId.isEmpty()) {
			Ask.setShippingAddressId(shippingAddressId);
		}
		Ask.setContactPerson(contactPerson);
		Ask.setLinkMobile(linkMobile);
		Ask.setAddress(address);
		Ask.setDistrict(district);

		// 将对象转化为JSON
		String reqContent = JSON.toJSONString(Ask);

		// 向服务器发送数据请求准备
		String resContent = "";
		EditShippingAddress_Json_Result res = null;

		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);// 从配置文件中拿到ip地址
		// When preferences hold an empty base address, the built-in default is used, and the
		// endpoint path is appended to it, for example base plus
		// /ship/editDefaultShippingAddress.xhtml.
		if (API.isEmpty()) {
			API = "http://api.finance-app.example";
		}
		resContent = HTTPClientUtils.requestJSON(API + "/ship/editDefaultShippingAddress.xhtml", reqContent);

		// res stays null when the reply is empty or fails to parse; the parse error is only
		// printed, not rethrown.
		if (!resContent.isEmpty()) {
			try {
				res = JSON.parseObject(resContent,
						EditShippingAddress_Json_Result.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return res;
	}

	/**
	 * Takes no arguments because the request carries only the stored customer id.
	 */
	public AchieveShippingAddress_Json_Result getDefaultShippingAddress() {
		AchieveShippingAddress_Json Ask = new AchieveShippingAddress_Json();
		Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
		// 将对象转化为JSON
		String reqContent = JSON.toJSONString(Ask);

		// 向服务器发送数据请求准备
		String resContent = "";
		AchieveShippingAddress_Json_Result res = null;

		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);// 从配置文件中拿到ip地址
		if (API.isEmpty()) {
			API = "http://api.finance-app.example";
		}
		resContent = HTTPClientUtils.requestJSON(API + "/ship/getDefaultShippingAddress.xhtml", reqContent);

		if (!resContent.isEmpty()) {
			try {
				res = JSON.parseObject(resContent,
						AchieveShippingAddress_Json_Result.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return res;
	}

	/**
	 * Sends the same request shape as getDefaultShippingAddress; only the endpoint and the result
	 * type differ.
	 */
	public MyShippingAddress_Json_Result getMyShippingAddress() {
		AchieveShippingAddress_Json Ask = new AchieveShippingAddress_Json();
		Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));

		// 将对象转化为JSON
		String reqContent = JSON.toJSONString(Ask);

		// 向服务器发送数据请求准备
		String resContent = "";
		MyShippingAddress_Json_Result res = null;

		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);// 从配置文件中拿到ip地址
		if (API.isEmpty()) {
			API = "http://api.finance-app.example";
		}
		resContent = HTTPClientUtils.requestJSON(API + "/ship/getMyShippingAddress.xhtml", reqContent);

		if (!resContent.isEmpty()) {
			try {
				res = JSON.parseObject(resContent,
						MyShippingAddress_Json_Result.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return res;
	}

	/**
	 * Unlike editDefaultShippingAddress, the id is set even when null or empty, and flag is passed
	 * through unchanged.
	 */
	public EditShippingAddress_Json_Result setDefaultShippingAddress(
			String shippingAddressId, String flag) {

		ShippingAddress_Json Ask = new ShippingAddress_Json();
		Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
		Ask.setShippingAddressId(shippingAddressId);
		Ask.setFlag(flag);

		// 将对象转化为JSON
		String reqContent = JSON.toJSONString(Ask);

		// 向服务器发送数据请求准备
		String resContent = "";
		EditShippingAddress_Json_Result res = null;

		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);// 从配置文件中拿到ip地址
		if (API.isEmpty()) {
			API = "http://api.finance-app.example";
		}
		resContent = HTTPClientUtils.requestJSON(API + "/ship/setDefaultShippingAddress.xhtml", reqContent);

		if (!resContent.isEmpty()) {
			try {
				res = JSON.parseObject(resContent,
						EditShippingAddress_Json_Result.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return res;
	}
}
