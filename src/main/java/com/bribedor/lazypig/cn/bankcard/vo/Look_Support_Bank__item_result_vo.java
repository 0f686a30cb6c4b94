/*
 * Serializable bean with three text properties, each read and written through a plain getter and
 * setter; nothing is checked or defaulted, so every property stays null until set.
 */
package com.bribedor.lazypig.cn.bankcard.vo;

import java.io.Serializable;

/**
 * 支持的银行
 */
public class Look_Support_Bank__item_result_vo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String cardName;
	private String status;
	private String description;

	public String getCardName() {
		return cardName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
