/*
 * Shows special-combo item types in a ListView, one row per record, with its name, remaining
 * stock, invest amount and expected extra revenue. Rows are built or reused through a ViewHolder
 * kept in the row's tag, and updateListView swaps the list and redraws. Stock is compared as the
 * string "0". Rows with stock use one text color and pass taps to the listener with type "0".
 * Sold-out rows use another color and answer taps with a toast instead.
 */
package cn.bribedor.lazypig.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.lazypigconsumption.vo.ItemTypeInfos_result_vo;

import java.util.ArrayList;
import java.util.List;

public class Lazy_consumption_details_special_comboAdapter extends
		BaseAdapter {

	private static final double NaN = 0.0;
	private Context mContext;
	private LayoutInflater mInflater;
	private List<ItemTypeInfos_result_vo> mList;
	/**
	 * Receives taps on rows that still have stock. It is not checked for null before use.
	 */
	Lazy_consumption_details_special_comboAdapterListener listener;
	ArrayList<String> strlist;

	public Lazy_consumption_details_special_comboAdapter(Context context,
			List<ItemTypeInfos_result_vo> list,
			Lazy_consumption_details_special_comboAdapterListener listener) {
		mContext = context;
		mList = list;
		this.listener = listener;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no row is requested.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public ItemTypeInfos_result_vo getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id, 0.
		return 0;
	}

	/**
	 * ListView数据更新
	 * 
	 * @param list
	 */
	public void updateListView(List<ItemTypeInfos_result_vo> list) {
		// Holds the given list itself and asks the ListView to redraw from it.
		mList = list;
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a new row inflates the layout and finds its views. A recycled row gets them from
		// the tag set here.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.lazy_consumption_details_special_combo_item,
					null);
			holder.lazy_consumption_details_special_combo_item_itemTyeName = (TextView) convertView
					.findViewById(R.id.lazy_consumption_details_special_combo_item_itemTyeName);
			holder.lazy_consumption_details_special_combo_item_remainingQuantity = (TextView) convertView
					.findViewById(R.id.lazy_consumption_details_special_combo_item_remainingQuantity);
			holder.lazy_consumption_details_special_combo_investAmount = (TextView) convertView
					.findViewById(R.id.lazy_consumption_details_special_combo_investAmount);
			holder.lazy_consumption_details_special_combo_item_expectRevenue = (TextView) convertView
					.findViewById(R.id.lazy_consumption_details_special_combo_item_expectRevenue);
			holder.lazy_consumption_details_special_combo_item_lay = (LinearLayout) convertView
					.findViewById(R.id.lazy_consumption_details_special_combo_item_lay);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Final so that the click handler captures this position's record. The handler is set
		// again on every call, so a reused row follows its new record.
		final ItemTypeInfos_result_vo bean = getItem(position);
		holder.lazy_consumption_details_special_combo_item_itemTyeName
				.setText(bean.getItemTyeName());
		holder.lazy_consumption_details_special_combo_item_remainingQuantity
				.setText("剩余库存 " + bean.getRemainingQuantity());
		holder.lazy_consumption_details_special_combo_investAmount
				.setText("投资金额 ￥" + bean.getInvestAmount());
		holder.lazy_consumption_details_special_combo_item_expectRevenue
				.setText("额外收益￥ " + bean.getExpectRevenue());
		// Remaining quantity must be non-null. Only the exact string "0" counts as sold out. Both
		// branches set all three colors, so a reused row never keeps the previous record's color.
		if (!bean.getRemainingQuantity().equals("0")) {
			holder.lazy_consumption_details_special_combo_item_remainingQuantity
					.setTextColor(Color.parseColor("#666666"));
			holder.lazy_consumption_details_special_combo_investAmount
					.setTextColor(Color.parseColor("#666666"));
			holder.lazy_consumption_details_special_combo_item_expectRevenue
					.setTextColor(Color.parseColor("#666666"));
		} else {
			holder.lazy_consumption_details_special_combo_item_remainingQuantity
					.setTextColor(Color.parseColor("#999999"));
			holder.lazy_consumption_details_special_combo_investAmount
					.setTextColor(Color.parseColor("#999999"));
			holder.lazy_consumption_details_special_combo_item_expectRevenue
					.setTextColor(Color.parseColor("#999999"));
		}

		holder.lazy_consumption_details_special_combo_item_lay
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Checked again at tap time against the same captured record, so a
						// sold-out row shows the toast and never reaches the listener.
						if (!bean.getRemainingQuantity().equals("0")) {
							listener.onEdit(bean, "0");
						} else {
							Toast.makeText(mContext, "已售馨", Toast.LENGTH_LONG)
									.show();
						}
					}
				});
		return convertView;
	}

	/**
	 * Callback for taps on rows that have stock. This adapter only ever passes type "0".
	 */
	public interface Lazy_consumption_details_special_comboAdapterListener {
		void onEdit(ItemTypeInfos_result_vo dataBean, String type);
	}

	/**
	 * Caches the five views found in a fresh row, so reuse skips the lookups.
	 */
	private static class ViewHolder {
		public TextView lazy_consumption_details_special_combo_item_itemTyeName,
				lazy_consumption_details_special_combo_item_remainingQuantity,
				lazy_consumption_details_special_combo_investAmount,
				lazy_consumption_details_special_combo_item_expectRevenue;
		LinearLayout lazy_consumption_details_special_combo_item_lay;
	}
}
