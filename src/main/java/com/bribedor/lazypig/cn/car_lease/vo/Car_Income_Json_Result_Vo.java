/*
 * Holds one income entry: a capital distribution id, a name, the amount and extra income, a date
 * model and a use period, all as strings with plain getters and setters. Amounts are text, so any
 * sum of amount and extraIncome needs parsing first.
 */
package com.bribedor.lazypig.cn.car_lease.vo;

import java.io.Serializable;

// 收益Vo
public class Car_Income_Json_Result_Vo implements Serializable{
	
	private static final long serialVersionUID = 1L;

	/**
	 * Same field name as in the record item and record detail classes.
	 */
	private String carCapitalDistributeId; // 分配ID
	
	private String name; // 名称
	
	private String amount; // 金额

	private String extraIncome; // 额外收益
	
	private String dateModel; // 日期格式
	
	private String  usePeriod; // 使用期限

	public String getCarCapitalDistributeId() {
		return carCapitalDistributeId;
	}

	public void setCarCapitalDistributeId(String carCapitalDistributeId) {
		this.carCapitalDistributeId = carCapitalDistributeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getExtraIncome() {
		return extraIncome;
	}

	public void setExtraIncome(String extraIncome) {
		this.extraIncome = extraIncome;
	}

	public String getDateModel() {
		return dateModel;
	}

	public void setDateModel(String dateModel) {
		this.dateModel = dateModel;
	}

	public String getUsePeriod() {
		return usePeriod;
	}

	public void setUsePeriod(String usePeriod) {
		this.usePeriod = usePeriod;
	}
}
