/*
 * Holds the item detail reply that Lazy_ConsumptionManager parses with fastjson. It has an error
 * code and message, the item's descriptive fields as strings, and two nested lists for images and
 * package options. Both lists start as empty ArrayLists, so a reply without those keys leaves them
 * empty rather than null. setImages and setPack can still replace them with whatever list is
 * passed in.
 */
package cn.talrolor.android.lazy_consumption.vo;

import cn.talrolor.android.lazy_consumption_details_special_combo.vo.Lazy_consumption_details_special_combo_Result_List_Json;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//新功能详情
public class Lazy_consumption_details_Result_Json implements Serializable {
	
	private static final long serialVersionUID = 1L;
	//返回json数据部分
	public String errcode;
	/**
	 * errcode and errmsg are stored uninterpreted from the reply, and callers decide which code
	 * means success.
	 */
	public String errmsg;
	public String itemId; //标ID
	public String itemName;//标名
	public String introduce;//标简介
	public String dateModel;//期限模型
	/**
	 * Kept as a string like every other value here, so any amount must be parsed before
	 * arithmetic.
	 */
	public String investAmount;//投资总额
	public String content;//标的描述
	public String buttonStatus; //按钮状态
	public String buttonName;//按钮名
	public String extraIncome;//额外赚取
	public String soldNum; //已售件数
	//图片
	public List<Lazy_consumption_details_Result_ImgList_Json> images=new ArrayList<Lazy_consumption_details_Result_ImgList_Json>();
	/**
	 * Package options reuse the list entry type from the special combo package and also start
	 * empty.
	 */
	public List<Lazy_consumption_details_special_combo_Result_List_Json> pack=new ArrayList<Lazy_consumption_details_special_combo_Result_List_Json>();
	
	public String getErrcode() {
		return errcode;
	}
	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}
	public String getErrmsg() {
		return errmsg;
	}
	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}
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
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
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
	public List<Lazy_consumption_details_Result_ImgList_Json> getImages() {
		return images;
	}
	/**
	 * Stores the given list reference directly, so later changes to the caller's list show through
	 * this object.
	 */
	public void setImages(
			List<Lazy_consumption_details_Result_ImgList_Json> images) {
		this.images = images;
	}
	public String getSoldNum() {
		return soldNum;
	}
	public void setSoldNum(String soldNum) {
		this.soldNum = soldNum;
	}
	public List<Lazy_consumption_details_special_combo_Result_List_Json> getPack() {
		return pack;
	}
	public void setPack(
			List<Lazy_consumption_details_special_combo_Result_List_Json> pack) {
		this.pack = pack;
	}
	
	
}
