/*
 * Request body for the referrer query, carrying only the customer id, which fastjson reads through
 * its getter.
 */
package cn.talrolor.android.referre.vo;

import java.io.Serializable;

public class Referrer_Json implements Serializable {

	private static final long serialVersionUID = 1L;
	String customerId;// 消费者id

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

}
