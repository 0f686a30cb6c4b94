/*
 * Transaction record reply: a status pair plus an exchanges list of Exchange_Result_Json rows. The
 * list is kept as passed, so row order and null versus empty are whatever the sender produced.
 */
package com.bribedor.lazypig.cn.tradingrecord.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 交易记录
 */
public class TradingRecord_Result_Json implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errcode;
	private String errmsg;
	private List<Exchange_Result_Json> exchanges;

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

	public List<Exchange_Result_Json> getExchanges() {
		return exchanges;
	}

	public void setExchanges(List<Exchange_Result_Json> exchanges) {
		this.exchanges = exchanges;
	}
}
