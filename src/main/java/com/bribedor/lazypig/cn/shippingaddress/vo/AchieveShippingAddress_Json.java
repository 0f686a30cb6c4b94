/*
 * Request body carrying only a customer id for fetching the address list. The id is stored as
 * given and is null until set.
 */
package com.bribedor.lazypig.cn.shippingaddress.vo;

import java.io.Serializable;

/**
 * 获取收货地址列表 Json
 */
public class AchieveShippingAddress_Json implements Serializable {

	private static final long serialVersionUID = 1L;
	private String customerId;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
}
