/*
 * Response bean of an error code, a message and a repaymentRecords list of
 * RepaymentRecords_Result. The list is null until set, and the getter returns the stored
 * reference.
 */
package cn.talrolor.android.repaymentrecord.po;

import java.io.Serializable;
import java.util.List;

/**
 * 还款明细返回
 */
public class RepaymentRecord_Json_Result implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errcode;
	private String errmsg;
	private List<RepaymentRecords_Result> repaymentRecords;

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

	public List<RepaymentRecords_Result> getRepaymentRecords() {
		return repaymentRecords;
	}

	public void setRepaymentRecords(List<RepaymentRecords_Result> repaymentRecords) {
		this.repaymentRecords = repaymentRecords;
	}
}
