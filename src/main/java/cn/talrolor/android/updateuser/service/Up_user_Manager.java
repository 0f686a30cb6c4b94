/*
 * Uploads the customer's head image file together with form parameters, through one shared
 * instance from get. HeandFileUploadToServer builds a string map of the stored customer id and the
 * image path. It passes that map with the file to HTTPClientUtils.uploadheadPic at the configured
 * base address, then parses the reply with fastjson.
 */
package cn.talrolor.android.updateuser.service;

import android.content.Context;

import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import cn.talrolor.android.updateuser.vo.Heand_Pic_Upload;
import cn.talrolor.android.updateuser.vo.Heand_Pic_UploadResult;

import com.alibaba.fastjson.JSON;
import com.elbeno.hsd.util.DiagnosisPreference;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class Up_user_Manager {
	private static Up_user_Manager Up_user_Manager;
	private Context appContext;
	private static final String TAG = "Up_user_Manager";

	public Up_user_Manager(Context appContext) {
		this.appContext = appContext;
	}

	public static Up_user_Manager get(Context context) {
		if (Up_user_Manager == null) {
			Up_user_Manager = new Up_user_Manager(
					context.getApplicationContext());
		}
		return Up_user_Manager;
	}

	/**
	 * Returns null when the server reply is empty or cannot be parsed into Heand_Pic_UploadResult.
	 */
	public Heand_Pic_UploadResult HeandFileUploadToServer(Heand_Pic_Upload upload) {

		Map<String, String> param = new HashMap<String, String>();

		param.put("customerId",
				DiagnosisPreference.getUUIDByPreferenees(appContext));
		// The same getHeadImage string is sent as the headImage parameter and also used as the
		// local path of the File uploaded below.
		param.put("headImage", upload.getHeadImage());

		// 向服务器发送数据请求准备
		String resContent = "";
		Heand_Pic_UploadResult res = null;

		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);// 从配置文件中拿到ip地址
		if (API.isEmpty()) {
			API = "http://api.finance-app.example";
		}

		// Uses uploadheadPic with the parameter map and the file instead of requestJSON, so no
		// JSON request body is built here.
		resContent = HTTPClientUtils.uploadheadPic(
				API + "/updateHeadImage.xhtml", param,
				new File(upload.getHeadImage()));

		// A parse error is printed and res stays null, matching how the other managers report
		// failure.
		if (!resContent.isEmpty()) {
			try {
				res = JSON.parseObject(resContent,
						Heand_Pic_UploadResult.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return res;
	}
}
