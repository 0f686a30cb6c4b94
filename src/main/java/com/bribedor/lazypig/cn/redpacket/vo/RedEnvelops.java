/*
 * A serializable bean for one red packet, with its id, amount, days left to use, status, term type
 * and minimum amount needed to use it. Every field is a String, including amounts and day counts,
 * so callers parse numbers themselves.
 */
package com.bribedor.lazypig.cn.redpacket.vo;

import java.io.Serializable;

/**
 * 赏金（红包）使用情况
 */
public class RedEnvelops  implements Serializable{

	/**
	 * A fixed serialVersionUID keeps serialized instances readable while the class's fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	String redPacketId;//唯一标识符
	
	String amount;//红包金额
	
	String restUseDays;//红包剩余可用天数
	
	/**
	 * The status is compared as text: "0" means expired, "1" means unused and "2" means used.
	 */
	String status;//红包状态，0-过期；1-未使用；2-已使用
	
	String nperType;//期限类型，maturity：到期还本   during：等额本息
	
	String minInvestAmount;//最少使用金额
	
	
	
	public String getRedPacketId() {
		return redPacketId;
	}
	public void setRedPacketId(String redPacketId) {
		this.redPacketId = redPacketId;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getRestUseDays() {
		return restUseDays;
	}
	public void setRestUseDays(String restUseDays) {
		this.restUseDays = restUseDays;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getNperType() {
		return nperType;
	}
	public void setNperType(String nperType) {
		this.nperType = nperType;
	}
	public String getMinInvestAmount() {
		return minInvestAmount;
	}
	public void setMinInvestAmount(String minInvestAmount) {
		this.minInvestAmount = minInvestAmount;
	}
	

}
