/*
 * Serializable bean holding two text values, an image path and a link, with plain accessors and no
 * check of their format.
 */
package com.bribedor.lazypig.cn.banner.vo;

import java.io.Serializable;

/**
 * 广告图片
 */
public class AdDomain implements Serializable {

	private static final long serialVersionUID = 1L;
	private String imagePath;
	private String url;

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
