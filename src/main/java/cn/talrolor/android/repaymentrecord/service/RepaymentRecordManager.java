/*
 * Fetches the repayment records of one investment from the server through one instance shared
 * across the process. get wraps the application context on the first call and returns that same
 * instance afterwards. myRepaymentRecord_list reads the base address from preferences on each
 * call, sends the investId as JSON and parses the reply into RepaymentRecord_Json_Result.
 */
package cn.talrolor.android.repaymentrecord.service;

import android.content.Context;

import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import cn.talrolor.android.repaymentrecord.po.RepaymentRecord_Json;
import cn.talrolor.android.repaymentrecord.po.RepaymentRecord_Json_Result;

import com.alibaba.fastjson.JSON;
import com.elbeno.hsd.util.DiagnosisPreference;

public class RepaymentRecordManager {

	private static RepaymentRecordManager RepaymentRecordManager;
	private Context appContext;
	private static final String TAG = "RepaymentRecordManager";

	public RepaymentRecordManager(Context appContext) {
		this.appContext = appContext;
	}

	/**
	 * Creates the instance only on the first call; later calls return it whatever context they
	 * pass.
	 */
	public static RepaymentRecordManager get(Context context) {
		if (RepaymentRecordManager == null) {
			RepaymentRecordManager = new RepaymentRecordManager(context
					.getApplicationContext());
		}
		return RepaymentRecordManager;
	}

	public RepaymentRecord_Json_Result myRepaymentRecord_list(String investId) {
		RepaymentRecord_Json Ask = new RepaymentRecord_Json();
		Ask.setInvestId(investId);
		// 将对象转化为JSON
		String reqContent = JSON.toJSONString(Ask);

		// 向服务器发送数据请求准备
		String resContent = "";
		RepaymentRecord_Json_Result res = null;

		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);// 从配置文件中拿到ip地址
		// An empty stored base address falls back to the built-in default before the endpoint path
		// is appended.
		if (API.isEmpty()) {
			API = "http://api.finance-app.example";
		}

		resContent = HTTPClientUtils.requestJSON(API + "/myRepaymentRecord.xhtml", reqContent);

		// An empty reply, or one fastjson cannot parse, leaves res null, so callers must check for
		// null.
		if (!resContent.isEmpty()) {
			try {
				res = JSON.parseObject(resContent,
						RepaymentRecord_Json_Result.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return res;
	}
}
