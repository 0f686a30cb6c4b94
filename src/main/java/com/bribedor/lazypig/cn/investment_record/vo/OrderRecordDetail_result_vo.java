/*
 * Serializable bean holding an error code and message with a list of RepaymentRecords_result_vo
 * entries and nothing else.
 */
package com.bribedor.lazypig.cn.investment_record.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 还款详情
 */
public class OrderRecordDetail_result_vo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errcode;
	private String errmsg;
	private List<RepaymentRecords_result_vo> repaymentRecords;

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

	public List<RepaymentRecords_result_vo> getRepaymentRecords() {
		return repaymentRecords;
	}

	/**
	 * Keeps the caller's list reference; the same list type appears on
	 * OrderRecordDetail_item_result_vo.
	 */
	public void setRepaymentRecords(List<RepaymentRecords_result_vo> repaymentRecords) {
		this.repaymentRecords = repaymentRecords;
	}
}
