/*
 * Serializable bean holding one text customer identifier, exposed through a plain getter and
 * setter.
 */
package com.bribedor.lazypig.cn.denglu.vo;

import java.io.Serializable;

/**
 * 我的账户 请求
 */
public class AccountDetailNew_json_vo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String customerId;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
}
