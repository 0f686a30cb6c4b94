/*
 * Serializable value holder pairing a customer id with a head image string, filled through setters
 * and read back through getters for a head picture upload.
 */
package cn.talrolor.android.updateuser.vo;

import java.io.Serializable;

public class Heand_Pic_Upload implements Serializable {
	/**
	 * 序列
	 */
	private static final long serialVersionUID = 1L;
	private String customerId;// 用户编号
	private String headImage;// 头像
	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getHeadImage() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

}
