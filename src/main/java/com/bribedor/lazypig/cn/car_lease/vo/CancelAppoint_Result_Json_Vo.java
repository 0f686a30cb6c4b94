/*
 * Serializable bean holding only an error code and message as text; an instance with both null is
 * possible since nothing is required.
 */
package com.bribedor.lazypig.cn.car_lease.vo;

import java.io.Serializable;

/**
 * 取消预约结果
 */
public class CancelAppoint_Result_Json_Vo implements Serializable {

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
