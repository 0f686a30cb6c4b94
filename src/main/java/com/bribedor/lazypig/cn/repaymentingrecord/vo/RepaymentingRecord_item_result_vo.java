/*
 * One pending-receipt row: due time, type, amount and bid name, all Strings.
 */
package com.bribedor.lazypig.cn.repaymentingrecord.vo;

import java.io.Serializable;

/**
 * 一条待收
 */
public class RepaymentingRecord_item_result_vo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Time and amount are unparsed text. Sorting by repaymentTime compares strings, which orders
	 * correctly only if every value shares one fixed-width format.
	 */
	private String repaymentTime;
	private String type;
	private String amount;
	private String bidName;

	public String getRepaymentTime() {
		return repaymentTime;
	}

	public void setRepaymentTime(String repaymentTime) {
		this.repaymentTime = repaymentTime;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getBidName() {
		return bidName;
	}

	public void setBidName(String bidName) {
		this.bidName = bidName;
	}
}
