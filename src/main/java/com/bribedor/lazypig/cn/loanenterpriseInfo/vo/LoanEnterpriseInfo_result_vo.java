/*
 * Reply for a company's profile. It carries a status pair, identity and registration texts, two
 * balance figures and a list of yearly finance rows. Every money figure is a String, so this class
 * does no arithmetic or rounding; callers parse values if they need numbers. The finance list
 * holds financeInfos_result_vo rows in whatever order the sender gave.
 */
package com.bribedor.lazypig.cn.loanenterpriseInfo.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 企业信息 返回
 */
public class LoanEnterpriseInfo_result_vo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errcode;
	private String errmsg;
	private String companyName;
	private String primaryBusiness;
	/**
	 * Held as unparsed text. Comparing two amounts here would compare strings, so "900" sorts
	 * after "5000".
	 */
	private String registerMoney;
	private String corporation;
	/**
	 * The three certificate fields are separate Strings with no link between them, and each may be
	 * null on its own.
	 */
	private String businessLicence;
	private String organizationCodeCertificate;
	private String taxRegistrationCertificate;
	private String address;
	/**
	 * Equity and liabilities are stored apart; nothing here derives one from the other or checks
	 * them against each other.
	 */
	private String assetsEquity;
	private String assetsLiabilities;
	/**
	 * Stored as passed to setFinanceInfos, with no copy, sort or dedup, so two rows for the same
	 * year would both stay.
	 */
	private List<financeInfos_result_vo> financeInfos;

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

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getPrimaryBusiness() {
		return primaryBusiness;
	}

	public void setPrimaryBusiness(String primaryBusiness) {
		this.primaryBusiness = primaryBusiness;
	}

	public String getRegisterMoney() {
		return registerMoney;
	}

	public void setRegisterMoney(String registerMoney) {
		this.registerMoney = registerMoney;
	}

	public String getCorporation() {
		return corporation;
	}

	public void setCorporation(String corporation) {
		this.corporation = corporation;
	}

	public String getBusinessLicence() {
		return businessLicence;
	}

	public void setBusinessLicence(String businessLicence) {
		this.businessLicence = businessLicence;
	}

	public String getOrganizationCodeCertificate() {
		return organizationCodeCertificate;
	}

	public void setOrganizationCodeCertificate(String organizationCodeCertificate) {
		this.organizationCodeCertificate = organizationCodeCertificate;
	}

	public String getTaxRegistrationCertificate() {
		return taxRegistrationCertificate;
	}

	public void setTaxRegistrationCertificate(String taxRegistrationCertificate) {
		this.taxRegistrationCertificate = taxRegistrationCertificate;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAssetsEquity() {
		return assetsEquity;
	}

	public void setAssetsEquity(String assetsEquity) {
		this.assetsEquity = assetsEquity;
	}

	public String getAssetsLiabilities() {
		return assetsLiabilities;
	}

	public void setAssetsLiabilities(String assetsLiabilities) {
		this.assetsLiabilities = assetsLiabilities;
	}

	public List<financeInfos_result_vo> getFinanceInfos() {
		return financeInfos;
	}

	public void setFinanceInfos(List<financeInfos_result_vo> financeInfos) {
		this.financeInfos = financeInfos;
	}
}
