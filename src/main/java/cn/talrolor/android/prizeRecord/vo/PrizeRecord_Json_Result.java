/*
 * Response bean that pairs a single url string with a list of Prize_Records, next to the usual
 * error code and message. The url and the list are both null until set, and the list getter
 * returns the stored reference.
 */
package cn.talrolor.android.prizeRecord.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 抽奖页地址、中奖记录返回结果
 */
public class PrizeRecord_Json_Result implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errcode;
	private String errmsg;
	private String url;
	private List<Prize_Records> prizeRecords;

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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public List<Prize_Records> getPrizeRecords() {
		return prizeRecords;
	}

	public void setPrizeRecords(List<Prize_Records> prizeRecords) {
		this.prizeRecords = prizeRecords;
	}
}
