/*
 * Reply for one project's detail: a status pair, four descriptive Strings and a picture list of
 * ProjectDetail_img_result_vo. All values pass through plain setters with no checks.
 */
package com.bribedor.lazypig.cn.projectdetail.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 项目详情 返回
 */
public class ProjectDetail_result_vo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errcode;
	private String errmsg;
	private String projectName;
	private String projectTypeName;
	private String projectAddress;
	/**
	 * projectContent is a single String stored as received; any markup inside it is not parsed or
	 * stripped here.
	 */
	private String projectContent;
	/**
	 * Stored by reference as passed. Picture order is whatever the caller set, and null means no
	 * list was given.
	 */
	private List<ProjectDetail_img_result_vo> projectPics;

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

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getProjectTypeName() {
		return projectTypeName;
	}

	public void setProjectTypeName(String projectTypeName) {
		this.projectTypeName = projectTypeName;
	}

	public String getProjectAddress() {
		return projectAddress;
	}

	public void setProjectAddress(String projectAddress) {
		this.projectAddress = projectAddress;
	}

	public String getProjectContent() {
		return projectContent;
	}

	public void setProjectContent(String projectContent) {
		this.projectContent = projectContent;
	}

	public List<ProjectDetail_img_result_vo> getProjectPics() {
		return projectPics;
	}

	public void setProjectPics(List<ProjectDetail_img_result_vo> projectPics) {
		this.projectPics = projectPics;
	}
}
