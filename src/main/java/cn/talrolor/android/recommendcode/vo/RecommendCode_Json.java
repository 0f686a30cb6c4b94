/*
 * Request bean pairing an id with a recommend code string, with plain accessors and a fixed
 * serialVersionUID.
 */
package cn.talrolor.android.recommendcode.vo;

import java.io.Serializable;

/**
 * 添加推荐码请求
 */
public class RecommendCode_Json implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String recommendCode;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRecommendCode() {
		return recommendCode;
	}

	public void setRecommendCode(String recommendCode) {
		this.recommendCode = recommendCode;
	}
}
