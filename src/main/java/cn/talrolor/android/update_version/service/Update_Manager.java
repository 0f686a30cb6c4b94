/*
 * Sends a version string to the version-update endpoint and parses the reply, through one instance
 * shared via get. Unlike the other managers, it sends no customer id: the request holds only a
 * fixed os value and the caller's version, serialized as JSON.
 */
package cn.talrolor.android.update_version.service;

import android.content.Context;

import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import cn.talrolor.android.update_version.vo.Update_Json;
import cn.talrolor.android.update_version.vo.Update_Result_Json;

import com.alibaba.fastjson.JSON;
import com.elbeno.hsd.util.DiagnosisPreference;

public class Update_Manager {

	private static Update_Manager update_Manager;
	private Context appContext;
	private static final String TAG = "Update_Manager";

	public Update_Manager(Context appContext) {
		this.appContext = appContext;
	}

	public static Update_Manager get(Context context) {
		if (update_Manager == null) {
			update_Manager = new Update_Manager(context.getApplicationContext());
		}
		return update_Manager;
	}

	/**
	 * The base address comes from preferences, falling back to the built-in default when empty.
	 */
	public Update_Result_Json updatevison(String version) {

		Update_Json Ask = new Update_Json();
		// The os field is always the constant "2", regardless of the caller.
		Ask.setOs("2");
		Ask.setVersion(version);
		// 将对象转化为JSON
		String reqContent = JSON.toJSONString(Ask);
		// 向服务器发送数据请求准备
		String resContent = "";
		Update_Result_Json res = null;

		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);// 从配置文件中拿到ip地址
		if (API.isEmpty()) {
			API = "http://api.finance-app.example";
		}

		resContent = HTTPClientUtils.requestJSON(API + "/versionUpdate.xhtml", reqContent);

		// Returns null when the reply is empty or not parseable as Update_Result_Json, so callers
		// must handle that before reading any field.
		if (!resContent.isEmpty()) {
			try {
				res = JSON.parseObject(resContent, Update_Result_Json.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return res;
	}

}
