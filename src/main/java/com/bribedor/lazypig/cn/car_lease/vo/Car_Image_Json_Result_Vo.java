/*
 * Serializable bean wrapping a single text link with a getter and setter.
 */
package com.bribedor.lazypig.cn.car_lease.vo;

import java.io.Serializable;

/**
 * 车辆图片
 */
public class Car_Image_Json_Result_Vo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
