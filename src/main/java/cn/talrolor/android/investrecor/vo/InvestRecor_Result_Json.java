/*
 * Response bean with an error code, a message and a list of Invests_Result_Json items. The list
 * stays null unless set, and the getter returns the stored reference itself.
 */
package cn.talrolor.android.investrecor.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 投资记录返回
 */
public class InvestRecor_Result_Json implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errcode;
	private String errmsg;
	private List<Invests_Result_Json> investmentRecords;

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

	public List<Invests_Result_Json> getInvestmentRecords() {
		return investmentRecords;
	}

	public void setInvestmentRecords(List<Invests_Result_Json> investmentRecords) {
		this.investmentRecords = investmentRecords;
	}
}
