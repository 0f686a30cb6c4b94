/*
 * One entry in the news reply list: a picture path, a title, message text and a link, all Strings
 * with plain accessors.
 */
package com.bribedor.lazypig.cn.lazypignews.vo;

import java.io.Serializable;

/**
 * 一条活动、公告、新闻
 */
public class LazypigNews_item_result_vo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Paths and links are stored exactly as received; nothing here resolves a relative imagePath
	 * or checks the url.
	 */
	private String imagePath;
	private String title;
	private String message;
	private String url;

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
