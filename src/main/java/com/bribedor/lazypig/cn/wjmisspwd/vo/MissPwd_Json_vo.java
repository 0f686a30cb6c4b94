/*
 * One request shape shared by the reset-password steps, so each step fills only the fields it
 * needs and leaves the others null. The mobile and verifyCode pair and the customerId and pwd pair
 * are independent fields. pwd is kept here as plain text.
 */
package com.bribedor.lazypig.cn.wjmisspwd.vo;

import java.io.Serializable;

/**
 * 忘记密码请求（获取验证码、验证、重设密码）
 */
public class MissPwd_Json_vo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String mobile;
	private String verifyCode;
	private String customerId;
	private String pwd;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
}
