/*
 * Serializable bean with eight text request fields: a customer identifier, paging values, two type
 * selectors and three record identifiers.
 */
package com.bribedor.lazypig.cn.investment_record.vo;

import java.io.Serializable;

/**
 * 投资记录、白拿记录请求
 */
public class Investment_record_Json_vo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String customerId;
	/**
	 * Paging values are strings; no default page size or minimum page number is applied here.
	 */
	private String pageSize;
	private String pageNo;
	/**
	 * recordType and type are separate selectors, both free text; nothing here limits their values
	 * or requires one over the other.
	 */
	private String recordType;
	private String type;
	/**
	 * The three identifiers are independent, so any mix of them, or none, can be set on one
	 * instance.
	 */
	private String investId;
	private String orderRecordId;
	private String bidRecordId;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public String getPageNo() {
		return pageNo;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public String getRecordType() {
		return recordType;
	}

	public void setRecordType(String recordType) {
		this.recordType = recordType;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getInvestId() {
		return investId;
	}

	public void setInvestId(String investId) {
		this.investId = investId;
	}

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
}
