/*
 * Fetches banner data over HTTP. get() lazily creates one shared instance bound to the application
 * context. GetBnnerInfo() appends the banner path to a stored API base, or to a default host when
 * none is stored, sends an empty request string, and parses the JSON reply into
 * Banner_Result_Json.
 */
package com.bribedor.lazypig.cn.banner.service;

import android.content.Context;

import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import com.elbeno.hsd.util.DiagnosisPreference;

import com.alibaba.fastjson.JSON;
import com.bribedor.lazypig.cn.banner.vo.Banner_Result_Json;

public class BannerManager {
	private static final String TAG = "BannerManager";

	private static BannerManager BannerManager;

	private Context appContext;

	public BannerManager(Context c) {
		appContext = c;
	}

	/**
	 * 返回BannerManager
	 * 
	 * @param c
	 * @return BannerManager对象
	 */
	public static BannerManager get(Context c) {
		// Only the first call's application context is kept; contexts passed on later calls are
		// ignored.
		if (BannerManager == null) {
			BannerManager = new BannerManager(c.getApplicationContext());
		}
		return BannerManager;
	}

	/**
	 * 获取Banner信息
	 * 
	 * @return
	 */
	public Banner_Result_Json GetBnnerInfo() {
		String reqContent = "";
		String resContent = "";
		Banner_Result_Json res = null;
		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if (API.isEmpty()) {
			API = "http://api.finance.example";
		}
		resContent = HTTPClientUtils.requestJSON(API
				+ "/banner/getBannerDataForLicai.xhtml", reqContent);
		if (!resContent.isEmpty()) {
			try {
				res = JSON.parseObject(resContent, Banner_Result_Json.class);
			} catch (Exception e) {
				// A parse failure is only printed, so the method returns null, as it does for an
				// empty reply.
				e.printStackTrace();
			}
		}
		return res;

	}

}
