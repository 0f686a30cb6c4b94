/*
 * Request body for the item detail call, carrying only the item ID that Lazy_ConsumptionManager
 * serializes.
 */
package cn.talrolor.android.lazy_consumption.vo;

import java.io.Serializable;

public class Lazy_consumption_details_Json  implements Serializable {	
		
		private static final long serialVersionUID = 1L;
		//请求json数据部分
		public String itemId;

		public String getItemId() {
			return itemId;
		}

		public void setItemId(String itemId) {
			this.itemId = itemId;
		}
		
}
