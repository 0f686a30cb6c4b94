/*
 * Holds the reply to the pending-collection list request. It carries an error code and message,
 * the customer's pending principal and pending revenue totals, and the page of repayment record
 * items. All scalar values are kept as strings exactly as the backend sends them.
 */
package com.bribedor.lazypig.cn.repaymentingrecord.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RepaymentingRecord_result_vo  implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * errcode is a String, so success is checked by comparing it with "0" rather than testing a
	 * number.
	 */
	private String errcode;//错误编号 (0：正确，其他：错误)
	
	private String errmsg;//错误描述
	
	private String collectingPrincipal;//待收本金

	private String collectingRevenue;//待收收益
	
	/**
	 * The list starts out empty, so a reply without repaymentRecords still gives an empty list.
	 * The setter can still replace it with whatever the parser or a caller supplies.
	 */
	List<RepaymentingRecord_item_result_vo> repaymentRecords = new ArrayList<RepaymentingRecord_item_result_vo>();
	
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
	public String getCollectingPrincipal() {
		return collectingPrincipal;
	}
	public void setCollectingPrincipal(String collectingPrincipal) {
		this.collectingPrincipal = collectingPrincipal;
	}
	public String getCollectingRevenue() {
		return collectingRevenue;
	}
	public void setCollectingRevenue(String collectingRevenue) {
		this.collectingRevenue = collectingRevenue;
	}
	public List<RepaymentingRecord_item_result_vo> getRepaymentRecords() {
		return repaymentRecords;
	}
	public void setRepaymentRecords(
			List<RepaymentingRecord_item_result_vo> repaymentRecords) {
		this.repaymentRecords = repaymentRecords;
	}
}
