/*
 * Serializable bean combining an error code and message with a list of
 * Carl_List_Item_Json_Result_Vo entries.
 */
package com.bribedor.lazypig.cn.car_lease.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆列表结果
 */
public class Carl_List_Json_Result_Vo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errcode;
	private String errmsg;
	private List<Carl_List_Item_Json_Result_Vo> cars;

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

	public List<Carl_List_Item_Json_Result_Vo> getCars() {
		return cars;
	}

	/**
	 * Stores the reference as given; a null argument makes getCars return null.
	 */
	public void setCars(List<Carl_List_Item_Json_Result_Vo> cars) {
		this.cars = cars;
	}
}
