/*
 * Holds the fields of one investment request as public strings, each also reachable through a
 * getter and setter, and is Serializable so the whole object can be passed on as one value.
 */
package com.bribedor.lazypig.cn.investingbids.vo;

import java.io.Serializable;

/**
 * Nothing here checks or converts a value: amounts and ids are kept as the exact text the caller
 * sets, and an unset field stays null.
 */
public class InvestBid_json_vo  implements Serializable{


	/**
	 * 投资 Json
	 */
	private static final long serialVersionUID = 1L;
	//客户端id
	public String customerId;
	//用户选择的理财产品编号
	public String bidId;
	//首次投资的投资金额，追加投资时不传值
	public String money;
	//使用的投资红包优惠券编号
	public String redPacketId;
	//投资来源：1：PC 2：touch 3：APP4：第三方平台投资
	public String bidSource;
	
	//用户选择的产品包编号，如果投资单个标，值为0
	public String productPackageId;
	
	//如果没有使用实物产品则传值为0
	public String shippingAddressId;

	/**
	 * @return the customerId
	 */
	public String getCustomerId() {
		return customerId;
	}

	/**
	 * @param customerId the customerId to set
	 */
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getBidId() {
		return bidId;
	}

	public void setBidId(String bidId) {
		this.bidId = bidId;
	}

	public String getMoney() {
		return money;
	}

	/**
	 * The amount stays a String, so no parsing or rounding happens here, and an empty or absent
	 * value is passed on exactly as given.
	 */
	public void setMoney(String money) {
		this.money = money;
	}

	public String getRedPacketId() {
		return redPacketId;
	}

	public void setRedPacketId(String redPacketId) {
		this.redPacketId = redPacketId;
	}

	public String getBidSource() {
		return bidSource;
	}

	public void setBidSource(String bidSource) {
		this.bidSource = bidSource;
	}

	public String getProductPackageId() {
		return productPackageId;
	}

	public void setProductPackageId(String productPackageId) {
		this.productPackageId = productPackageId;
	}

	public String getShippingAddressId() {
		return shippingAddressId;
	}

	public void setShippingAddressId(String shippingAddressId) {
		this.shippingAddressId = shippingAddressId;
	}
	
	
}
