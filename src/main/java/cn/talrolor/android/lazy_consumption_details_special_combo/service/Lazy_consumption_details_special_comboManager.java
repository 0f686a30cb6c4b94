/*
 * Fetches a result object for one item id from the remote API. Callers take the shared instance
 * from get(), then call getLazy_consumption_details_special_combo_list. That method wraps the id
 * in a request bean, serializes it with fastjson, posts it to a base URL read from preferences,
 * and parses the reply. It returns null when the reply is empty or cannot be parsed.
 */
package cn.talrolor.android.lazy_consumption_details_special_combo.service;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import cn.talrolor.android.lazy_consumption_details_special_combo.vo.Lazy_consumption_details_special_combo_Json;
import cn.talrolor.android.lazy_consumption_details_special_combo.vo.Lazy_consumption_details_special_combo_Result_Json;

import com.alibaba.fastjson.JSON;
import com.elbeno.hsd.util.DiagnosisPreference;

public class Lazy_consumption_details_special_comboManager {
	private static final String TAG = "Lazy_consumption_details_special_comboManager";
	private static Lazy_consumption_details_special_comboManager Lazy_consumption_details_special_comboManager;
	private Context appContext;

	public Lazy_consumption_details_special_comboManager(Context appContext) {
		this.appContext = appContext;
	}

	/**
	 * The first call creates the instance from the application context, so it does not keep an
	 * Activity alive. Later calls return that same instance and ignore their argument.
	 */
	public static Lazy_consumption_details_special_comboManager get(Context c) {
		if (Lazy_consumption_details_special_comboManager == null) {
			Lazy_consumption_details_special_comboManager = new Lazy_consumption_details_special_comboManager(c.getApplicationContext());
		}
		return Lazy_consumption_details_special_comboManager;
	}

	@SuppressLint("NewApi")
	public Lazy_consumption_details_special_combo_Result_Json getLazy_consumption_details_special_combo_list(String Id) {
		Lazy_consumption_details_special_combo_Json Ask = new Lazy_consumption_details_special_combo_Json();
		Ask.setItemId(Id);
		String reqContent = JSON.toJSONString(Ask);
		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		// An empty stored base URL means there is no override, so the built-in default is used.
		if (API.isEmpty()) {
			API = "https://api.finance-app.example";
		}
		String resContent = HTTPClientUtils.requestJSON(API + "/free/getNewItemTypeList.xhtml", reqContent);
		Lazy_consumption_details_special_combo_Result_Json res = null;
		// An empty reply skips parsing, and a parse failure is only printed, so both leave res
		// null.
		if (!resContent.isEmpty()) {
			try {
				res = JSON.parseObject(resContent, Lazy_consumption_details_special_combo_Result_Json.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
	}

}
