/*
 * Serializable request body carrying only the mobile number; fastjson writes it as a single mobile
 * field through its getter.
 */
package cn.talrolor.android.verificationcode.vo;

import java.io.Serializable;

public class VerificationCode_json implements Serializable {
	private static final long serialVersionUID = 1L;
	String mobile;// 手机号

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
