/*
 * Serializable bean joining an error code and message with a list of AdDomain entries; all values
 * start null.
 */
package com.bribedor.lazypig.cn.banner.vo;

import java.io.Serializable;
import java.util.List;

/**
 * banner 返回
 */
public class Banner_Result_Json implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errcode;
	private String errmsg;
	private List<AdDomain> bannerList;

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

	public List<AdDomain> getBannerList() {
		return bannerList;
	}

	/**
	 * Keeps the list reference it is given, so the caller and this bean share one list.
	 */
	public void setBannerList(List<AdDomain> bannerList) {
		this.bannerList = bannerList;
	}
}
