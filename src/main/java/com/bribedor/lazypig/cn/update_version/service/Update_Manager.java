/*
 * Asks the server whether an update exists for the given app version. It sends a plain, unencoded
 * JSON request with a fixed os value and the caller's version string, then parses the reply; an
 * empty or unparseable reply returns null. The shared instance comes from get and keeps only the
 * application context.
 */
package com.bribedor.lazypig.cn.update_version.service;

import android.content.Context;

import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import com.elbeno.hsd.util.DiagnosisPreference;

import com.alibaba.fastjson.JSON;
import com.bribedor.lazypig.cn.update_version.vo.Update_Json;
import com.bribedor.lazypig.cn.update_version.vo.Update_Result_Json;

public class Update_Manager {
	private static final String TAG = "Update_Manager";
	private static Update_Manager update_Manager;
	private Context appContext;

	public Update_Manager(Context appContext) {
		this.appContext = appContext;
	}

	public static Update_Manager get(Context c) {
		if (update_Manager == null)
			update_Manager = new Update_Manager(c.getApplicationContext());
		return update_Manager;
	}

	/***
	 * 判断版本更新接口
	 * 
	 * @param version当前版本号
	 * @return
	 */
	public Update_Result_Json updatevison(String version) {

		Update_Json Ask = new Update_Json();
		// The os field is always "2"; the caller chooses only the version.
		Ask.setOs("2");
		Ask.setVersion(version);
		String reqContent = JSON.toJSONString(Ask);
		Update_Result_Json res = null;
		String resContent = null;
		// An empty preference value falls back to the built-in base URL; a null one would throw
		// here.
		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if (API.isEmpty()) {
			API = "http://api.finance-app.example";
		}
		resContent = HTTPClientUtils.requestJSON(API + "/versionUpdateForLzlc.xhtml",
		reqContent);
		// Parse errors are logged and leave res null, as does an empty reply, so callers must
		// treat null as no answer.
		if (!resContent.isEmpty()) {
			try {
				res = JSON
						.parseObject(resContent, Update_Result_Json.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
	}
	
	

}
