/*
 * Reply that can carry a page as raw html, a url, or both, beside the text status pair. The class
 * does not choose between html and url, so readers must check which one is non-null.
 */
package com.bribedor.lazypig.cn.rechargesave.vo;

import java.io.Serializable;

/**
 * 充值、提现、认证等返回的支付页面
 */
public class RechargeSave_Result_Json implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errcode;
	private String errmsg;
	private String html;
	private String url;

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

	public String getHtml() {
		return html;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
