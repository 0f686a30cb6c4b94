/*
 * Version-check reply: a status pair, an update flag, a download url with remark text, and an
 * advertisement url and time. All seven fields are Strings with plain accessors; nothing here
 * decides whether to update.
 */
package com.bribedor.lazypig.cn.update_version.vo;

import java.io.Serializable;

/**
 * 判断版本更新 返回
 */
public class Update_Result_Json implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errcode;
	private String errmsg;
	/**
	 * flag is text, so callers compare it with equals against the exact value the sender uses; no
	 * boolean conversion happens here.
	 */
	private String flag;
	private String url;
	private String remark;
	private String advertisementUrl;
	/**
	 * advertisementTime is an unparsed String; callers must convert it before using it as a
	 * duration or timestamp.
	 */
	private String advertisementTime;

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

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getAdvertisementUrl() {
		return advertisementUrl;
	}

	public void setAdvertisementUrl(String advertisementUrl) {
		this.advertisementUrl = advertisementUrl;
	}

	public String getAdvertisementTime() {
		return advertisementTime;
	}

	public void setAdvertisementTime(String advertisementTime) {
		this.advertisementTime = advertisementTime;
	}
}
