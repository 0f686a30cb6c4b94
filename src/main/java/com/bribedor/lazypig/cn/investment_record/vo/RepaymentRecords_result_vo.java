/*
 * Serializable bean with four text values for one repayment entry: amount, type, status and time.
 */
package com.bribedor.lazypig.cn.investment_record.vo;

import java.io.Serializable;

/**
 * 一条还款记录
 */
public class RepaymentRecords_result_vo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Amount and repaymentTime are stored as strings, so parsing and any ordering by time are left
	 * to whoever reads the list.
	 */
	private String amount;
	private String type;
	private String status;
	private String repaymentTime;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRepaymentTime() {
		return repaymentTime;
	}

	public void setRepaymentTime(String repaymentTime) {
		this.repaymentTime = repaymentTime;
	}
}
