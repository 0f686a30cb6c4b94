/*
 * Holds the server base address and the endpoint paths the app requests, all as string constants.
 * Most entries are relative paths starting with a slash, which callers must join to a base
 * address. share_api and CommissionRules_api are already joined with API_URL when the class loads,
 * so they must not be prefixed again. These are compile-time constants that Java inlines into the
 * classes using them, so a changed value reaches those classes only after they are recompiled.
 */
package com.elbeno.hsd.util;

public class URLConfig {

	/**
	 * Ends without a trailing slash, so appending a path that starts with a slash, for example
	 * API_URL + loginapi, gives exactly one separator before login.xhtml.
	 */
	public final static String API_URL = "https://api.finance-app.example";
	public final static String app_version_api = "/versionUpdate.xhtml";
	public final static String verificateCodeapi = "/verify.xhtml";
	public final static String registerapi = "/login/register.xhtml";
	public final static String getVerificationCodeapi = "/getVerifyCode.xhtml";
	public final static String loginapi = "/login.xhtml";
	public final static String setPwdapi = "/setPwd.xhtml";
	public final static String requestCertificateapi = "/thirdActiveSave.xhtml";
	public final static String bindBankCard_api = "/bindBankCard.xhtml";
	public final static String rechargeSave_api = "/rechargeSave.xhtml";
	public final static String getUserInfoapi = "/getCustomerInfo.xhtml";
	public final static String withdrawSave_api = "/withdrawSave.xhtml";
	public final static String feedbackapi = "/vendor/feedback.xhtml";
	public final static String updateHeadPicapi = "/updateHeadImage.xhtml";

	public final static String myInvitation_api = "/myInvitation.xhtml";
	public final static String RedPacket_api = "/myRedPacket.xhtml";
	public final static String TradingRecord_api = "/myTradingRecord.xhtml";
	public final static String Accept_or_reject = "/myAccountDetail.xhtml";
	public final static String investRecord_api = "/myInvestmentRecord.xhtml";
	public final static String myRepaymentRecord_api = "/myRepaymentRecord.xhtml";

	public final static String Banner_api = "/banner/getBannerData.xhtml ";
	public final static String RecommendCode_api = "/addRecommendCode.xhtml";
	public final static String toubiao_api = "/investOrder.xhtml";
	public final static String share_api = API_URL + "/invite.xhtml?·";
	/**
	 * Built from API_URL, the path and a trailing question mark, so callers append query
	 * parameters directly without adding another question mark.
	 */
	public final static String CommissionRules_api = API_URL
			+ "/viewCommissionRules.xhtml?";
	public final static String lottery_getPrizeUrl_api = "/lottery/getPrizeUrl.xhtml";
	public final static String lottery_getCustomerPrizeRecordList_api = "/lottery/getCustomerPrizeRecordList.xhtml";

	public final static String free_getItemTypeList_api = "/free/getNewItemTypeList.xhtml";
	public final static String free_getItemList_api = "/free/getNewItemList.xhtml";
	public final static String free_getItemContent_api = "/free/getItemContentNew.xhtml";
	public final static String free_getOrderRecordList_api = "/free/getNewOrderRecordList.xhtml";
	public final static String free_getDefaultShippingAddress_api = "/ship/getDefaultShippingAddress.xhtml";
	public final static String free_setDefaultShippingAddress_api = "/ship/setDefaultShippingAddress.xhtml";
	public final static String free_getMyShippingAddress_api = "/ship/getMyShippingAddress.xhtml";
	public final static String free_editDefaultShippingAddress_api = "/ship/editDefaultShippingAddress.xhtml";
	
	
	/**
	 * Like most paths here, these three are relative and need a base address prefixed before use.
	 */
	public final static String order_list = "/getOrderList.xhtml";
	public final static String order_info = "/getOrderInfo.xhtml";
	public final static String OrderDetail = "/getOrderDetail.xhtml";
}
