/*
 * Holds one rule-break entry of a car order: its code, the item name and the amount deducted for
 * it, all as strings with plain getters and setters.
 */
package com.bribedor.lazypig.cn.car_lease.vo;

import java.io.Serializable;

// 车辆违规Vo
public class Car_BreakRulesInfo_Json_Result_Vo implements Serializable{
	
	private static final long serialVersionUID = 1L;

	private String code; // 编码
	
	/**
	 * Kept as text; parse it before adding it to any total.
	 */
	private String deductAmount; // 扣款金额
	
	private String itemName; // 项目名称

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDeductAmount() {
		return deductAmount;
	}

	public void setDeductAmount(String deductAmount) {
		this.deductAmount = deductAmount;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
}
