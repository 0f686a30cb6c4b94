/*
 * Serializable bean carrying a customer identifier and a bid identifier as text, with plain
 * accessors and no checks on either.
 */
package com.bribedor.lazypig.cn.investor.vo;

import java.io.Serializable;

/**
 * 投标情况 请求
 */
public class Investor_Json_vo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String customerId;
	private String bidId;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getBidId() {
		return bidId;
	}

	public void setBidId(String bidId) {
		this.bidId = bidId;
	}
}
