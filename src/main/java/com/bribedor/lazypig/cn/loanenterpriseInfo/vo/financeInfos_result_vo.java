/*
 * One year's income and profit row; all three fields are Strings.
 */
package com.bribedor.lazypig.cn.loanenterpriseInfo.vo;

import java.io.Serializable;

/**
 * 企业财务信息（一年）
 */
public class financeInfos_result_vo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * year is text, so a list sorted on it orders lexically: "9" comes after "10".
	 */
	private String year;
	private String income;
	private String profit;

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getIncome() {
		return income;
	}

	public void setIncome(String income) {
		this.income = income;
	}

	public String getProfit() {
		return profit;
	}

	public void setProfit(String profit) {
		this.profit = profit;
	}
}
