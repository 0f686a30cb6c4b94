/*
 * Paged request bean with customer id, page number and page size as strings, plain accessors and a
 * fixed serialVersionUID of 1, so the serialized form does not depend on the field layout.
 */
package cn.talrolor.android.prizeRecord.vo;

import java.io.Serializable;

/**
 * 抽奖请求（抽奖页地址、中奖记录分页）
 */
public class PrizeRecord_Json implements Serializable {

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
