/*
 * Serializable value object carrying the server's risk detail reply for one bid: an error code and
 * message, the bid id, and free-text fields for fund use, repayment source, guarantee explanation
 * and risk control. It holds no logic; each setter stores its argument unchanged and each getter
 * returns it as stored, so any field never set reads back as null.
 */
package com.bribedor.lazypig.cn.riskdetail.vo;

import java.io.Serializable;

public class RiskDetail_result_vo implements Serializable{

	/**
	 * Fixed at 1L, so Java serialization does not derive the version from the class shape; after
	 * fields are added or removed, old streams still load, with missing fields left null and
	 * unknown ones ignored.
	 */
	private static final long serialVersionUID = 1L;
	/*
	 * 	错误代码
	 */
	private	String		 errcode;
	/**
	 * 错误信息
	 */
	private	String		 errmsg;
	/**
	 * 标ID
	 */
	private	String		 bidId;
	/**
	 * 资金用途
	 */
	private	String		 funUse;
	/**
	 * 还款来源
	 */
	private	String		 paymentSource;
	/**
	 * 担保说明
	 */
	private	String		 guaranteeExplain;
	/**
	 * 风险控制
	 */
	private	String		 riskControl;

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

	public String getBidId() {
		return bidId;
	}

	public void setBidId(String bidId) {
		this.bidId = bidId;
	}

	public String getFunUse() {
		return funUse;
	}

	public void setFunUse(String funUse) {
		this.funUse = funUse;
	}

	public String getPaymentSource() {
		return paymentSource;
	}

	public void setPaymentSource(String paymentSource) {
		this.paymentSource = paymentSource;
	}

	public String getGuaranteeExplain() {
		return guaranteeExplain;
	}

	public void setGuaranteeExplain(String guaranteeExplain) {
		this.guaranteeExplain = guaranteeExplain;
	}

	public String getRiskControl() {
		return riskControl;
	}

	public void setRiskControl(String riskControl) {
		this.riskControl = riskControl;
	}
	
	
}
