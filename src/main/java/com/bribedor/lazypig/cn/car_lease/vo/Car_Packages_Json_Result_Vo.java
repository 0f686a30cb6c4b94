/*
 * Serializable bean holding six text attributes and a list of Car_Income_Json_Result_Vo entries,
 * reachable through plain accessors.
 */
package com.bribedor.lazypig.cn.car_lease.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆配置（年限、颜色、排量、变速箱、库存）及其收益选项
 */
public class Car_Packages_Json_Result_Vo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String carBaseInfoId;
	private String yearsLimit;
	private String color;
	private String capacity;
	private String gearboxType;
	/**
	 * Stock is text rather than a number, so a blank or non-numeric value is kept as is; readers
	 * that compare or sum it must parse it first.
	 */
	private String stock;
	private List<Car_Income_Json_Result_Vo> incomes;

	public String getCarBaseInfoId() {
		return carBaseInfoId;
	}

	public void setCarBaseInfoId(String carBaseInfoId) {
		this.carBaseInfoId = carBaseInfoId;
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

	public String getStock() {
		return stock;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public List<Car_Income_Json_Result_Vo> getIncomes() {
		return incomes;
	}

	/**
	 * The incoming list is kept by reference, so edits the caller makes after this call change
	 * what getIncomes returns.
	 */
	public void setIncomes(List<Car_Income_Json_Result_Vo> incomes) {
		this.incomes = incomes;
	}
}
