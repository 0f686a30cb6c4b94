/*
 * Password-change request: a customer id with the old and new passwords as Strings. The class does
 * no comparison or hashing, so both passwords stay here as plain text. Serializing the object
 * writes them out as well.
 */
package com.bribedor.lazypig.cn.update_password.vo;

import java.io.Serializable;

/**
 * 修改密码请求
 */
public class Up_Password_Json_vo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String customerId;
	private String oldPassword;
	private String newPassword;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getOldPassword() {
		return oldPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}
}
