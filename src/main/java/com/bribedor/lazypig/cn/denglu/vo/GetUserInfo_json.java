/*
 * Serializable bean wrapping one text customer identifier with a plain getter and setter.
 */
package com.bribedor.lazypig.cn.denglu.vo;

import java.io.Serializable;

/**
 * 获取用户资料 请求
 */
public class GetUserInfo_json implements Serializable {

	private static final long serialVersionUID = 1L;
	private String customerId;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
}
