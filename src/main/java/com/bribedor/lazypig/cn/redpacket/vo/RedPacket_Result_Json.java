/*
 * Red packet list reply: a text status pair plus a list of RedEnvelops entries.
 */
package com.bribedor.lazypig.cn.redpacket.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 红包列表 返回
 */
public class RedPacket_Result_Json implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errcode;
	private String errmsg;
	/**
	 * The list is held as set, without a copy, so both null and empty lists reach readers.
	 */
	private List<RedEnvelops> redPackets;

	public String getErrcode() {
		return errcode;
	}

	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public List<RedEnvelops> getRedPackets() {
		return redPackets;
	}

	public void setRedPackets(List<RedEnvelops> redPackets) {
		this.redPackets = redPackets;
	}
}
