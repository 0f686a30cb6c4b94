/*
 * Adds order number, name, type and repayment method strings to the fields inherited from
 * Investingbids_item_result_vo, so one object carries both sets. Order_Result_Json returns a list
 * of these objects.
 */
package cn.talrolor.android.order.vo;

import com.bribedor.lazypig.cn.investingbids.vo.Investingbids_item_result_vo;

/**
 * 项目（标）信息；是主版本的标信息，投标页（cn.bribedor.lazypig.ui.Bid）读的就是它
 */
public class Order_Info_Result_Json extends Investingbids_item_result_vo {

	/**
	 * Declared here so this subclass has its own fixed serialization id, separate from the
	 * parent's.
	 */
	private static final long serialVersionUID = 1L;
	private String orderNo;
	private String orderName;
	private String orderType;
	private String repaymentMethod;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOrderName() {
		return orderName;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getRepaymentMethod() {
		return repaymentMethod;
	}

	public void setRepaymentMethod(String repaymentMethod) {
		this.repaymentMethod = repaymentMethod;
	}
}
