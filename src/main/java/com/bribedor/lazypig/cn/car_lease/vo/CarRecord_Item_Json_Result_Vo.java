/*
 * Holds one entry of a customer's car-use record list: the car's description, its return time, the
 * appointment and deposit amounts, the order id, and the business and fund status, each as both
 * code and name. Every field is a String with a plain getter and setter, so amounts and times are
 * kept as text and must be parsed before any arithmetic or comparison.
 */
package com.bribedor.lazypig.cn.car_lease.vo;

import java.io.Serializable;

// 用车记录条目Vo
public class CarRecord_Item_Json_Result_Vo implements Serializable{
	
	/**
	 * Fixed at 1 so adding or removing fields does not change the serial id and make earlier
	 * serialized copies unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String name; // 车名称
	
	private String yearsLimit; // 年限
	
	private String color; // 颜色
	
	private String capacity; // 容量
	
	private String gearboxType; // 档位
	
	private String giveBackTime; // 还车时间
	
	private String appointAmount; // 预约金额
	
	private String depositAmount; // 押金金额
	
	/**
	 * Named like the carOrderId argument of getUseCarRecordDetail and cancelAppoint in
	 * Car_Lease_Manager.
	 */
	private String carOrderId; // 用车订单ID
	
	/**
	 * Code and name are separate fields and nothing here keeps them consistent; each setter
	 * changes only its own field.
	 */
	private String businessStatusCode; // 业务状态码
	
	private String businessStatusName; // 业务状态名称
	
	private String amountStatusCode; // 资金状态码
	
	private String amountStatusName; // 资金状态名
	
	/**
	 * Same field name as in Car_Income_Json_Result_Vo and Car_RecordDetail_Json_Result_Vo.
	 */
	private String carCapitalDistributeId; // 资金分配ID

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getYearsLimit() {
		return yearsLimit;
	}

	public void setYearsLimit(String yearsLimit) {
		this.yearsLimit = yearsLimit;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getCapacity() {
		return capacity;
	}

	public void setCapacity(String capacity) {
		this.capacity = capacity;
	}

	public String getGearboxType() {
		return gearboxType;
	}

	public void setGearboxType(String gearboxType) {
		this.gearboxType = gearboxType;
	}

	public String getGiveBackTime() {
		return giveBackTime;
	}

	public void setGiveBackTime(String giveBackTime) {
		this.giveBackTime = giveBackTime;
	}

	public String getAppointAmount() {
		return appointAmount;
	}

	public void setAppointAmount(String appointAmount) {
		this.appointAmount = appointAmount;
	}

	public String getDepositAmount() {
		return depositAmount;
	}

	public void setDepositAmount(String depositAmount) {
		this.depositAmount = depositAmount;
	}

	public String getCarOrderId() {
		return carOrderId;
	}

	public void setCarOrderId(String carOrderId) {
		this.carOrderId = carOrderId;
	}

	public String getBusinessStatusCode() {
		return businessStatusCode;
	}

	public void setBusinessStatusCode(String businessStatusCode) {
		this.businessStatusCode = businessStatusCode;
	}

	public String getBusinessStatusName() {
		return businessStatusName;
	}

	public void setBusinessStatusName(String businessStatusName) {
		this.businessStatusName = businessStatusName;
	}

	public String getAmountStatusCode() {
		return amountStatusCode;
	}

	public void setAmountStatusCode(String amountStatusCode) {
		this.amountStatusCode = amountStatusCode;
	}

	public String getAmountStatusName() {
		return amountStatusName;
	}

	public void setAmountStatusName(String amountStatusName) {
		this.amountStatusName = amountStatusName;
	}

	public String getCarCapitalDistributeId() {
		return carCapitalDistributeId;
	}

	public void setCarCapitalDistributeId(String carCapitalDistributeId) {
		this.carCapitalDistributeId = carCapitalDistributeId;
	}

}
