/*
 * Serializable bean pairing an error code and message with a list of Investor_item_result_vo
 * entries.
 */
package com.bribedor.lazypig.cn.investor.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 投标情况 返回
 */
public class Investor_result_vo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errcode;
	private String errmsg;
	private List<Investor_item_result_vo> investors;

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

	public List<Investor_item_result_vo> getInvestors() {
		return investors;
	}

	/**
	 * Assigns the given list directly, so a null argument leaves getInvestors returning null.
	 */
	public void setInvestors(List<Investor_item_result_vo> investors) {
		this.investors = investors;
	}
}
