/*
 * Serializable bean describing one bid with seventeen text properties, including its own error
 * code and message, all exposed through plain getters and setters.
 */
package com.bribedor.lazypig.cn.investingbids.vo;

import java.io.Serializable;

/**
 * 标信息（列表的一项，或标详情）
 */
public class Investingbids_item_result_vo implements Serializable {

	/**
	 * Fixed serialization version; a serialized instance only reads back into a class declaring
	 * the same value.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The error fields let an instance stand alone as a whole response, while
	 * Investingbids_result_vo holds instances of this class in its bids list, where these two
	 * fields may simply stay null.
	 */
	private String errcode;
	private String errmsg;
	private String bidId;
	private String bidCode;
	private String bidName;
	private String bidImagePath;
	/**
	 * yearRate and the amount fields below are text, so a value such as "8.5" needs parsing before
	 * any arithmetic, and no relation between totalAmount, loanRemain and investAmountMin is
	 * checked.
	 */
	private String yearRate;
	private String dateModel;
	private String totalAmount;
	private String loanRemain;
	private String investAmountMin;
	/**
	 * The key and value of the repayment method are separate strings; setting one does not update
	 * the other.
	 */
	private String repaymentMethodKey;
	private String repaymentMethodValue;
	/**
	 * statusCode and statusName follow the same pattern and can drift apart if only one is set.
	 */
	private String statusCode;
	private String statusName;
	/**
	 * remainTime and totalInvestor are free text too; no unit or count range is enforced.
	 */
	private String remainTime;
	private String totalInvestor;

	public String getErrcode() {
		return errcode;
	}

	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public String getBidId() {
		return bidId;
	}

	public void setBidId(String bidId) {
		this.bidId = bidId;
	}

	public String getBidCode() {
		return bidCode;
	}

	public void setBidCode(String bidCode) {
		this.bidCode = bidCode;
	}

	public String getBidName() {
		return bidName;
	}

	public void setBidName(String bidName) {
		this.bidName = bidName;
	}

	public String getBidImagePath() {
		return bidImagePath;
	}

	public void setBidImagePath(String bidImagePath) {
		this.bidImagePath = bidImagePath;
	}

	public String getYearRate() {
		return yearRate;
	}

	public void setYearRate(String yearRate) {
		this.yearRate = yearRate;
	}

	public String getDateModel() {
		return dateModel;
	}

	public void setDateModel(String dateModel) {
		this.dateModel = dateModel;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getLoanRemain() {
		return loanRemain;
	}

	public void setLoanRemain(String loanRemain) {
		this.loanRemain = loanRemain;
	}

	public String getInvestAmountMin() {
		return investAmountMin;
	}

	public void setInvestAmountMin(String investAmountMin) {
		this.investAmountMin = investAmountMin;
	}

	public String getRepaymentMethodKey() {
		return repaymentMethodKey;
	}

	public void setRepaymentMethodKey(String repaymentMethodKey) {
		this.repaymentMethodKey = repaymentMethodKey;
	}

	public String getRepaymentMethodValue() {
		return repaymentMethodValue;
	}

	public void setRepaymentMethodValue(String repaymentMethodValue) {
		this.repaymentMethodValue = repaymentMethodValue;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public String getRemainTime() {
		return remainTime;
	}

	public void setRemainTime(String remainTime) {
		this.remainTime = remainTime;
	}

	public String getTotalInvestor() {
		return totalInvestor;
	}

	public void setTotalInvestor(String totalInvestor) {
		this.totalInvestor = totalInvestor;
	}
}
