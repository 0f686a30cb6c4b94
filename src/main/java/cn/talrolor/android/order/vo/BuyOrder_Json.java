/*
 * Request bean for placing a bid: customer id, order number, money, red packet id and bid source,
 * all strings, so the amount is passed as text exactly as it was set.
 */
package cn.talrolor.android.order.vo;

import java.io.Serializable;

/**
 * 投标请求
 */
public class BuyOrder_Json implements Serializable {

	private static final long serialVersionUID = 1L;
	private String customerId;
	private String orderNo;
	private String money;
	/**
	 * Stays null when not set; nothing here supplies a default.
	 */
	private String redPacketId;
	private String bidSource;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getMoney() {
		return money;
	}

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
}
