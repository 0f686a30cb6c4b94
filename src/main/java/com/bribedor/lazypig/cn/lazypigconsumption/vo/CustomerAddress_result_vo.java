/*
 * Default shipping address attached to an item-detail reply: five String fields with plain
 * accessors and no validation.
 */
package com.bribedor.lazypig.cn.lazypigconsumption.vo;

import java.io.Serializable;

/**
 * 白拿商品详情 默认收货地址
 */
public class CustomerAddress_result_vo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The address id is text, not a number, so ids with leading zeros or non-digit characters pass
	 * through unchanged.
	 */
	private String shippingAddressId;
	private String trueName;
	/**
	 * The mobile number is stored as given; no format check happens here.
	 */
	private String mobile;
	private String district;
	private String address;

	public String getShippingAddressId() {
		return shippingAddressId;
	}

	public void setShippingAddressId(String shippingAddressId) {
		this.shippingAddressId = shippingAddressId;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
