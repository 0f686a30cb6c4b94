/*
 * Bean for one entry: a mobile string and an invest amount kept as text, not as a number, so
 * callers parse it themselves.
 */
package cn.talrolor.android.referre.vo;

import java.io.Serializable;

/**
 * 一位邀请的好友
 */
public class Referrer implements Serializable {

	private static final long serialVersionUID = 1L;
	private String mobile;
	private String investAmount;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getInvestAmount() {
		return investAmount;
	}

	public void setInvestAmount(String investAmount) {
		this.investAmount = investAmount;
	}
}
