/*
 * Holds the account-summary reply that GetUserInfoManager.myAccountDetailNew parses after
 * DES-decoding it; fastjson fills it through the setters by matching JSON keys to property names.
 * All amounts and the points count are stored as strings, so callers must parse them before
 * comparing or adding.
 */
package com.bribedor.lazypig.cn.denglu.vo;

import java.io.Serializable;

/**
 * 我的账户 
 *
 */
public class AccountDetailNew_result_vo implements Serializable {

	/**
	 * Kept fixed so that Java serialization of this object stays compatible as long as its fields
	 * do.
	 */
	private static final long serialVersionUID = 1L;
    /**
     * Error code and message sent with the reply; this class only carries them.
     */
    private String errcode;
    private String errmsg;

    /**
     * Each of these amounts is read on its own from the reply; the class does not check that they
     * add up or relate to one another.
     */
    private String balance;//可用余额
    private String collectingPrincipal;//待收本金
    private String collectingRevenue;//待收收益
    private String blockedAmount;//待提现金额
    private String redPacketTotalMoney;//福利总金额
   

    /**
     * Taken exactly as the server sends them, with no range or format check, the same as
     * usablePoints below.
     */
    private String totalInvestment;  //累计投资
    private String totalRevenue;//累计收益
    private String usablePoints;//可用积分

   
    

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


	public String getBalance() {
		return balance;
	}


	public void setBalance(String balance) {
		this.balance = balance;
	}


	public String getCollectingPrincipal() {
		return collectingPrincipal;
	}


	public void setCollectingPrincipal(String collectingPrincipal) {
		this.collectingPrincipal = collectingPrincipal;
	}


	public String getCollectingRevenue() {
		return collectingRevenue;
	}


	public void setCollectingRevenue(String collectingRevenue) {
		this.collectingRevenue = collectingRevenue;
	}


	public String getBlockedAmount() {
		return blockedAmount;
	}


	public void setBlockedAmount(String blockedAmount) {
		this.blockedAmount = blockedAmount;
	}


	public String getRedPacketTotalMoney() {
		return redPacketTotalMoney;
	}


	public void setRedPacketTotalMoney(String redPacketTotalMoney) {
		this.redPacketTotalMoney = redPacketTotalMoney;
	}


	public String getTotalInvestment() {
		return totalInvestment;
	}


	public void setTotalInvestment(String totalInvestment) {
		this.totalInvestment = totalInvestment;
	}


	public String getTotalRevenue() {
		return totalRevenue;
	}


	public void setTotalRevenue(String totalRevenue) {
		this.totalRevenue = totalRevenue;
	}


	public String getUsablePoints() {
		return usablePoints;
	}


	public void setUsablePoints(String usablePoints) {
		this.usablePoints = usablePoints;
	}





}
