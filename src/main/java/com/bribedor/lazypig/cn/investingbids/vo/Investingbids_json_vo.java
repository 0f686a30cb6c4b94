/*
 * Serializable bean with four text request values, a customer and bid identifier plus paging
 * values, with no rule on which must be set.
 */
package com.bribedor.lazypig.cn.investingbids.vo;

import java.io.Serializable;

/**
 * 投资列表、标详情 请求
 */
public class Investingbids_json_vo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String customerId;
	private String bidId;
	/**
	 * pageNo and pageSize are strings, so "0", "-1" or "" are all accepted here.
	 */
	private String pageNo;
	private String pageSize;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getBidId() {
		return bidId;
	}

	public void setBidId(String bidId) {
		this.bidId = bidId;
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
}
