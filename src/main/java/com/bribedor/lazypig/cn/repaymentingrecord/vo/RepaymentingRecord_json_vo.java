/*
 * Request body for a page of pending receipts: a customer id plus pageSize and pageNo as Strings.
 * For the third page at 20 per page, a caller sets pageNo "3" and pageSize "20"; nothing here
 * checks that the values parse.
 */
package com.bribedor.lazypig.cn.repaymentingrecord.vo;

import java.io.Serializable;

/**
 * 待收清单请求
 */
public class RepaymentingRecord_json_vo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String customerId;
	private String pageSize;
	private String pageNo;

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
}
