/*
 * Changes the customer's password on the server. Both old and new passwords are passed through
 * MD5.Md564 before being put in the request, which is then serialized, DES-encoded and posted; the
 * reply is DES-decoded and parsed. Any exception during the exchange is logged and leaves the
 * reply empty, so the caller gets null, as it does on an unparseable reply.
 */
package com.bribedor.lazypig.cn.update_password.service;

import android.content.Context;

import cn.bribedor.lazypig.uitil.DES;
import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import cn.bribedor.lazypig.uitil.MD5;
import com.elbeno.hsd.util.DiagnosisPreference;

import com.alibaba.fastjson.JSON;
import com.bribedor.lazypig.cn.update_password.vo.Up_Password_Json_vo;
import com.bribedor.lazypig.cn.update_password.vo.Up_Password_result_vo;

/*****
 * 
 * 修改密码Manager类
 *
 */

public class Up_PasswordManager {
	private static final String TAG = "Up_PasswordManager";
	private static Up_PasswordManager Up_PasswordManager;
	private Context appContext;
	public Up_PasswordManager(Context appContext) {
		this.appContext = appContext;
	}

	/**
	 * Returns one shared instance, created from the application context on the first call.
	 */
	public static Up_PasswordManager get(Context c) {
		if (Up_PasswordManager == null)
			Up_PasswordManager = new Up_PasswordManager(
					c.getApplicationContext());
		return Up_PasswordManager;
	}

	public Up_Password_result_vo editOldPwd(String oldpassword,String newpassword) {

		Up_Password_Json_vo Ask = new Up_Password_Json_vo();
		Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
		// Plain passwords never go into the request; only the MD5.Md564 results of both values are
		// sent.
		Ask.setOldPassword(MD5.Md564(oldpassword));
		Ask.setNewPassword(MD5.Md564(newpassword));
		String reqContent = JSON.toJSONString(Ask);
		Up_Password_result_vo res = null;
		// Empty, not null, so a failed exchange reaches the isEmpty check below and yields a null
		// result instead of an exception.
		String resContent = "";
		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if (API.isEmpty()) {
			API = "http://api.finance-app.example";
		}
		try {
			resContent = DES.decode(HTTPClientUtils.requestJSON(
					API + "/editOldPwd.xhtml",
					DES.encode(reqContent.toString())));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
			if (!resContent.isEmpty()) {
				try {
					res = JSON.parseObject(resContent,
							Up_Password_result_vo.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return res;
		}

}
