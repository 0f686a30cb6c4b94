/*
 * Serializable bean with four text properties and plain accessors.
 */
package com.bribedor.lazypig.cn.car_lease.vo;

import java.io.Serializable;

/**
 * 预约/支付请求
 */
public class Appoint_Json_Vo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String customerId;
	private String payId;
	/**
	 * The amount is held as a String, so any parsing, rounding or range check falls to the code
	 * that reads it; an unparsable value is stored without complaint.
	 */
	private String amount;
	private String type;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getPayId() {
		return payId;
	}

	public void setPayId(String payId) {
		this.payId = payId;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
