/*
 * Carries only a text status code and its message, with no payload, so callers judge the outcome
 * from errcode alone.
 */
package com.bribedor.lazypig.cn.shippingaddress.vo;

import java.io.Serializable;

/**
 * 保存/删除收货地址 返回
 */
public class EditShippingAddress_Json_Result implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errcode;
	private String errmsg;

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
}
