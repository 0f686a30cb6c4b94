/*
 * Request bean pairing a mobile number with a verify code, both strings, with plain accessors.
 */
package cn.talrolor.android.verificationcode.vo;

import java.io.Serializable;

/**
 * 校验验证码请求
 */
public class VerificateMobile_Json implements Serializable {

	private static final long serialVersionUID = 1L;
	private String mobile;
	private String verifyCode;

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
}
