/*
 * Holds one consumption item as plain string values, with a getter and setter for each so a mapper
 * that binds by property name can fill and read it. Rate, term and minimum amount arrive as text,
 * so any arithmetic on them needs parsing first.
 */
package com.bribedor.lazypig.cn.lazypigconsumption.vo;

import java.io.Serializable;

public class Consumption_item_result_vo implements Serializable {
	/**
	 * A fixed id stops Java serialization from deriving one from the class shape, so adding a
	 * field does not by itself make older serialized data unreadable.
	 */
	private static final long serialVersionUID = 1L;	
	private String itemId;
	private String itemName;
	private String introduce;
	private String yearRate;//年化率
	private String dateModel;//期限
	private String investAmountMin;//起投金额
	private String imageUrl;
	/**
	 * The button status and name are kept as text. A caller that branches on the status must
	 * compare strings.
	 */
	private String buttonStatus;
	private String buttonName;
	public String getItemId() {
		return itemId;
	}
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
	public String getItemName() {
		return itemName;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	public String getIntroduce() {
		return introduce;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public String getYearRate() {
		return yearRate;
	}
	public void setYearRate(String yearRate) {
		this.yearRate = yearRate;
	}
	public String getDateModel() {
		return dateModel;
	}
	public void setDateModel(String dateModel) {
		this.dateModel = dateModel;
	}
	public String getInvestAmountMin() {
		return investAmountMin;
	}
	public void setInvestAmountMin(String investAmountMin) {
		this.investAmountMin = investAmountMin;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getButtonStatus() {
		return buttonStatus;
	}
	public void setButtonStatus(String buttonStatus) {
		this.buttonStatus = buttonStatus;
	}
	public String getButtonName() {
		return buttonName;
	}
	public void setButtonName(String buttonName) {
		this.buttonName = buttonName;
	}
}
