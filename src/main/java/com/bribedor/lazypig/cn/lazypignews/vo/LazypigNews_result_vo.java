/*
 * Reply wrapper for news entries: a text status pair plus a contents list of
 * LazypigNews_item_result_vo.
 */
package com.bribedor.lazypig.cn.lazypignews.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 活动、公告、新闻
 */
public class LazypigNews_result_vo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errcode;
	private String errmsg;
	/**
	 * Kept by reference as set. A reply with no entries can carry either null or an empty list,
	 * and readers must handle both.
	 */
	private List<LazypigNews_item_result_vo> contents;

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

	public List<LazypigNews_item_result_vo> getContents() {
		return contents;
	}

	public void setContents(List<LazypigNews_item_result_vo> contents) {
		this.contents = contents;
	}
}
