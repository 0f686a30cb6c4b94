/*
 * Bean for one category: type id, type name, visit url, image path, description and logo path, all
 * strings with plain accessors. The paths and urls are stored as given, with no checks.
 */
package com.bribedor.lazypig.cn.ChoseCategory.vo;

import java.io.Serializable;

/**
 * 白拿分类
 */
public class ChoseCategory_item_result_vo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String typeId;
	private String typeName;
	private String visitUrl;
	private String imagePath;
	private String description;
	private String logoPath;

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getVisitUrl() {
		return visitUrl;
	}

	public void setVisitUrl(String visitUrl) {
		this.visitUrl = visitUrl;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLogoPath() {
		return logoPath;
	}

	public void setLogoPath(String logoPath) {
		this.logoPath = logoPath;
	}
}
