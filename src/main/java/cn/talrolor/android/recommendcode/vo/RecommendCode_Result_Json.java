/*
 * Response bean holding only an error code and a message, both strings, with no payload beyond
 * them.
 */
package cn.talrolor.android.recommendcode.vo;

import java.io.Serializable;

/**
 * 添加推荐码返回
 */
public class RecommendCode_Result_Json implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errcode;
	private String errmsg;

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
}
