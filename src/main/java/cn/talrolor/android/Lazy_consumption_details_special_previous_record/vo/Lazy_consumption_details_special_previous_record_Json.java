/*
 * Holds a paged request for one customer: customer id, page number and page size, all as strings,
 * with plain accessors. A fixed serialVersionUID stops Java serialization from deriving one from
 * the fields.
 */
package cn.talrolor.android.Lazy_consumption_details_special_previous_record.vo;

import java.io.Serializable;

/**
 * 购买记录请求
 */
public class Lazy_consumption_details_special_previous_record_Json implements Serializable {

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
