/*
 * Response bean with an error code, a message and a url string; all three are null until set.
 */
package cn.talrolor.android.updateuser.vo;

import java.io.Serializable;

/**
 * 上传头像返回结果
 */
public class Heand_Pic_UploadResult implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errcode;
	private String errmsg;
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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
