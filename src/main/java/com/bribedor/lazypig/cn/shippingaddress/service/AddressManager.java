/*
 * Sends shipping address requests for the current customer to the server and turns the JSON
 * replies into result objects. Each of the three request methods follows the same path: fill a
 * request object with the customer id read from preferences, serialize it with fastjson, post it
 * to a base URL plus a fixed path, then parse a non-empty reply. A shared instance is created
 * lazily by get and holds only the application context. Any empty reply or parse failure yields
 * null, so callers must check the returned object.
 */
package com.bribedor.lazypig.cn.shippingaddress.service;

import android.content.Context;

import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import com.elbeno.hsd.util.DiagnosisPreference;

import com.alibaba.fastjson.JSON;
import com.bribedor.lazypig.cn.shippingaddress.vo.AchieveShippingAddress_Json;
import com.bribedor.lazypig.cn.shippingaddress.vo.EditShippingAddress_Json_Result;
import com.bribedor.lazypig.cn.shippingaddress.vo.MyShippingAddress_Json_Result;
import com.bribedor.lazypig.cn.shippingaddress.vo.ShippingAddress_Json;

public class AddressManager {

	/**
	 * Holds the single instance that get creates and then returns on every later call.
	 */
	private static AddressManager AddressManager;
	private Context appContext;
	private static final String TAG = "AddressManager";

	public AddressManager(Context appContext) {
		this.appContext = appContext;
	}

	/**
	 * Wraps getApplicationContext rather than c itself, so the shared instance does not keep a
	 * caller's Activity alive; the first context passed in is the only one ever used.
	 */
	public static AddressManager get(Context c) {
		if (AddressManager == null)
			AddressManager = new AddressManager(c.getApplicationContext());
		return AddressManager;
	}

	/**
	 * 编辑收货地址接口
	 * 
	 * @param shippingAddressId
	 *            地址Id
	 * @param contactPerson
	 *            联系人
	 * @param linkMobile
	 *            联系手机
	 * @param address
	 *            详细地址
	 * @param district
	 *            邮编
	 * @param isChosed
	 *            是否默认地址
	 * @return
	 */
	public EditShippingAddress_Json_Result editDefaultShippingAddress(
			String shippingAddressId, String contactPerson, String linkMobile,
			String address, String district, String isChosed) {
		ShippingAddress_Json Ask = new ShippingAddress_Json();
		Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
		// Only a non-empty id is set; for null or empty the field stays null, and fastjson leaves
		// null fields out of the JSON by default, so the request carries no address id.
		if (shippingAddressId != null && !shippingAddressId.isEmpty())
			Ask.setShippingAddressId(shippingAddressId);
		Ask.setTrueName(contactPerson);
		Ask.setMobile(linkMobile);
		Ask.setAddress(address);
		Ask.setDistrict(district);
		Ask.setIsChosed(isChosed);
		String reqContent = JSON.toJSONString(Ask);
		EditShippingAddress_Json_Result res = null;
		String resContent = null;
		// The preference value must not be null, since isEmpty is called on it; an empty value
		// falls back to the built-in base URL.
		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if (API.isEmpty()) {
			API = "http://api.finance-app.example";
		} 
		resContent = HTTPClientUtils.requestJSON(API + "/free/saveOrUpdateAddress.xhtml",
				reqContent);
		// An empty reply skips parsing and returns null; a reply that fastjson cannot map is
		// logged and also returns null. A null reply would throw here.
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
	 * 获取我的所有地址列表
	 * 
	 * @return
	 */
	public MyShippingAddress_Json_Result getMyShippingAddress() {
		// The list request carries only the customer id, so the server picks the addresses from
		// that id alone.
		AchieveShippingAddress_Json Ask = new AchieveShippingAddress_Json();
		Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
		String reqContent = JSON.toJSONString(Ask);
		MyShippingAddress_Json_Result res = null;
		String resContent = null;
		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if (API.isEmpty()) {
			API = "http://api.finance-app.example";
		}
		resContent = HTTPClientUtils.requestJSON(API + "/free/getSendAddressList.xhtml",
				reqContent);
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
 * 删除地址
 * @param shippingAddressId
 * @return
 */
	public EditShippingAddress_Json_Result deleteAddress(
			String shippingAddressId) {
		ShippingAddress_Json Ask = new ShippingAddress_Json();
		Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
		 // Unlike the edit method, the id is set without an empty check, so a null or empty id is
		 // passed through as given.
		 Ask.setShippingAddressId(shippingAddressId);
		 String reqContent = JSON.toJSONString(Ask);
		EditShippingAddress_Json_Result res = null;
		String resContent = null;
		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if (API.isEmpty()) {
			API = "http://api.finance-app.example";
		}
		resContent = HTTPClientUtils.requestJSON(API + "/free/deleteAddress.xhtml",
		reqContent);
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
