/*
 * Carries one order entry from an investment-record reply, with string properties that fastjson
 * can fill through the setters.
 */
package com.bribedor.lazypig.cn.investment_record.vo;

import java.io.Serializable;

/**
 * Every value, including the principal, the revenue and the time, is a String, so formatting and
 * number parsing are left to the code that reads it.
 */
public class Investment_record_orderitem_result_vo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * This id and bidRecordId correspond to the two ids that myOrderRecordDetail sends, so an
	 * entry can be used to ask for its detail.
	 */
	private String orderRecordId;
	private String bidRecordId;
	private String itemName;
	private String itemTypeName;
	private String collectingPrincipal;
	private String collectingRevenue;
	private String investTime;
	/**
	 * Stored as the raw string from the reply, with no mapping to fixed values here.
	 */
	private String shipStatus;
	
	
	public String getOrderRecordId() {
		return orderRecordId;
	}
	public void setOrderRecordId(String orderRecordId) {
		this.orderRecordId = orderRecordId;
	}
	public String getBidRecordId() {
		return bidRecordId;
	}
	public void setBidRecordId(String bidRecordId) {
		this.bidRecordId = bidRecordId;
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
	public String getShipStatus() {
		return shipStatus;
	}
	public void setShipStatus(String shipStatus) {
		this.shipStatus = shipStatus;
	}
	
	
}
