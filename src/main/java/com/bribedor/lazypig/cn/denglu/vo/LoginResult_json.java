/*
 * Serializable bean returning an error code, an error message and a customer identifier, all text
 * and all null until set.
 */
package com.bribedor.lazypig.cn.denglu.vo;

import java.io.Serializable;

/**
 * 登录结果
 */
public class LoginResult_json implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errcode;
	private String errmsg;
	/**
	 * Nothing clears customerId when an error code is set, so both may be present on one instance.
	 */
	private String customerId;

	public String getErrcode() {
		return errcode;
	}

	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
}
