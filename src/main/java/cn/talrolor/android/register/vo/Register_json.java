/*
 * Request bean with customer id, password and referrer code strings. The password sits in a plain
 * String field, so it is part of any serialized form of the object.
 */
package cn.talrolor.android.register.vo;

import java.io.Serializable;

/**
 * 设置密码（短信登录后）请求
 */
public class Register_json implements Serializable {

	private static final long serialVersionUID = 1L;
	private String customerId;
	private String pwd;
	private String referrerCode;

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

	public String getReferrerCode() {
		return referrerCode;
	}

	public void setReferrerCode(String referrerCode) {
		this.referrerCode = referrerCode;
	}
}
