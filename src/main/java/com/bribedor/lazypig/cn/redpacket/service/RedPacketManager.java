/*
 * Fetches the customer's red packet list from the backend as plain, unencrypted JSON. get gives a
 * lazily created shared instance holding the application context. getRedPacket_List builds a
 * RedPacket_Json with the stored customer id and an optional bid id, sends it with
 * HTTPClientUtils.requestJSON, and parses the reply into RedPacket_Result_Json or returns null.
 */
package com.bribedor.lazypig.cn.redpacket.service;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import com.elbeno.hsd.util.DiagnosisPreference;

import com.alibaba.fastjson.JSON;
import com.bribedor.lazypig.cn.redpacket.vo.RedPacket_Json;
import com.bribedor.lazypig.cn.redpacket.vo.RedPacket_Result_Json;

/**
 * App service 红包数据 管理
 */
public class RedPacketManager {

	private static final String TAG = "RedPacketManager";
	private static RedPacketManager RedPacketManager;
	private Context appContext;

	public RedPacketManager(Context appContext) {
		this.appContext = appContext;
	}

	// service获取本身
	public static RedPacketManager get(Context c) {

		if (RedPacketManager == null) {
			RedPacketManager = new RedPacketManager(c.getApplicationContext());
		}
		
		return RedPacketManager;
	}
	
	
	/**
	 * 红包列表
	 */
	@SuppressLint("NewApi")
	public RedPacket_Result_Json getRedPacket_List(String bidId) {
		
		RedPacket_Json Ask = new RedPacket_Json();
		Ask.setCustomerId(DiagnosisPreference.getUUIDByPreferenees(appContext));
		
		// The bid id is copied only when it is non-empty, so passing "" leaves it unset on the
		// request.
		if(bidId.length() >0)
		{
			Ask.setBidId(bidId);
		}

		//开始传对象到服务器端，格式为json
		String reqContent = JSON.toJSONString(Ask);

		//获取接口根目录
		String API=DiagnosisPreference.getAPi_Uri_ByPreferenees(appContext);

		if(API.isEmpty())
		{
			API = "http://api.backend.example";

		}
		
		// Unlike the recharge calls, this request goes out without DES encoding and without a
		// surrounding try.
		String resContent = HTTPClientUtils.requestJSON(API+"/myRedPacketList.xhtml", reqContent);
		RedPacket_Result_Json res = null;
		// An empty reply, or one fastjson cannot parse, gives null.
		if (!resContent.isEmpty()) {
			try {
				res = JSON.parseObject(resContent, RedPacket_Result_Json.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return  res;
	}


}
