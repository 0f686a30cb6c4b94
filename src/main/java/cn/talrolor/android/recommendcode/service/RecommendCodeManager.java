/*
 * Submits a recommend code for the current customer. The customer id from preferences and the code
 * are serialized with fastjson, posted to the API host, and the reply is parsed into
 * RecommendCode_Result_Json. A statically cached instance holding the application context serves
 * all callers.
 */
package cn.talrolor.android.recommendcode.service;

import android.content.Context;

import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import cn.talrolor.android.recommendcode.vo.RecommendCode_Json;
import cn.talrolor.android.recommendcode.vo.RecommendCode_Result_Json;

import com.alibaba.fastjson.JSON;
import com.elbeno.hsd.util.DiagnosisPreference;

/**
 * 推荐码
 */
public class RecommendCodeManager {
	private static final String TAG = "RecommendCodeManager";
	private static RecommendCodeManager RecommendCodeManager;//实体
	private Context appContext;
	

	public RecommendCodeManager(Context appContext) {
		this.appContext = appContext;
	}

	public static RecommendCodeManager get(Context c) {
		if (RecommendCodeManager == null) {
			RecommendCodeManager = new RecommendCodeManager(c.getApplicationContext());
		}
		return RecommendCodeManager;
	}
	/**
	 * 添加推荐码
	 * @param recommendCode 推荐码
	 */
	public RecommendCode_Result_Json RecommendCodeSave(String recommendCode) {
		RecommendCode_Json Ask = new RecommendCode_Json();
		// Unlike the other request types in these managers, the customer id goes into the id field
		// of RecommendCode_Json.
		Ask.setId(DiagnosisPreference.getUUIDByPreferenees(appContext));
		Ask.setRecommendCode(recommendCode);
		// 组装成json串
		String reqContent = JSON.toJSONString(Ask);
		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if (API.isEmpty()) {
			API = "http://api.service.example";
		}
		reqContent = HTTPClientUtils.requestJSON(API +  "/addRecommendCode.xhtml", reqContent);
		RecommendCode_Result_Json res = null;
		// An empty reply or a fastjson parse failure leaves res null, and that null is what the
		// caller gets back.
		if (!reqContent.isEmpty()) try {
			res = JSON.parseObject(reqContent, RecommendCode_Result_Json.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
		
	}

	
}
