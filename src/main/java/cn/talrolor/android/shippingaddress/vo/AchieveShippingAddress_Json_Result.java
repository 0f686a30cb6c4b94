/*
 * Response bean that carries one address inline rather than in a list: id, contact person, link
 * mobile, district and address strings, beside the error code and message.
 */
package cn.talrolor.android.shippingaddress.vo;

import java.io.Serializable;

/**
 * 默认收货地址返回
 */
public class AchieveShippingAddress_Json_Result implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errcode;
	private String errmsg;
	/**
	 * Null until set, like every field here, so callers must check it before using the address.
	 */
	private String shippingAddressId;
	private String contactPerson;
	private String linkMobile;
	private String district;
	private String address;

	public String getErrcode() {
		return errcode;
	}

	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public String getShippingAddressId() {
		return shippingAddressId;
	}

	public void setShippingAddressId(String shippingAddressId) {
		this.shippingAddressId = shippingAddressId;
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
