/*
 * Holds the account-detail reply, parsed by fastjson: an error code and message, plus the
 * account's totals, balance, frozen amount and amounts not yet received. All values stay strings,
 * so callers parse any figure they need as a number.
 */
package cn.talrolor.android.accountdetail.po;

import java.io.Serializable;

//获取我的账户返回的结果集
public class AccountDetail_Result_Json implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * errcode and errmsg come back alongside the account figures; any check for success is left to
	 * the caller.
	 */
	String errcode;
	String errmsg;
	String id;
	/**
	 * Money values are text from the server, so no rounding or currency handling happens here.
	 */
	String cumulativeGain;
	String accumulatedInvestment;
	String freezingAmount;
	String accountBalance;
	/**
	 * notReceivedAmount and notReceivedInterest are separate fields, and this class does not add
	 * them together.
	 */
	String notReceivedAmount;
	String notReceivedInterest;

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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCumulativeGain() {
		return cumulativeGain;
	}

	public void setCumulativeGain(String cumulativeGain) {
		this.cumulativeGain = cumulativeGain;
	}

	public String getAccumulatedInvestment() {
		return accumulatedInvestment;
	}

	public void setAccumulatedInvestment(String accumulatedInvestment) {
		this.accumulatedInvestment = accumulatedInvestment;
	}

	public String getFreezingAmount() {
		return freezingAmount;
	}

	public void setFreezingAmount(String freezingAmount) {
		this.freezingAmount = freezingAmount;
	}

	public String getAccountBalance() {
		return accountBalance;
	}

	public void setAccountBalance(String accountBalance) {
		this.accountBalance = accountBalance;
	}

	public String getNotReceivedAmount() {
		return notReceivedAmount;
	}

	public void setNotReceivedAmount(String notReceivedAmount) {
		this.notReceivedAmount = notReceivedAmount;
	}

	public String getNotReceivedInterest() {
		return notReceivedInterest;
	}

	public void setNotReceivedInterest(String notReceivedInterest) {
		this.notReceivedInterest = notReceivedInterest;
	}

}
