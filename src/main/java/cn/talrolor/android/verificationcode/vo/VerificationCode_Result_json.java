/*
 * Response bean with only an error code and a message, both strings that stay null until set.
 */
package cn.talrolor.android.verificationcode.vo;

import java.io.Serializable;

/**
 * 获取验证码返回
 */
public class VerificationCode_Result_json implements Serializable {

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
