/*
 * Response bean with an error code, a message and three money figures held as strings: cumulative
 * commission, month commission and cumulative red envelope. It also holds a list of Referrer
 * entries, and no figure is parsed or checked here.
 */
package cn.talrolor.android.referre.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 我的邀请返回结果（佣金、红包、邀请的好友）
 */
public class Referrer_Result_Json implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errcode;
	private String errmsg;
	private String cumulativeCommission;
	private String monthCommission;
	private String cumulativeRedEnvelope;
	/**
	 * Null until set; the getter returns this same list, so changes made through it show up here.
	 */
	private List<Referrer> referrers;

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

	public String getCumulativeCommission() {
		return cumulativeCommission;
	}

	public void setCumulativeCommission(String cumulativeCommission) {
		this.cumulativeCommission = cumulativeCommission;
	}

	public String getMonthCommission() {
		return monthCommission;
	}

	public void setMonthCommission(String monthCommission) {
		this.monthCommission = monthCommission;
	}

	public String getCumulativeRedEnvelope() {
		return cumulativeRedEnvelope;
	}

	public void setCumulativeRedEnvelope(String cumulativeRedEnvelope) {
		this.cumulativeRedEnvelope = cumulativeRedEnvelope;
	}

	public List<Referrer> getReferrers() {
		return referrers;
	}

	public void setReferrers(List<Referrer> referrers) {
		this.referrers = referrers;
	}
}
