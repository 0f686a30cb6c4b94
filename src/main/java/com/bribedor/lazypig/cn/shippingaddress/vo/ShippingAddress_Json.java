/*
 * One address shape used both to send an address and as a list entry, so the class itself requires
 * no field. Two field groups overlap: trueName, mobile and isChosed on one side, and
 * contactPerson, linkMobile, isDefault and flag on the other. The class never copies one group
 * into the other, so a caller must fill the group its endpoint reads.
 */
package com.bribedor.lazypig.cn.shippingaddress.vo;

import java.io.Serializable;

/**
 * 收货地址（请求与列表项）；旧版接口（/ship/）用 contactPerson、linkMobile、isDefault、flag
 */
public class ShippingAddress_Json implements Serializable {

	private static final long serialVersionUID = 1L;
	private String customerId;
	private String shippingAddressId;
	private String trueName;
	private String mobile;
	private String district;
	private String address;
	/**
	 * isChosed is a String, not a boolean, so comparisons must use equals on the exact text the
	 * other side sends.
	 */
	private String isChosed;
	/**
	 * contactPerson and linkMobile are independent of trueName and mobile; setting one pair leaves
	 * the other unchanged.
	 */
	private String contactPerson;
	private String linkMobile;
	private String isDefault;
	private String flag;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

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

	public String getIsChosed() {
		return isChosed;
	}

	public void setIsChosed(String isChosed) {
		this.isChosed = isChosed;
	}

	public String getContactPerson() {
		return contactPerson;
	}

	public void setContactPerson(String contactPerson) {
		this.contactPerson = contactPerson;
	}

	public String getLinkMobile() {
		return linkMobile;
	}

	public void setLinkMobile(String linkMobile) {
		this.linkMobile = linkMobile;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}
}
