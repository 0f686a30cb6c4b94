/*
 * Registration request shared by several steps. Each step sets only what it needs, so unset fields
 * stay null, and nothing here requires any field, referrerCode included. pwd is held as plain
 * text.
 */
package com.bribedor.lazypig.cn.zcregister.vo;

import java.io.Serializable;

/**
 * 注册请求（获取验证码、验证、设置密码）
 */
public class Register_Json_vo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String mobile;
	private String verifyCode;
	private String pwd;
	private String referrerCode;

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

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getReferrerCode() {
		return referrerCode;
	}

	public void setReferrerCode(String referrerCode) {
		this.referrerCode = referrerCode;
	}
}
