/*
 * Holds the reply for one item's detail screen. It carries a text status pair, descriptive text, a
 * button state and label, and three nested parts: an image list, an item-type list and a default
 * address. Every field is set through a plain setter with no checks, so any field may be null
 * until a caller fills it.
 */
package com.bribedor.lazypig.cn.lazypigconsumption.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 白拿商品详情 返回
 */
public class Consumption_details_result_vo implements Serializable {

	/**
	 * Fixed version number. Java serialization rejects a stream whose serialVersionUID differs, so
	 * keep it unchanged while previously serialized copies must still load.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The status code is kept as text, so callers compare strings rather than numbers; errmsg
	 * beside it carries the matching message.
	 */
	private String errcode;
	private String errmsg;
	private String itemName;
	private String introduce;
	/**
	 * The button state and the button label travel as separate strings, and the class enforces no
	 * link between them.
	 */
	private String buttonStatus;
	private String buttonName;
	private String content;
	/**
	 * Both lists are stored by reference as given, so later changes to the caller's list show
	 * through the getter.
	 */
	private List<Consumption_image_result_vo> images;
	private List<ItemTypeInfos_result_vo> itemTypeInfos;
	private CustomerAddress_result_vo customerAddress;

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<Consumption_image_result_vo> getImages() {
		return images;
	}

	public void setImages(List<Consumption_image_result_vo> images) {
		this.images = images;
	}

	public List<ItemTypeInfos_result_vo> getItemTypeInfos() {
		return itemTypeInfos;
	}

	public void setItemTypeInfos(List<ItemTypeInfos_result_vo> itemTypeInfos) {
		this.itemTypeInfos = itemTypeInfos;
	}

	public CustomerAddress_result_vo getCustomerAddress() {
		return customerAddress;
	}

	public void setCustomerAddress(CustomerAddress_result_vo customerAddress) {
		this.customerAddress = customerAddress;
	}
}
