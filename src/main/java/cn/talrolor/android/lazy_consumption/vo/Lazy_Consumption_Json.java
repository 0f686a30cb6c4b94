/*
 * Paged request bean carrying customer id, page number and page size as strings, with plain
 * accessors. It has the same three fields as the other paged request beans here, but it is a
 * separate type.
 */
package cn.talrolor.android.lazy_consumption.vo;

import java.io.Serializable;

/**
 * 懒猪消费列表请求
 */
public class Lazy_Consumption_Json implements Serializable {

	private static final long serialVersionUID = 1L;
	private String customerId;
	private String pageNo;
	private String pageSize;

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
}
