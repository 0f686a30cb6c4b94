/*
 * Holds the decoded reply of getUseCarRecordDetail in Car_Lease_Manager: an error code and
 * message, the car and order description, contact and plate, pick-up and return times, inspection
 * and rule-break deductions, appointment, deposit and penalty amounts, and business and fund
 * status. fastjson fills it by matching JSON keys to the setter names, so renaming a property
 * changes which key it reads. Every scalar value is a string; the three lists start out empty and
 * their setters replace them whole. The manager returns it without looking at errcode, so callers
 * decide success from errcode and errmsg.
 */
package com.bribedor.lazypig.cn.car_lease.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// 用车记录详情
public class Car_RecordDetail_Json_Result_Vo implements Serializable{
	
	/**
	 * Fixed at 1 so changes to the field set keep the same serial id.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * errcode and errmsg sit beside the data fields, so an error reply parses into this same class
	 * with the data fields left null.
	 */
	private String errcode; // 错误代码
	
	private String errmsg; // 消息结果
	
	/**
	 * Read from the key carOrder, while the record list item names its order id carOrderId; a
	 * reply using carOrderId would leave this field null.
	 */
	private String carOrder; // 订单号
	
	private String name; // 车名称
	
	private String yearsLimit; // 年限
	
	private String color; // 颜色
	
	private String capacity; // 容量
	
	private String gearboxType; // 档位
	
	private String extraIncome; // 额外收益
	
	private String incomeStatus; // 收益状态
	
	private String linkPerson; // 联系人
	
	private String linkMobile; // 联系人电话
	
	private String carNumber; // 车牌号
	
	/**
	 * Both times are kept as text; nothing here parses them or checks that the pick-up time comes
	 * before the return time.
	 */
	private String bringCarTime; // 带车时间
	
	private String giveBackTime; // 还车时间
	
	/**
	 * A separate value, not computed from checkCarInfos; nothing here keeps it equal to the sum of
	 * their deductAmount values.
	 */
	private String checkCarTotalAmount; // 检车扣款总额
	
	/**
	 * Starts empty so a reply without this key gives an empty list instead of null, and callers
	 * can loop over it without a null check unless a setter was given null.
	 */
	private List<Car_CheckCarInfo_Json_Result_Vo> checkCarInfos = new ArrayList<Car_CheckCarInfo_Json_Result_Vo>(); // 检车信息列表
	
	/**
	 * Same element type as firstBreakRulesInfos; the two lists come from different keys and are
	 * never merged here.
	 */
	private List<Car_BreakRulesInfo_Json_Result_Vo> breakRulesInfos = new ArrayList<Car_BreakRulesInfo_Json_Result_Vo>(); // 违规信息列表
	
	private String appointAmount; // 预约金额
	
	private String depositAmount; // 押金金额
	
	private String remindContent; // 提醒内容

	/**
	 * Penalty name, value and date are three loose strings whose only link is being in the same
	 * object.
	 */
	private String breakDepositAmountName; // 违约名称
	
	private String breakDepositAmountValue; // 违约金额

	private String breakDepositAmountDate; // 违约日期
	
	private String businessStatusCode; // 业务状态码
	
	private String businessStatusName; // 业务状态名称
	
	private String amountStatusCode; // 资金状态码
	
	private String amountStatusName; // 资金状态名
	
	private String carCapitalDistributeId; // 资金分配ID
	
	private String backDepositTotalAmount; // 退还押金额
	
	/**
	 * Starts empty, like the other two lists, so a missing key still yields a usable list.
	 */
	private List<Car_BreakRulesInfo_Json_Result_Vo> firstBreakRulesInfos = new ArrayList<Car_BreakRulesInfo_Json_Result_Vo>(); // 首段违规信息列表
	
	private String breakRulesButtonName; // 按钮名称
	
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

	public String getCarOrder() {
		return carOrder;
	}

	public void setCarOrder(String carOrder) {
		this.carOrder = carOrder;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getExtraIncome() {
		return extraIncome;
	}

	public void setExtraIncome(String extraIncome) {
		this.extraIncome = extraIncome;
	}

	public String getIncomeStatus() {
		return incomeStatus;
	}

	public void setIncomeStatus(String incomeStatus) {
		this.incomeStatus = incomeStatus;
	}

	public String getLinkPerson() {
		return linkPerson;
	}

	public void setLinkPerson(String linkPerson) {
		this.linkPerson = linkPerson;
	}

	public String getLinkMobile() {
		return linkMobile;
	}

	public void setLinkMobile(String linkMobile) {
		this.linkMobile = linkMobile;
	}

	public String getCarNumber() {
		return carNumber;
	}

	public void setCarNumber(String carNumber) {
		this.carNumber = carNumber;
	}

	public String getBringCarTime() {
		return bringCarTime;
	}

	public void setBringCarTime(String bringCarTime) {
		this.bringCarTime = bringCarTime;
	}

	public String getGiveBackTime() {
		return giveBackTime;
	}

	public void setGiveBackTime(String giveBackTime) {
		this.giveBackTime = giveBackTime;
	}

	public String getCheckCarTotalAmount() {
		return checkCarTotalAmount;
	}

	public void setCheckCarTotalAmount(String checkCarTotalAmount) {
		this.checkCarTotalAmount = checkCarTotalAmount;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller's add or remove changes this object.
	 */
	public List<Car_CheckCarInfo_Json_Result_Vo> getCheckCarInfos() {
		return checkCarInfos;
	}

	/**
	 * Keeps the list passed in without copying; a null argument replaces the empty default with
	 * null.
	 */
	public void setCheckCarInfos(
			List<Car_CheckCarInfo_Json_Result_Vo> checkCarInfos) {
		this.checkCarInfos = checkCarInfos;
	}

	public List<Car_BreakRulesInfo_Json_Result_Vo> getBreakRulesInfos() {
		return breakRulesInfos;
	}

	public void setBreakRulesInfos(
			List<Car_BreakRulesInfo_Json_Result_Vo> breakRulesInfos) {
		this.breakRulesInfos = breakRulesInfos;
	}

	public String getAppointAmount() {
		return appointAmount;
	}

	public void setAppointAmount(String appointAmount) {
		this.appointAmount = appointAmount;
	}

	public String getDepositAmount() {
		return depositAmount;
	}

	public void setDepositAmount(String depositAmount) {
		this.depositAmount = depositAmount;
	}

	public String getRemindContent() {
		return remindContent;
	}

	public void setRemindContent(String remindContent) {
		this.remindContent = remindContent;
	}

	public String getBreakDepositAmountName() {
		return breakDepositAmountName;
	}

	public void setBreakDepositAmountName(String breakDepositAmountName) {
		this.breakDepositAmountName = breakDepositAmountName;
	}

	public String getBreakDepositAmountValue() {
		return breakDepositAmountValue;
	}

	public void setBreakDepositAmountValue(String breakDepositAmountValue) {
		this.breakDepositAmountValue = breakDepositAmountValue;
	}

	public String getBreakDepositAmountDate() {
		return breakDepositAmountDate;
	}

	public void setBreakDepositAmountDate(String breakDepositAmountDate) {
		this.breakDepositAmountDate = breakDepositAmountDate;
	}

	public String getBusinessStatusCode() {
		return businessStatusCode;
	}

	public void setBusinessStatusCode(String businessStatusCode) {
		this.businessStatusCode = businessStatusCode;
	}

	public String getBusinessStatusName() {
		return businessStatusName;
	}

	public void setBusinessStatusName(String businessStatusName) {
		this.businessStatusName = businessStatusName;
	}

	public String getAmountStatusCode() {
		return amountStatusCode;
	}

	public void setAmountStatusCode(String amountStatusCode) {
		this.amountStatusCode = amountStatusCode;
	}

	public String getAmountStatusName() {
		return amountStatusName;
	}

	public void setAmountStatusName(String amountStatusName) {
		this.amountStatusName = amountStatusName;
	}

	public String getCarCapitalDistributeId() {
		return carCapitalDistributeId;
	}

	public void setCarCapitalDistributeId(String carCapitalDistributeId) {
		this.carCapitalDistributeId = carCapitalDistributeId;
	}

	public String getBackDepositTotalAmount() {
		return backDepositTotalAmount;
	}

	public void setBackDepositTotalAmount(String backDepositTotalAmount) {
		this.backDepositTotalAmount = backDepositTotalAmount;
	}

	/**
	 * Like the other list getters, hands out the stored list itself.
	 */
	public List<Car_BreakRulesInfo_Json_Result_Vo> getFirstBreakRulesInfos() {
		return firstBreakRulesInfos;
	}

	public void setFirstBreakRulesInfos(
			List<Car_BreakRulesInfo_Json_Result_Vo> firstBreakRulesInfos) {
		this.firstBreakRulesInfos = firstBreakRulesInfos;
	}

	public String getBreakRulesButtonName() {
		return breakRulesButtonName;
	}

	/**
	 * For a new reply key to be filled, this class needs a field with a matching getter and
	 * setter, in the same pattern as here.
	 */
	public void setBreakRulesButtonName(String breakRulesButtonName) {
		this.breakRulesButtonName = breakRulesButtonName;
	}
}
