/*
 * Holds the single investId value that RepaymentRecordManager serializes to JSON as the body of a
 * repayment-record request.
 */
package cn.talrolor.android.repaymentrecord.po;

import java.io.Serializable;

public class RepaymentRecord_Json implements Serializable {
	private static final long serialVersionUID = 1L;

	
	String investId;
	
	public String getInvestId() {
		return investId;
	}

	public void setInvestId(String investId) {
		this.investId = investId;
	}

}
