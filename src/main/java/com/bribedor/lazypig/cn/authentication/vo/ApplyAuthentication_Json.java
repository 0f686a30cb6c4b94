package com.bribedor.lazypig.cn.authentication.vo;

import java.io.Serializable;

public  class ApplyAuthentication_Json implements Serializable {

	private static final long serialVersionUID = 1L;

	String trueName;

	String IdNumber;

	String customerId;

	/**
	 * @return the idNumber
	 */
	public String getIdNumber() {
		return IdNumber;
	}

	/**
	 * @param idNumber
	 *            the idNumber to set
	 */
	public void setIdNumber(String idNumber) {
		IdNumber = idNumber;
	}

	/**
	 * @return the trueName
	 */
	public String getTrueName() {
		return trueName;
	}

	/**
	 * @param trueName
	 *            the trueName to set
	 */
	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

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
