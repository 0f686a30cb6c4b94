/*
 * Reply for the item list: a text status pair plus a list of Consumption_item_result_vo entries.
 * The list is kept exactly as passed to setItems, so null and empty stay distinct for callers.
 */
package com.bribedor.lazypig.cn.lazypigconsumption.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 白拿商品列表 返回
 */
public class Consumption_result_vo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errcode;
	private String errmsg;
	private List<Consumption_item_result_vo> items;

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

	public List<Consumption_item_result_vo> getItems() {
		return items;
	}

	public void setItems(List<Consumption_item_result_vo> items) {
		this.items = items;
	}
}
