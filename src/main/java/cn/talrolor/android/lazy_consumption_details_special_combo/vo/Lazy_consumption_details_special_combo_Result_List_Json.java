/*
 * Bean of eight text fields, each with a getter and setter, for mapping the JSON fields of the
 * same names. Every value, including amounts and counts, stays a String. Callers must parse
 * numbers themselves and handle null for any field the reply omits.
 */
package cn.talrolor.android.lazy_consumption_details_special_combo.vo;

import java.io.Serializable;

public class Lazy_consumption_details_special_combo_Result_List_Json implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Fields are package-private, so code outside this package reaches them only through the
	 * accessors below.
	 */
	String itemTypeId;
	String name;
	String investAmount;
	String remainingQuantity;
	String extraIncome;
	String totalIncome;
	String price;
	String dateModel;

	public String getItemTypeId() {
		return itemTypeId;
	}

	public void setItemTypeId(String itemTypeId) {
		this.itemTypeId = itemTypeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getInvestAmount() {
		return investAmount;
	}

	public void setInvestAmount(String investAmount) {
		this.investAmount = investAmount;
	}

	public String getRemainingQuantity() {
		return remainingQuantity;
	}

	public void setRemainingQuantity(String remainingQuantity) {
		this.remainingQuantity = remainingQuantity;
	}

	public String getExtraIncome() {
		return extraIncome;
	}

	public void setExtraIncome(String extraIncome) {
		this.extraIncome = extraIncome;
	}

	public String getTotalIncome() {
		return totalIncome;
	}

	public void setTotalIncome(String totalIncome) {
		this.totalIncome = totalIncome;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getDateModel() {
		return dateModel;
	}

	public void setDateModel(String dateModel) {
		this.dateModel = dateModel;
	}

}
