/*
 * Request body for the account-detail call, carrying only the customer id that
 * AccountDetailManager serializes to JSON.
 */
package cn.talrolor.android.accountdetail.po;

import java.io.Serializable;

//获取我的账户信息
public class AccountDetail_Json  implements  Serializable{

	private static final long serialVersionUID = 1L;
	String customerId;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
	
}
