/*
 * Bean for one entry with type, money, status and expected repay time, all strings. None of them
 * is parsed or checked here, so callers interpret the status and time text themselves.
 */
package cn.talrolor.android.repaymentrecord.po;

import java.io.Serializable;

/**
 * 一期还款
 */
public class RepaymentRecords_Result implements Serializable {

	private static final long serialVersionUID = 1L;
	private String type;
	private String money;
	private String status;
	private String expectRepayTime;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getExpectRepayTime() {
		return expectRepayTime;
	}

	public void setExpectRepayTime(String expectRepayTime) {
		this.expectRepayTime = expectRepayTime;
	}
}
