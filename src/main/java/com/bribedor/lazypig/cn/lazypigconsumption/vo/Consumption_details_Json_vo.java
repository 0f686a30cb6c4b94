/*
 * Serializable bean carrying two text identifiers, a customer and an item, through plain getters
 * and setters, with no validation.
 */
package com.bribedor.lazypig.cn.lazypigconsumption.vo;

import java.io.Serializable;

/**
 * 白拿商品详情 Json
 */
public class Consumption_details_Json_vo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String customerId;
	private String itemId;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
}
