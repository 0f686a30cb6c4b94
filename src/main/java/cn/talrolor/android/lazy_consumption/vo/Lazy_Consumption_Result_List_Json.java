/*
 * Holds one item row from the item list reply. Every value, including amounts and counts, is
 * carried as a string. fastjson fills the fields through their setters by name, so each field name
 * must match its JSON key.
 */
package cn.talrolor.android.lazy_consumption.vo;

import java.io.Serializable;

public class Lazy_Consumption_Result_List_Json implements Serializable {
	
	private static final long serialVersionUID = 1L;
	//返回json数据部分
	String itemId;//标ID
    /**
     * Numeric-looking values stay strings, so display code has to parse them before doing any
     * arithmetic.
     */
    String investAmountMin; //投资金额
    String imageUrl; //展示图片地址
    String itemName; //产品别名
    /**
     * buttonStatus and buttonName arrive from the server as they are, and nothing in this class
     * maps one to the other.
     */
    String buttonStatus; //按钮状态
    String buttonName;//按钮名
    String extraIncome;	//额外赚取 
    String soldNum;//已售件数
    
	public String getItemId() {
		return itemId;
	}
	public void setItemId(String itemId) {
		this.itemId = itemId;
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
	public String getItemName() {
		return itemName;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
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
	public String getExtraIncome() {
		return extraIncome;
	}
	public void setExtraIncome(String extraIncome) {
		this.extraIncome = extraIncome;
	}
	public String getSoldNum() {
		return soldNum;
	}
	public void setSoldNum(String soldNum) {
		this.soldNum = soldNum;
	}
		
}
