/*
 * Response bean of an error code, a message and a categories list of ChoseCategory_item_result_vo.
 * The list is null until set, and the getter returns the stored reference.
 */
package com.bribedor.lazypig.cn.ChoseCategory.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 白拿分类 返回
 */
public class ChoseCategory_result_vo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errcode;
	private String errmsg;
	private List<ChoseCategory_item_result_vo> categories;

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

	public List<ChoseCategory_item_result_vo> getCategories() {
		return categories;
	}

	public void setCategories(List<ChoseCategory_item_result_vo> categories) {
		this.categories = categories;
	}
}
