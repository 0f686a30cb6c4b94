/*
 * Serializable bean carrying an error code and message as text plus a list of
 * Look_Support_Bank__item_result_vo entries, with no logic beyond getters and setters.
 */
package com.bribedor.lazypig.cn.bankcard.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 支持银行 返回
 */
public class Look_Support_Bank_result_vo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errcode;
	private String errmsg;
	private List<Look_Support_Bank__item_result_vo> bankCards;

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

	public List<Look_Support_Bank__item_result_vo> getBankCards() {
		return bankCards;
	}

	/**
	 * Stores the caller's list reference, not a copy, so later changes to that list show through
	 * getBankCards.
	 */
	public void setBankCards(List<Look_Support_Bank__item_result_vo> bankCards) {
		this.bankCards = bankCards;
	}
}
