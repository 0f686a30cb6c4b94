/*
 * Carries customer id, page number, page size and order number as strings with plain accessors.
 * Any field a caller does not set stays null, and the same type can be filled with any subset of
 * these fields.
 */
package cn.talrolor.android.order.vo;

import java.io.Serializable;

/**
 * 项目列表/项目详情请求
 */
public class Order_Json implements Serializable {

	private static final long serialVersionUID = 1L;
	private String customerId;
	private String pageNo;
	private String pageSize;
	private String orderNo;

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

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
}
