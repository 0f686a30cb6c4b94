/*
 * Serializable bean holding an error code and message, item and shipping details as text,
 * collected principal and revenue, a time, and a list of RepaymentRecords_result_vo entries.
 */
package com.bribedor.lazypig.cn.investment_record.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 白拿订单详情（物流、还款）
 */
public class OrderRecordDetail_item_result_vo implements Serializable {

	/**
	 * Fixed serialization version; changing it breaks reading of instances serialized with the old
	 * value.
	 */
	private static final long serialVersionUID = 1L;
	private String errcode;
	private String errmsg;
	private String itemName;
	private String itemTypeName;
	private String shipStatus;
	/**
	 * Principal and revenue are text, so summing them, e.g. "100.00" plus "5.20", needs parsing by
	 * the caller; nothing here checks they are numeric.
	 */
	private String collectingPrincipal;
	private String collectingRevenue;
	/**
	 * investTime is a plain string with no date parsing or format check.
	 */
	private String investTime;
	/**
	 * The three logistics fields are set one by one and may be partly filled; nothing requires a
	 * company when a code is present.
	 */
	private String logisticsMethod;
	private String logisticsCompany;
	private String logisticsCode;
	/**
	 * Uses the same RepaymentRecords_result_vo type as OrderRecordDetail_result_vo, so one list
	 * can move between the two without conversion; the reference is kept as given.
	 */
	private List<RepaymentRecords_result_vo> repaymentRecords;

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

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getItemTypeName() {
		return itemTypeName;
	}

	public void setItemTypeName(String itemTypeName) {
		this.itemTypeName = itemTypeName;
	}

	public String getShipStatus() {
		return shipStatus;
	}

	public void setShipStatus(String shipStatus) {
		this.shipStatus = shipStatus;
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

	public String getInvestTime() {
		return investTime;
	}

	public void setInvestTime(String investTime) {
		this.investTime = investTime;
	}

	public String getLogisticsMethod() {
		return logisticsMethod;
	}

	public void setLogisticsMethod(String logisticsMethod) {
		this.logisticsMethod = logisticsMethod;
	}

	public String getLogisticsCompany() {
		return logisticsCompany;
	}

	public void setLogisticsCompany(String logisticsCompany) {
		this.logisticsCompany = logisticsCompany;
	}

	public String getLogisticsCode() {
		return logisticsCode;
	}

	public void setLogisticsCode(String logisticsCode) {
		this.logisticsCode = logisticsCode;
	}

	public List<RepaymentRecords_result_vo> getRepaymentRecords() {
		return repaymentRecords;
	}

	public void setRepaymentRecords(List<RepaymentRecords_result_vo> repaymentRecords) {
		this.repaymentRecords = repaymentRecords;
	}
}
