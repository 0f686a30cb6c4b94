/*
 * Serializable bean pairing an error code and message with a list of Investingbids_item_result_vo
 * entries, each of which also has error fields of its own.
 */
package com.bribedor.lazypig.cn.investingbids.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 投资列表 返回
 */
public class Investingbids_result_vo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errcode;
	private String errmsg;
	private List<Investingbids_item_result_vo> bids;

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

	public List<Investingbids_item_result_vo> getBids() {
		return bids;
	}

	/**
	 * Stores the given list reference without copying.
	 */
	public void setBids(List<Investingbids_item_result_vo> bids) {
		this.bids = bids;
	}
}
