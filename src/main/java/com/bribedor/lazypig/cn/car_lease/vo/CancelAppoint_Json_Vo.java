/*
 * Serializable bean with two text identifiers, a customer and an order, each with a plain getter
 * and setter and no checks.
 */
package com.bribedor.lazypig.cn.car_lease.vo;

import java.io.Serializable;

/**
 * 取消预约请求
 */
public class CancelAppoint_Json_Vo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String customerId;
	private String carOrderId;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCarOrderId() {
		return carOrderId;
	}

	public void setCarOrderId(String carOrderId) {
		this.carOrderId = carOrderId;
	}
}
