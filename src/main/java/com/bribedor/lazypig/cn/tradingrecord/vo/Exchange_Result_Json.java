/*
 * One transaction row: time, amount, code, status and type, each held as an unparsed String.
 * Because amount is text, summing rows needs parsing first: joining "10.5" and "2" as strings
 * gives "10.52".
 */
package com.bribedor.lazypig.cn.tradingrecord.vo;

import java.io.Serializable;

/**
 * 一条交易
 */
public class Exchange_Result_Json implements Serializable {

	private static final long serialVersionUID = 1L;
	private String time;
	private String amount;
	private String code;
	private String status;
	private String type;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
