/*
 * Serializable bean holding two text values, mobile and pwd, with plain accessors and no checks.
 */
package com.bribedor.lazypig.cn.denglu.vo;

import java.io.Serializable;

/**
 * 登录请求
 */
public class Login_json implements Serializable {

	private static final long serialVersionUID = 1L;
	private String mobile;
	private String pwd;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
}
