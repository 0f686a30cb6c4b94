/*
 * Request body for a page of transaction records: a customer id, a paging pair and two more
 * filters, all Strings.
 */
package com.bribedor.lazypig.cn.tradingrecord.vo;

import java.io.Serializable;

/**
 * 交易记录请求
 */
public class TradingRecord_Json implements Serializable {

	private static final long serialVersionUID = 1L;
	private String customerId;
	private String pageNo;
	private String pageSize;
	/**
	 * time and size sit beside pageNo and pageSize with no rule here on which ones are read. A
	 * caller sets the fields its endpoint expects and leaves the rest null.
	 */
	private String time;
	private String size;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getPageNo() {
		return pageNo;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}
}
