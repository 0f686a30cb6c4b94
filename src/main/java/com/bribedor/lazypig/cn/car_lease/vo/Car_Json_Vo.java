/*
 * Serializable bean with five text properties, mixing paging values and two identifiers, all
 * optional as far as this class goes.
 */
package com.bribedor.lazypig.cn.car_lease.vo;

import java.io.Serializable;

/**
 * 车辆列表、车辆详情、用车记录详情请求
 */
public class Car_Json_Vo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String customerId;
	/**
	 * Page number and size are strings, so an empty or non-numeric value is accepted here and only
	 * fails when some reader parses it.
	 */
	private String pageNo;
	private String pageSize;
	private String carConfigId;
	private String carOrderId;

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

	public String getCarConfigId() {
		return carConfigId;
	}

	public void setCarConfigId(String carConfigId) {
		this.carConfigId = carConfigId;
	}

	public String getCarOrderId() {
		return carOrderId;
	}

	public void setCarOrderId(String carOrderId) {
		this.carOrderId = carOrderId;
	}
}
