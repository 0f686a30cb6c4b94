/*
 * Holds the values of one item type option as strings, each reached through a getter and setter,
 * so a mapper binding by property name can fill it. Prices, quantities, rates and the
 * default-selection flag all come as text and must be parsed before use.
 */
package com.bribedor.lazypig.cn.lazypigconsumption.vo;

import java.io.Serializable;

public class ItemTypeInfos_result_vo  implements Serializable {
	/**
	 * Kept constant so edits to the fields do not by themselves change the serialization id.
	 */
	private static final long serialVersionUID = 1L;	
	/**
	 * Property names follow the accessors, so a name-based mapper uses the key itemTyeId exactly
	 * as spelled here.
	 */
	private String itemTyeId;
	private String itemTyeName;
	private String yearRate;//年化率
	private String dateModel;//期限
	private String price;//单价
	private String remainingQuantity;
	private String expectRevenue;//预期收益
	/**
	 * The default-selection flag is a string rather than a boolean, so callers test its text.
	 */
	private String isChosed;//是否默认选中	
	public String getItemTyeName() {
		return itemTyeName;
	}
	public void setItemTyeName(String itemTyeName) {
		this.itemTyeName = itemTyeName;
	}
	public String getRemainingQuantity() {
		return remainingQuantity;
	}
	public void setRemainingQuantity(String remainingQuantity) {
		this.remainingQuantity = remainingQuantity;
	}
	/**
	 * Declared among the accessors but treated like the other fields, a string with its own getter
	 * and setter.
	 */
	private String investAmount;//投资金额
	private String bidId;
	public String getBidId() {
		return bidId;
	}
	public void setBidId(String bidId) {
		this.bidId = bidId;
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
	public String getInvestAmount() {
		return investAmount;
	}
	public void setInvestAmount(String investAmount) {
		this.investAmount = investAmount;
	}
	public String getIsChosed() {
		return isChosed;
	}
	public void setIsChosed(String isChosed) {
		this.isChosed = isChosed;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getItemTyeId() {
		return itemTyeId;
	}
	public void setItemTyeId(String itemTyeId) {
		this.itemTyeId = itemTyeId;
	}
	public String getExpectRevenue() {
		return expectRevenue;
	}
	public void setExpectRevenue(String expectRevenue) {
		this.expectRevenue = expectRevenue;
	}
}
