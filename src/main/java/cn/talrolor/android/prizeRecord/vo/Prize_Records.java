/*
 * Bean for one entry, holding a prize name and a prize time, both strings, so the time is kept as
 * whatever text was set.
 */
package cn.talrolor.android.prizeRecord.vo;

import java.io.Serializable;

/**
 * 一条中奖记录
 */
public class Prize_Records implements Serializable {

	private static final long serialVersionUID = 1L;
	private String prizeName;
	private String prizeTime;

	public String getPrizeName() {
		return prizeName;
	}

	public void setPrizeName(String prizeName) {
		this.prizeName = prizeName;
	}

	public String getPrizeTime() {
		return prizeTime;
	}

	public void setPrizeTime(String prizeTime) {
		this.prizeTime = prizeTime;
	}
}
