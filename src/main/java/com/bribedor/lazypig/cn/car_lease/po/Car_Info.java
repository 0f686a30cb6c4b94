/*
 * Holds one car offer's details as plain strings. These cover the car's identifiers, model,
 * colour, engine and gearbox data, stock, the product it belongs to, purchase amount, expected
 * return and a display flag. Only getters and setters act on it, so no field is checked, converted
 * or defaulted, and every value starts null until set.
 */
package com.bribedor.lazypig.cn.car_lease.po;

import java.io.Serializable;

public class Car_Info implements Serializable {
	/**
	 * Implementing Serializable lets instances be written with Java serialization. The fixed
	 * version number keeps previously written data readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	private String carBaseInfoId;// 车型ID

	private String dateModel; // 型号

	private String usePeriod;// 使用年限

	private String yearsLimit; // 融资年限

	private String color; // 颜色

	private String capacity;// 排量

	private String gearboxType; // 变速箱类型

	private String stock;// 现车

	private String carCapitalDistributeId;// 产品ID

	private String name; // 产品名称

	/**
	 * Amount and expected return are strings, so callers must parse them before doing arithmetic.
	 */
	private String amount;// 购车金额

	private String extraIncome; // 预计收益

	/**
	 * A string flag, not a boolean; which values count as shown is left to callers.
	 */
	private String is_show;// 是否展示

	public String getCarBaseInfoId() {
		return carBaseInfoId;
	}

	public void setCarBaseInfoId(String carBaseInfoId) {
		this.carBaseInfoId = carBaseInfoId;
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

	public String getIs_show() {
		return is_show;
	}

	public void setIs_show(String is_show) {
		this.is_show = is_show;
	}

}
