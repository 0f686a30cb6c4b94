/*
 * Response bean with an error code and a message, plus a customer id, a password-set flag and a
 * referrer code, all held as strings.
 */
package cn.talrolor.android.verificationcode.vo;

import java.io.Serializable;

/**
 * 校验验证码返回：客户id，是否已设密码，推荐人
 */
public class VerificateMobile_Result_Json implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errcode;
	private String errmsg;
	private String customerId;
	/**
	 * Held as a String, not a boolean, so callers compare its text themselves.
	 */
	private String isSetPwd;
	private String referrerCode;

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

	public String getIsSetPwd() {
		return isSetPwd;
	}

	public void setIsSetPwd(String isSetPwd) {
		this.isSetPwd = isSetPwd;
	}

	public String getReferrerCode() {
		return referrerCode;
	}

	public void setReferrerCode(String referrerCode) {
		this.referrerCode = referrerCode;
	}
}
