/*
 * Request body for an identity-verification application, carrying the id number, real name and
 * customer id that AuthenticationManager serializes to JSON.
 */
package cn.talrolor.android.authentication.vo;

import java.io.Serializable;

//提交身份验证申请
public class ApplyAuthentication_Json implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * The field name starts with a capital letter, but access goes through the getIdNumber and
	 * setIdNumber pair.
	 */
	String IdNumber;
	String trueName;
	String customerId;
	public String getIdNumber() {
		return IdNumber;
	}
	public void setIdNumber(String idNumber) {
		IdNumber = idNumber;
	}
	public String getTrueName() {
		return trueName;
	}
	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}
	public String getCustomerId() {
		return customerId;
	}
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
	
}
