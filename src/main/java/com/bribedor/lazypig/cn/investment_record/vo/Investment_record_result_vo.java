/*
 * Serializable bean carrying an error code and message plus two separate lists, one of
 * Investment_records_item_result_vo and one of Investment_record_orderitem_result_vo.
 */
package com.bribedor.lazypig.cn.investment_record.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 投资记录、白拿记录
 */
public class Investment_record_result_vo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errcode;
	private String errmsg;
	/**
	 * The two lists are independent; either, both or neither may be filled, and an unset list is
	 * null rather than empty.
	 */
	private List<Investment_records_item_result_vo> investmentRecords;
	private List<Investment_record_orderitem_result_vo> orderRecords;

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

	public List<Investment_records_item_result_vo> getInvestmentRecords() {
		return investmentRecords;
	}

	public void setInvestmentRecords(List<Investment_records_item_result_vo> investmentRecords) {
		this.investmentRecords = investmentRecords;
	}

	public List<Investment_record_orderitem_result_vo> getOrderRecords() {
		return orderRecords;
	}

	/**
	 * Stores the given reference directly.
	 */
	public void setOrderRecords(List<Investment_record_orderitem_result_vo> orderRecords) {
		this.orderRecords = orderRecords;
	}
}
