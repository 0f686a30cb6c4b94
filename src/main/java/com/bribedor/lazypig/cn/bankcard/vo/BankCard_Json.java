package com.bribedor.lazypig.cn.bankcard.vo;

import java.io.Serializable;

public  class BankCard_Json implements Serializable {

	private static final long serialVersionUID = 1L;

	String customerId;

	/**
	 * @return the customerId
	 */
	public String getCustomerId() {
		return customerId;
	}

	/**
	 * @param customerId
	 *            the customerId to set
	 */
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
}
