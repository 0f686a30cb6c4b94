/*
 * Serializable bean pairing an error code and message with a list of CarRecord_Item_Json_Result_Vo
 * entries.
 */
package com.bribedor.lazypig.cn.car_lease.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 用车记录列表结果
 */
public class CarRecord_Json_Result_Vo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errcode;
	private String errmsg;
	private List<CarRecord_Item_Json_Result_Vo> carRecords;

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

	public List<CarRecord_Item_Json_Result_Vo> getCarRecords() {
		return carRecords;
	}

	/**
	 * Assigns the given reference directly, so passing null leaves getCarRecords returning null
	 * rather than an empty list.
	 */
	public void setCarRecords(List<CarRecord_Item_Json_Result_Vo> carRecords) {
		this.carRecords = carRecords;
	}
}
