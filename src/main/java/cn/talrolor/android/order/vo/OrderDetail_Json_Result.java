/*
 * Holds the parsed reply of the order detail request: a status pair, order, company,
 * credit-history and investment fields, and a list of investor items. Fastjson fills it through
 * the setters when OrderManager.getOrderDetailInfo parses the reply, and callers read it back
 * through the getters. All scalar values are Strings, so amounts, counts and times need parsing by
 * the caller. The class applies no checks, and any field the reply omits stays null, except
 * investors.
 */
package cn.talrolor.android.order.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.bribedor.lazypig.cn.investor.vo.Investor_item_result_vo;

public class OrderDetail_Json_Result implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Status and payload share one object; nothing here inspects errcode, so interpreting it is
	 * left to the caller.
	 */
	String errcode;
	String errmsg;
	String orderNo;
	String companyName;
	String business;
	String createTime;
	/**
	 * Money values arrive as text, with no numeric type or unit applied.
	 */
	String registerMoney;
	String corporation;
	String businessLicence;
	String organizationCodeCertificate;
	String taxRegistrationCertificate;
	String address;
	String enterpriseCreditAvailability;
	String usedQuota;
	/**
	 * These counts are text as well, so a missing count is null rather than zero.
	 */
	String loanNum;
	String successNum;
	String overdueNum;
	String earlyRepaymentNum;
	String fundUse;
	String enterpriseQualification;
	String guaranteePartyDescription;
	String mobile;
	/**
	 * investment and investTime close the scalar fields; like createTime, they are plain text with
	 * no date parsing.
	 */
	String investment;
	String investTime;
	/**
	 * Starts as an empty list, so a reply without investors yields an empty list rather than null.
	 */
	List<Investor_item_result_vo> investors = new ArrayList<Investor_item_result_vo>();

	public String getErrcode() {
		return errcode;
	}

	/**
	 * Fastjson fills fields through public setters like this one, because the fields themselves
	 * are package-private.
	 */
	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getBusiness() {
		return business;
	}

	public void setBusiness(String business) {
		this.business = business;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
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

	public String getEnterpriseCreditAvailability() {
		return enterpriseCreditAvailability;
	}

	public void setEnterpriseCreditAvailability(String enterpriseCreditAvailability) {
		this.enterpriseCreditAvailability = enterpriseCreditAvailability;
	}

	public String getUsedQuota() {
		return usedQuota;
	}

	public void setUsedQuota(String usedQuota) {
		this.usedQuota = usedQuota;
	}

	public String getLoanNum() {
		return loanNum;
	}

	public void setLoanNum(String loanNum) {
		this.loanNum = loanNum;
	}

	public String getSuccessNum() {
		return successNum;
	}

	public void setSuccessNum(String successNum) {
		this.successNum = successNum;
	}

	public String getOverdueNum() {
		return overdueNum;
	}

	public void setOverdueNum(String overdueNum) {
		this.overdueNum = overdueNum;
	}

	public String getEarlyRepaymentNum() {
		return earlyRepaymentNum;
	}

	public void setEarlyRepaymentNum(String earlyRepaymentNum) {
		this.earlyRepaymentNum = earlyRepaymentNum;
	}

	public String getFundUse() {
		return fundUse;
	}

	public void setFundUse(String fundUse) {
		this.fundUse = fundUse;
	}

	public String getEnterpriseQualification() {
		return enterpriseQualification;
	}

	public void setEnterpriseQualification(String enterpriseQualification) {
		this.enterpriseQualification = enterpriseQualification;
	}

	public String getGuaranteePartyDescription() {
		return guaranteePartyDescription;
	}

	public void setGuaranteePartyDescription(String guaranteePartyDescription) {
		this.guaranteePartyDescription = guaranteePartyDescription;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getInvestment() {
		return investment;
	}

	public void setInvestment(String investment) {
		this.investment = investment;
	}

	public String getInvestTime() {
		return investTime;
	}

	public void setInvestTime(String investTime) {
		this.investTime = investTime;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes a caller makes show up in this
	 * object.
	 */
	public List<Investor_item_result_vo> getInvestors() {
		return investors;
	}

	/**
	 * Stores the given reference as is, replacing the default empty list; passing null makes
	 * getInvestors return null.
	 */
	public void setInvestors(List<Investor_item_result_vo> investors) {
		this.investors = investors;
	}

}
