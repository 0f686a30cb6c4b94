/*
 * Registration reply: a text status pair plus a customerId String, the same field name the request
 * bodies in these packages carry.
 */
package com.bribedor.lazypig.cn.zcregister.vo;

import java.io.Serializable;

/**
 * 注册结果
 */
public class Register_result_vo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errcode;
	private String errmsg;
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
