/*
 * Response bean of an error code, a message and an orders list of Order_Info_Result_Json. The list
 * is null until set and is returned by reference.
 */
package cn.talrolor.android.order.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 项目列表返回
 */
public class Order_Result_Json implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errcode;
	private String errmsg;
	private List<Order_Info_Result_Json> orders;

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

	public List<Order_Info_Result_Json> getOrders() {
		return orders;
	}

	public void setOrders(List<Order_Info_Result_Json> orders) {
		this.orders = orders;
	}
}
