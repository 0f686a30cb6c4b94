/*
 * Request body holding a customer id, a paging pair and a type selector, all as Strings with plain
 * accessors.
 */
package com.bribedor.lazypig.cn.lazypignews.vo;

import java.io.Serializable;

/**
 * 活动、公告、新闻请求
 */
public class LazypigNews_Json_vo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String customerId;
	/**
	 * Both paging values are Strings, so the caller formats the numbers itself. For example, page
	 * 2 at 10 per page becomes pageNo "2" and pageSize "10". Nothing here checks that they parse.
	 */
	private String pageSize;
	private String pageNo;
	private String type;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
