/*
 * Wraps one image address for the item-detail image list: a single String url that is null until
 * set.
 */
package com.bribedor.lazypig.cn.lazypigconsumption.vo;

import java.io.Serializable;

/**
 * 白拿商品详情 图片
 */
public class Consumption_image_result_vo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
