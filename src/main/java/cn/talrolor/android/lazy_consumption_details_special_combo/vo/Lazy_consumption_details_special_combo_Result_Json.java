/*
 * Response bean of an error code, a message and a packages list of
 * Lazy_consumption_details_special_combo_Result_List_Json. The list is null until set, and the
 * getter returns the stored list rather than a copy.
 */
package cn.talrolor.android.lazy_consumption_details_special_combo.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 套餐列表返回
 */
public class Lazy_consumption_details_special_combo_Result_Json implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errcode;
	private String errmsg;
	private List<Lazy_consumption_details_special_combo_Result_List_Json> packages;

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

	public List<Lazy_consumption_details_special_combo_Result_List_Json> getPackages() {
		return packages;
	}

	public void setPackages(List<Lazy_consumption_details_special_combo_Result_List_Json> packages) {
		this.packages = packages;
	}
}
