/*
 * Bean for one record: ids, name, time, money, profit, status and bid type, all held as strings.
 * Any amounts or times therefore arrive as text, and callers must parse them themselves.
 */
package cn.talrolor.android.investrecor.vo;

import java.io.Serializable;

/**
 * 一条投资记录
 */
public class Invests_Result_Json implements Serializable {

	private static final long serialVersionUID = 1L;
	private String investId;
	private String orderNo;
	private String name;
	private String investTime;
	/**
	 * Kept as a String; no numeric check or rounding happens here.
	 */
	private String money;
	private String profit;
	private String status;
	private String bidType;

	public String getInvestId() {
		return investId;
	}

	public void setInvestId(String investId) {
		this.investId = investId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getInvestTime() {
		return investTime;
	}

	public void setInvestTime(String investTime) {
		this.investTime = investTime;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getProfit() {
		return profit;
	}

	public void setProfit(String profit) {
		this.profit = profit;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getBidType() {
		return bidType;
	}

	public void setBidType(String bidType) {
		this.bidType = bidType;
	}
}
