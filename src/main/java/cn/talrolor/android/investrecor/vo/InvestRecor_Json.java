/*
 * Request bean for one customer's paged records: customer id, page number, and a page size held in
 * a field named size rather than pageSize.
 */
package cn.talrolor.android.investrecor.vo;

import java.io.Serializable;

/**
 * 投资记录请求
 */
public class InvestRecor_Json implements Serializable {

	private static final long serialVersionUID = 1L;
	private String customerId;
	private String pageNo;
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

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}
}
