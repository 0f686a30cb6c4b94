/*
 * Fetches the category list by reading the server base address from preferences, posting an empty
 * body to the category path and parsing the JSON reply into a result object. It returns null when
 * the reply is empty or fails to parse. One shared instance comes from get.
 */
package com.bribedor.lazypig.cn.ChoseCategory.service;

import android.content.Context;

import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import com.elbeno.hsd.util.DiagnosisPreference;

import com.alibaba.fastjson.JSON;
import com.bribedor.lazypig.cn.ChoseCategory.vo.ChoseCategory_result_vo;

public class ChoseCategoryManager {
	private static final String TAG = "ChoseCategoryManager";

	private static ChoseCategoryManager ChoseCategoryManager;

	private Context appContext;

	public ChoseCategoryManager(Context c) {
		appContext = c;
	}

	/**
	 * 返回ChoseCategoryManager
	 * 
	 * @param c
	 * @return ChoseCategoryManager对象
	 */
	public static ChoseCategoryManager get(Context c) {
		// Built on the first call and reused after that, holding the application context rather
		// than the caller's.
		if (ChoseCategoryManager == null) {
			ChoseCategoryManager = new ChoseCategoryManager(
					c.getApplicationContext());
		}
		return ChoseCategoryManager;
	}

	/**
	 * 获取分类信息
	 * 
	 * @return
	 */
	public ChoseCategory_result_vo getchoseCategory() {
		String reqContent = "";
		String resContent = "";
		ChoseCategory_result_vo res = null;
		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if (API.isEmpty()) {
			API = "http://api.finance.example";
		}
		resContent = HTTPClientUtils.requestJSON(API
				+ "/free/choseCategoryNew.xhtml", reqContent);
		if (!resContent.isEmpty()) {
			try {
				res = JSON.parseObject(resContent, ChoseCategory_result_vo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;

	}

}
