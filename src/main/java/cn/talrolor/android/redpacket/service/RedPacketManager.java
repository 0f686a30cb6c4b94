/*
 * Retrieves the current customer's red packet records, optionally narrowed to one order. The
 * request is built from the customer id in preferences and posted as JSON to the API host. The
 * reply is parsed into RedPacket_Result_Json, or null is returned if the reply is empty or cannot
 * be parsed. One instance with the application context is cached statically.
 */
package cn.talrolor.android.redpacket.service;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import cn.talrolor.android.redpacket.vo.RedPacket_Json;
import cn.talrolor.android.redpacket.vo.RedPacket_Result_Json;

import com.alibaba.fastjson.JSON;
import com.elbeno.hsd.util.DiagnosisPreference;

/**
 * 红包记录管理器
 */
public class RedPacketManager {
	private static final String TAG = "RedPacketManager";
	private static RedPacketManager RedPacketManager;//实体
	private Context appContext;
	
	public RedPacketManager(Context appContext) {
		this.appContext = appContext;
	}

	public static RedPacketManager get(Context c) {
		if (RedPacketManager == null) {
			RedPacketManager = new RedPacketManager(c.getApplicationContext());
		}
		return RedPacketManager;
	}

	
	/**
	 * 获取红包记录列表
	 * @param orderNo 订单号，为空时不传
	 * @return
	 */
	@SuppressLint("NewApi")
	public RedPacket_Result_Json getRedPacket_List(String orderNo) {
		RedPacket_Json Ask = new RedPacket_Json();
		Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
		// orderNo must be non-null. An empty string leaves the order field null, and fastjson
		// omits null fields from the JSON by default.
		if (orderNo.length() > 0) {
			Ask.setOrderNo(orderNo);//订单编号
		}
		// 组装成json串
		String reqContent = JSON.toJSONString(Ask);
		String API = DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);
		if (API.isEmpty()) {
			API = "http://api.service.example";
		}
		reqContent = HTTPClientUtils.requestJSON(API +  "/myRedPacket.xhtml", reqContent);
		RedPacket_Result_Json res = null;
		if (!reqContent.isEmpty()) try {
			res = JSON.parseObject(reqContent, RedPacket_Result_Json.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
		
	}
}
