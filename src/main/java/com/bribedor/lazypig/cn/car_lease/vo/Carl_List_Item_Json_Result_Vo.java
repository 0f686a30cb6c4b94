/*
 * Serializable bean with seven text properties, one per field of a list entry, each with a plain
 * getter and setter.
 */
package com.bribedor.lazypig.cn.car_lease.vo;

import java.io.Serializable;

/**
 * 车辆列表项
 */
public class Carl_List_Item_Json_Result_Vo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * carConfigId shares its name and String type with the field on Car_Json_Vo, so a value read
	 * here can be set there directly.
	 */
	private String carConfigId;
	private String name;
	/**
	 * The amount stays text; formatting and parsing are left to callers.
	 */
	private String amount;
	private String dateModel;
	private String imageUrl;
	private String description;
	/**
	 * statusCode is a free string; no set of allowed values is enforced.
	 */
	private String statusCode;

	public String getCarConfigId() {
		return carConfigId;
	}

	public void setCarConfigId(String carConfigId) {
		this.carConfigId = carConfigId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getDateModel() {
		return dateModel;
	}

	public void setDateModel(String dateModel) {
		this.dateModel = dateModel;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
}
