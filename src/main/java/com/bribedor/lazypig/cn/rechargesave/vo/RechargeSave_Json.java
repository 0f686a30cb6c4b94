/*
 * Request body for a top-up or a withdrawal: a customer id plus two amount Strings. Both amounts
 * live in one class, so a caller sets the one its call needs and the other stays null.
 */
package com.bribedor.lazypig.cn.rechargesave.vo;

import java.io.Serializable;

/**
 * 充值、提现 请求
 */
public class RechargeSave_Json implements Serializable {

	private static final long serialVersionUID = 1L;
	private String customerId;
	private String rechargeMoney;
	private String withdrawMoney;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getRechargeMoney() {
		return rechargeMoney;
	}

	public void setRechargeMoney(String rechargeMoney) {
		this.rechargeMoney = rechargeMoney;
	}

	public String getWithdrawMoney() {
		return withdrawMoney;
	}

	public void setWithdrawMoney(String withdrawMoney) {
		this.withdrawMoney = withdrawMoney;
	}
}
