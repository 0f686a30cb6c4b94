/*
 * Serializable bean with three text values, page number, page size and a type identifier, with
 * plain accessors.
 */
package com.bribedor.lazypig.cn.lazypigconsumption.vo;

import java.io.Serializable;

/**
 * 白拿商品列表 Json
 */
public class Consumption_Json_vo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String pageNo;
	private String pageSize;
	/**
	 * typeId is optional as far as this class goes; it stays null unless set.
	 */
	private String typeId;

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

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
}
