/*
 * Response bean of an error code, a message and an items list of
 * Lazy_Consumption_Result_List_Json. The list is null until set, and the getter returns the stored
 * reference.
 */
package cn.talrolor.android.lazy_consumption.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 懒猪消费列表返回
 */
public class Lazy_Consumption_Result_Json implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errcode;
	private String errmsg;
	private List<Lazy_Consumption_Result_List_Json> items;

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

	public List<Lazy_Consumption_Result_List_Json> getItems() {
		return items;
	}

	public void setItems(List<Lazy_Consumption_Result_List_Json> items) {
		this.items = items;
	}
}
