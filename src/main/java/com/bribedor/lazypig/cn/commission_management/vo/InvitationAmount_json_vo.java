/*
 * Serializable bean carrying a single text customer identifier through a getter and setter, with
 * no checks.
 */
package com.bribedor.lazypig.cn.commission_management.vo;

import java.io.Serializable;

/**
 * 我的邀请金额请求
 */
public class InvitationAmount_json_vo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String customerId;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
}
