/*
 * Response bean holding an error code, a message and a list of record items. Nothing initialises
 * the list, so it stays null until set, and the getter returns the stored reference itself.
 */
package cn.talrolor.android.Lazy_consumption_details_special_previous_record.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 购买记录返回
 */
public class Lazy_consumption_details_special_previous_record_Result_Json implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errcode;
	private String errmsg;
	private List<Lazy_consumption_details_special_previous_record_Result_List_Json> orders;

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

	public List<Lazy_consumption_details_special_previous_record_Result_List_Json> getOrders() {
		return orders;
	}

	public void setOrders(List<Lazy_consumption_details_special_previous_record_Result_List_Json> orders) {
		this.orders = orders;
	}
}
