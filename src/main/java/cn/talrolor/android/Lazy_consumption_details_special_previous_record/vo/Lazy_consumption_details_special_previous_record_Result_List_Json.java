/*
 * Holds one order entry from the order-record reply: item, amount paid, quantity, order time,
 * shipment status and delivery contact details. Each value is kept as a string, so amounts,
 * quantity and time are not parsed or formatted here.
 */
package cn.talrolor.android.Lazy_consumption_details_special_previous_record.vo;

import java.io.Serializable;

public class Lazy_consumption_details_special_previous_record_Result_List_Json implements Serializable{

	/**
	 * A fixed version id keeps earlier serialized copies readable after the class is recompiled,
	 * as long as this value stays unchanged.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The fields are package-private and exposed through getter and setter pairs, which JSON
	 * binding by property name can use; renaming a pair changes the key it maps to.
	 */
	String itemName;//项目名称 
	/**
	 * Held as text, so a caller must parse it before doing any arithmetic or comparison.
	 */
	String investAmount;//实付金额
	String  quantity;//数量
	/**
	 * Kept exactly as sent, with no date parsing or time-zone handling in this class.
	 */
	String  createTime;//下单时间
	String  itemTypeName;//项目类型
	/**
	 * Status text is stored as received and is not checked against any fixed set of values.
	 */
	String  shipmentStatus;//申请单状态
	String shipmentName;//发货申请名称
	String trackingNumber;//运单号
	String logisticsCompanyName;//物流公司名称
	String contactPerson;//收货人
	String linkMobile;//联系电话
	String address;//收货地址
	/**
	 * buttonName and shipmentModel are plain strings, and this class does not tie them together.
	 */
	String buttonName;//按钮名称
	String shipmentModel;//按钮类型
	public String getItemName() {
		return itemName;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	public String getInvestAmount() {
		return investAmount;
	}
	public void setInvestAmount(String investAmount) {
		this.investAmount = investAmount;
	}
	public String getQuantity() {
		return quantity;
	}
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getItemTypeName() {
		return itemTypeName;
	}
	public void setItemTypeName(String itemTypeName) {
		this.itemTypeName = itemTypeName;
	}
	public String getShipmentStatus() {
		return shipmentStatus;
	}
	public void setShipmentStatus(String shipmentStatus) {
		this.shipmentStatus = shipmentStatus;
	}
	public String getShipmentName() {
		return shipmentName;
	}
	public void setShipmentName(String shipmentName) {
		this.shipmentName = shipmentName;
	}
	public String getTrackingNumber() {
		return trackingNumber;
	}
	public void setTrackingNumber(String trackingNumber) {
		this.trackingNumber = trackingNumber;
	}
	public String getLogisticsCompanyName() {
		return logisticsCompanyName;
	}
	public void setLogisticsCompanyName(String logisticsCompanyName) {
		this.logisticsCompanyName = logisticsCompanyName;
	}
	public String getContactPerson() {
		return contactPerson;
	}
	public void setContactPerson(String contactPerson) {
		this.contactPerson = contactPerson;
	}
	public String getLinkMobile() {
		return linkMobile;
	}
	public void setLinkMobile(String linkMobile) {
		this.linkMobile = linkMobile;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getButtonName() {
		return buttonName;
	}
	public void setButtonName(String buttonName) {
		this.buttonName = buttonName;
	}
	public String getShipmentModel() {
		return shipmentModel;
	}
	public void setShipmentModel(String shipmentModel) {
		this.shipmentModel = shipmentModel;
	}	

}
