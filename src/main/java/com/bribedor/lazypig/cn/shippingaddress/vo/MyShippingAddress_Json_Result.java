/*
 * Address list reply: a status pair plus a list of ShippingAddress_Json. That same type is used
 * for address requests, so list entries may carry request fields such as customerId as null.
 */
package com.bribedor.lazypig.cn.shippingaddress.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表 返回
 */
public class MyShippingAddress_Json_Result implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errcode;
	private String errmsg;
	private List<ShippingAddress_Json> addresses;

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

	public List<ShippingAddress_Json> getAddresses() {
		return addresses;
	}

	public void setAddresses(List<ShippingAddress_Json> addresses) {
		this.addresses = addresses;
	}
}
