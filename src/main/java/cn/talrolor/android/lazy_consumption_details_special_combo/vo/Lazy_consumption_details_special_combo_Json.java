/*
 * Request bean that holds the single item id the combo manager serializes as its JSON request
 * body.
 */
package cn.talrolor.android.lazy_consumption_details_special_combo.vo;

import java.io.Serializable;

public class Lazy_consumption_details_special_combo_Json implements Serializable {
    private static final long serialVersionUID = 1L;
    public String itemId;

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

}
