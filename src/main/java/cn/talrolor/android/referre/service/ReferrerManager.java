/*
 * Fetches the list of people the current customer has invited. A Referrer_Json with the customer
 * id from preferences is posted as JSON to the API host, and the reply is parsed into
 * Referrer_Result_Json. The instance is created once in get and reused, and it keeps the
 * application context.
 */
package cn.talrolor.android.referre.service;

import android.content.Context;

import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import cn.talrolor.android.referre.vo.Referrer_Json;
import cn.talrolor.android.referre.vo.Referrer_Result_Json;

import com.alibaba.fastjson.JSON;
import com.elbeno.hsd.util.DiagnosisPreference;

/**
 * 推荐人
 */
public class ReferrerManager {
	private static final String TAG = "ReferrerManager";
	private static ReferrerManager ReferrerManager;//实体
	private Context appContext;
	
	public ReferrerManager(Context appContext) {
		this.appContext = appContext;
	}

	public static ReferrerManager get(Context c) {
		if (ReferrerManager == null) {
			ReferrerManager = new ReferrerManager(c.getApplicationContext());
		}
		return ReferrerManager;
	}

	
	/**
	 * 查询推荐人列表
	 * @return
	 */
	public Referrer_Result_Json getReferrers() {
		Referrer_Json Ask = new Referrer_Json();
		Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
		// 组装成json串
		String reqContent = JSON.toJSONString(Ask);
		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		// An empty stored host falls back to the default base URL before the path is appended.
		if (API.isEmpty()) {
			API = "http://api.service.example";
		}
		reqContent = HTTPClientUtils.requestJSON(API +  "/myInvitation.xhtml", reqContent);
		Referrer_Result_Json res = null;
		if (!reqContent.isEmpty()) try {
			res = JSON.parseObject(reqContent, Referrer_Result_Json.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
		
	}
}
