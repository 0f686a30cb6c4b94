/*
 * Holds one investor row from the investment-list reply as string bean properties.
 */
package com.bribedor.lazypig.cn.investor.vo;

import java.io.Serializable;

public class Investor_item_result_vo implements Serializable{
	private static final long serialVersionUID = 1L;
	private String investAmountOther;
	private String investTime;
	private String personName;
	/**
	 * The property name follows this spelling through getSoruce and setSoruce, so bean-based
	 * mapping uses the key soruce.
	 */
	private String soruce;
	
	
	
	/**
	 * @return the soruce
	 */
	public String getSoruce() {
		return soruce;
	}
	/**
	 * @param soruce the soruce to set
	 */
	public void setSoruce(String soruce) {
		this.soruce = soruce;
	}
	public String getPersonName() {
		return personName;
	}
	public void setPersonName(String personName) {
		this.personName = personName;
	}
	public String getInvestTime() {
		return investTime;
	}
	public void setInvestTime(String investTime) {
		this.investTime = investTime;
	}
	/**
	 * The amount is kept as text, unparsed.
	 */
	public String getInvestAmountOther() {
		return investAmountOther;
	}
	public void setInvestAmountOther(String investAmountOther) {
		this.investAmountOther = investAmountOther;
	}
	
	
}
