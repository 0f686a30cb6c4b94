/*
 * Serializable bean wrapping a single image url string, with a fixed serialVersionUID of 1.
 */
package cn.talrolor.android.lazy_consumption.vo;

import java.io.Serializable;

/**
 * 懒猪消费详情图片
 */
public class Lazy_consumption_details_Result_ImgList_Json implements Serializable {

	private static final long serialVersionUID = 1L;
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
