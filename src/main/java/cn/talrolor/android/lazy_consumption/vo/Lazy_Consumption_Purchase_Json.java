/*
 * Request body for the purchase call, which Lazy_ConsumptionManager serializes to JSON. Each field
 * reaches the output through its getter and setter pair.
 */
package cn.talrolor.android.lazy_consumption.vo;

import java.io.Serializable;

public class Lazy_Consumption_Purchase_Json  implements Serializable {	
		
		private static final long serialVersionUID = 1L;
		//请求json数据部分
		String customerId;
		/**
		 * Amount and quantity are held as strings exactly as the caller passed them, and nothing
		 * here parses or range-checks them.
		 */
		String money;
		String bidSource;
		String productPackageId;
		String buyNum;
		/**
		 * Stays null when the manager has no address to set, and customerId stays null in the same
		 * way.
		 */
		String shippingAddressId;
		public String getCustomerId() {
			return customerId;
		}
		public void setCustomerId(String customerId) {
			this.customerId = customerId;
		}
		public String getMoney() {
			return money;
		}
		public void setMoney(String money) {
			this.money = money;
		}
		public String getBidSource() {
			return bidSource;
		}
		public void setBidSource(String bidSource) {
			this.bidSource = bidSource;
		}
		public String getProductPackageId() {
			return productPackageId;
		}
		public void setProductPackageId(String productPackageId) {
			this.productPackageId = productPackageId;
		}
		public String getBuyNum() {
			return buyNum;
		}
		public void setBuyNum(String buyNum) {
			this.buyNum = buyNum;
		}
		public String getShippingAddressId() {
			return shippingAddressId;
		}
		public void setShippingAddressId(String shippingAddressId) {
			this.shippingAddressId = shippingAddressId;
		}
		
}
