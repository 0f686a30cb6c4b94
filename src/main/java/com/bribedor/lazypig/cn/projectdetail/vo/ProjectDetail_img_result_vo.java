/*
 * Wraps a single picture path for a project's picture list. The path is stored as given and is
 * null until set.
 */
package com.bribedor.lazypig.cn.projectdetail.vo;

import java.io.Serializable;

/**
 * 项目图片
 */
public class ProjectDetail_img_result_vo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String picPath;

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}
}
