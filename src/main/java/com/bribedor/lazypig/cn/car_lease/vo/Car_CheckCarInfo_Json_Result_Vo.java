/*
 * Holds one inspection item of a car order: the item name and the amount deducted for it, both as
 * strings with plain getters and setters.
 */
package com.bribedor.lazypig.cn.car_lease.vo;

import java.io.Serializable;

// 检车信息Vo
public class Car_CheckCarInfo_Json_Result_Vo implements Serializable{
	
	private static final long serialVersionUID = 1L;

	private String checkItemName; // 检查项目名
	
	private String deductAmount; // 扣款金额

	public String getCheckItemName() {
		return checkItemName;
	}

	public void setCheckItemName(String checkItemName) {
		this.checkItemName = checkItemName;
	}

	public String getDeductAmount() {
		return deductAmount;
	}

	public void setDeductAmount(String deductAmount) {
		this.deductAmount = deductAmount;
	}
}
