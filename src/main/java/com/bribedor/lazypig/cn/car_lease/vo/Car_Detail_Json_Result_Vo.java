/*
 * Serializable bean gathering result status, descriptive text, prices, status fields, two nested
 * lists and two links in one object, with no logic beyond getters and setters.
 */
package com.bribedor.lazypig.cn.car_lease.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆详情结果
 */
public class Car_Detail_Json_Result_Vo implements Serializable {

	/**
	 * Fixed serialization version; a stream written with a different value for this class fails to
	 * read back.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The error code and message sit beside the data fields, so a single instance carries both the
	 * outcome and the payload; nothing clears the data when an error is set.
	 */
	private String errcode;
	private String errmsg;
	private String name;
	private String description;
	/**
	 * Amounts here and in appointAmount are text, so arithmetic or comparison needs parsing by
	 * whoever reads this bean.
	 */
	private String minAmount;
	private String minDateModel;
	private String minUsePeriod;
	/**
	 * statusCode and statusName are set independently; nothing keeps them consistent with each
	 * other.
	 */
	private String statusCode;
	private String statusName;
	/**
	 * Both lists are stored and returned by reference, and each element type is defined in this
	 * package.
	 */
	private List<Car_Image_Json_Result_Vo> carImages;
	private List<Car_Packages_Json_Result_Vo> carPackages;
	/**
	 * Links are kept as plain strings with no URL parsing.
	 */
	private String detailUrl;
	private String guaranteeUrl;
	private String appointAmount;
	private String promptContent;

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getMinAmount() {
		return minAmount;
	}

	public void setMinAmount(String minAmount) {
		this.minAmount = minAmount;
	}

	public String getMinDateModel() {
		return minDateModel;
	}

	public void setMinDateModel(String minDateModel) {
		this.minDateModel = minDateModel;
	}

	public String getMinUsePeriod() {
		return minUsePeriod;
	}

	public void setMinUsePeriod(String minUsePeriod) {
		this.minUsePeriod = minUsePeriod;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public List<Car_Image_Json_Result_Vo> getCarImages() {
		return carImages;
	}

	public void setCarImages(List<Car_Image_Json_Result_Vo> carImages) {
		this.carImages = carImages;
	}

	public List<Car_Packages_Json_Result_Vo> getCarPackages() {
		return carPackages;
	}

	public void setCarPackages(List<Car_Packages_Json_Result_Vo> carPackages) {
		this.carPackages = carPackages;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public String getGuaranteeUrl() {
		return guaranteeUrl;
	}

	public void setGuaranteeUrl(String guaranteeUrl) {
		this.guaranteeUrl = guaranteeUrl;
	}

	public String getAppointAmount() {
		return appointAmount;
	}

	public void setAppointAmount(String appointAmount) {
		this.appointAmount = appointAmount;
	}

	public String getPromptContent() {
		return promptContent;
	}

	public void setPromptContent(String promptContent) {
		this.promptContent = promptContent;
	}
}
