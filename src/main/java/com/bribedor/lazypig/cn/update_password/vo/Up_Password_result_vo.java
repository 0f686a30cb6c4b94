/*
 * Password-change reply with only a text status code and message; readers decide the outcome from
 * errcode.
 */
package com.bribedor.lazypig.cn.update_password.vo;

import java.io.Serializable;

/**
 * 修改密码结果
 */
public class Up_Password_result_vo implements Serializable {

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
