/*
 * Holds the invitation-amount reply, which fastjson fills through the setters by matching JSON
 * keys to property names. Every value, including the amounts, is kept as a string.
 */
package com.bribedor.lazypig.cn.commission_management.vo;

import java.io.Serializable;

/**
 * 我的邀请金额
 *
 */
public class InvitationAmount_result_vo implements Serializable {

	/**
	 * Kept fixed so that Java serialization of this object stays compatible as long as its fields
	 * do.
	 */
	private static final long serialVersionUID = 1L;
/**
 * Error code and message sent with the reply; this class only carries them and does not interpret
 * them.
 */
private String errcode;
private String errmsg;
/**
 * Held as text, so callers must parse it before doing arithmetic; the same holds for
 * lastMonthCommission.
 */
private String currentMonthCommission;//返回的本月邀请金额
private String lastMonthCommission;//返回的上月邀请金额
private String status;//返回 我的邀请控制隐藏和显示状态字段  ，返回0为隐藏 1为显示
private String commissionRuleUrl; //当【邀请计算规则】(邀请规则说明的网址)
private String issueExplain;//返回  【金额算发说明】

/**
 * Filled from the reply key that matches the invteCode getter and setter as spelled, so renaming
 * them would change the key that is read.
 */
private String invteCode;//返回 邀请码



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
public String getCurrentMonthCommission() {
	return currentMonthCommission;
}
public void setCurrentMonthCommission(String currentMonthCommission) {
	this.currentMonthCommission = currentMonthCommission;
}
public String getLastMonthCommission() {
	return lastMonthCommission;
}
public void setLastMonthCommission(String lastMonthCommission) {
	this.lastMonthCommission = lastMonthCommission;
}
public String getStatus() {
	return status;
}
public void setStatus(String status) {
	this.status = status;
}



public String getCommissionRuleUrl() {
	return commissionRuleUrl;
}
public void setCommissionRuleUrl(String commissionRuleUrl) {
	this.commissionRuleUrl = commissionRuleUrl;
}
public String getIssueExplain() {
	return issueExplain;
}
public void setIssueExplain(String issueExplain) {
	this.issueExplain = issueExplain;
}
public String getInvteCode() {
	return invteCode;
}
public void setInvteCode(String invteCode) {
	this.invteCode = invteCode;
}



}
