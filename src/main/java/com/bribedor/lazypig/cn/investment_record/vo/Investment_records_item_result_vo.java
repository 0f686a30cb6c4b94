/*
 * Carries one investment entry from a record-list reply, as plain string bean properties.
 */
package com.bribedor.lazypig.cn.investment_record.vo;

import java.io.Serializable;

public class Investment_records_item_result_vo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String bidName;
	/**
	 * Kept as the raw string the server returns, with no check against a set of known values.
	 */
	private String status;
	private String collectingPrincipal;
	private String collectingRevenue;
	private String investTime;
	/**
	 * This is the value that myRepaymentRecordDetail takes to fetch the repayment detail for this
	 * entry.
	 */
	private String investId;
	public String getBidName() {
		return bidName;
	}
	public void setBidName(String bidName) {
		this.bidName = bidName;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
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
	public String getInvestId() {
		return investId;
	}
	public void setInvestId(String investId) {
		this.investId = investId;
	}
	
	
}
