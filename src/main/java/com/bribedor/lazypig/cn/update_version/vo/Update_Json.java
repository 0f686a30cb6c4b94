/*
 * Version-check request: a platform name and the current version, both Strings. The version is
 * sent as text and not compared here.
 */
package com.bribedor.lazypig.cn.update_version.vo;

import java.io.Serializable;

/**
 * 判断版本更新 请求
 */
public class Update_Json implements Serializable {

	private static final long serialVersionUID = 1L;
	private String os;
	private String version;

	public String getOs() {
		return os;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
