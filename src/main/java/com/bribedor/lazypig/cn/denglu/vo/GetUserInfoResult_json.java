/*
 * Serializable bean carrying an error code and message together with twelve text profile fields,
 * all exposed through plain getters and setters.
 */
package com.bribedor.lazypig.cn.denglu.vo;

import java.io.Serializable;

/**
 * 获取用户资料 返回
 */
public class GetUserInfoResult_json implements Serializable {

	/**
	 * Fixed serialization version; reading a stream whose class carries another value throws
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String errcode;
	private String errmsg;
	private String trueName;
	/**
	 * status, bindStatus and cardStatus are three separate strings set one by one; nothing here
	 * ties them together or limits their values.
	 */
	private String status;
	/**
	 * favicon and cardBackgroundImage hold whatever string is set, with no check that it names an
	 * image.
	 */
	private String favicon;
	/**
	 * mobile and email are stored exactly as given; no format is checked.
	 */
	private String mobile;
	private String idNumber;
	private String branch;
	private String bindStatus;
	private String cardId;
	private String email;
	private String cardStatus;
	private String cardBackgroundImage;
	/**
	 * points is text, so a value like "120" must be parsed before any arithmetic, and a
	 * non-numeric value is stored unchanged.
	 */
	private String points;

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

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getFavicon() {
		return favicon;
	}

	public void setFavicon(String favicon) {
		this.favicon = favicon;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getIdNumber() {
		return idNumber;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public String getBindStatus() {
		return bindStatus;
	}

	public void setBindStatus(String bindStatus) {
		this.bindStatus = bindStatus;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCardStatus() {
		return cardStatus;
	}

	public void setCardStatus(String cardStatus) {
		this.cardStatus = cardStatus;
	}

	public String getCardBackgroundImage() {
		return cardBackgroundImage;
	}

	public void setCardBackgroundImage(String cardBackgroundImage) {
		this.cardBackgroundImage = cardBackgroundImage;
	}

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}
}
