/*
 * Fills a list view with purchase-record rows and sends row taps back to a listener. The adapter
 * holds a reference to the caller's list. getView inflates each row once, caches its child views
 * in a ViewHolder tag, and rebinds the text and a click handler on every call. updateListView
 * swaps the list and asks the view to redraw.
 */
package com.elbeno.hsd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talrolor.android.Lazy_consumption_details_special_previous_record.vo.Lazy_consumption_details_special_previous_record_Result_List_Json;

import com.elbeno.hsd.R;

import java.util.List;

/**
 * 购买记录列表适配器
 */
public class Lazy_consumption_details_special_previous_recordAdapter extends BaseAdapter {
	private Context mContext;
	private List<Lazy_consumption_details_special_previous_record_Result_List_Json> mList;
	private LayoutInflater mInflater;

	/**
	 * Set once in the constructor. Every row tap calls it, so it must be non-null before the first
	 * tap.
	 */
	Lazy_consumption_details_special_previous_recordAdapterListener listener;

	/**
	 * Cached child views for one row, stored as the row view's tag so a recycled row skips the
	 * findViewById lookups.
	 */
	private static class ViewHolder {
		TextView previous_record_item_itemName;// 项目名称
		TextView previous_record_item_itemTypeName;// 项目类型
		TextView previous_record_item_investAmount;// 实付金额
		TextView previous_record_item_quantity;// 数量
		TextView previous_record_item_createTime;// 下单时间
		TextView previous_record_item_shipmentStatus;// 申请单状态
		TextView previous_record_item_button;// 按钮名称
		LinearLayout previous_record_item_lay;
	}

	public Lazy_consumption_details_special_previous_recordAdapter(Context mContext,
			List<Lazy_consumption_details_special_previous_record_Result_List_Json> list,
			Lazy_consumption_details_special_previous_recordAdapterListener listener) {
		this.mContext = mContext;
		this.mList = list;
		this.listener = listener;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list asks for no items from it.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Lazy_consumption_details_special_previous_record_Result_List_Json getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so nothing may rely on item ids to tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh row is inflated and looked up; a recycled convertView already holds the
		// ViewHolder set in its tag by this branch.
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with a null parent, so the row root's layout attributes from the XML are
			// not resolved against the list.
			convertView = mInflater.inflate(R.layout.lazy_consumption_details_special_previous_record_item, null);
			holder.previous_record_item_itemName = (TextView) convertView
					.findViewById(R.id.previous_record_item_itemName);
			holder.previous_record_item_itemTypeName = (TextView) convertView
					.findViewById(R.id.previous_record_item_itemTypeName);
			holder.previous_record_item_investAmount = (TextView) convertView
					.findViewById(R.id.previous_record_item_investAmount);
			holder.previous_record_item_quantity = (TextView) convertView
					.findViewById(R.id.previous_record_item_quantity);
			holder.previous_record_item_createTime = (TextView) convertView
					.findViewById(R.id.previous_record_item_createTime);
			holder.previous_record_item_shipmentStatus = (TextView) convertView
					.findViewById(R.id.previous_record_item_shipmentStatus);
			holder.previous_record_item_button = (TextView) convertView
					.findViewById(R.id.previous_record_item_button);
			holder.previous_record_item_lay = (LinearLayout) convertView
					.findViewById(R.id.previous_record_item_lay);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Declared final so the click handler below captures this row's record. Each bind installs
		// a new handler, so a tap reports the record currently shown.
		final Lazy_consumption_details_special_previous_record_Result_List_Json bean = getItem(position);
		holder.previous_record_item_itemName.setText(bean.getItemName());
		holder.previous_record_item_itemTypeName.setText(bean.getItemTypeName());
		// Amount and quantity are decorated by string concatenation: an amount of "12.50" shows as
		// "¥12.50" and a quantity of 3 shows as "3份". A null getter result would print as "null".
		holder.previous_record_item_investAmount.setText("¥" + bean.getInvestAmount());
		holder.previous_record_item_quantity.setText(bean.getQuantity() + "份");
		holder.previous_record_item_createTime.setText(bean.getCreateTime());
		holder.previous_record_item_shipmentStatus.setText(bean.getShipmentStatus());
		holder.previous_record_item_button.setText(bean.getButtonName());
		// The handler is attached to the row's container layout, replaced on each bind, and always
		// passes "0" as the type argument.
		holder.previous_record_item_lay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onEdit(bean, "0");
			}
		});
		return convertView;
	}

	public void updateListView(List<Lazy_consumption_details_special_previous_record_Result_List_Json> mList) {
		// Takes the new list by reference, not as a copy. notifyDataSetChanged then makes the list
		// re-query getCount and getView.
		this.mList = mList;
		notifyDataSetChanged();
	}

	/**
	 * Callback the host implements; this adapter's only call passes the tapped record and the type
	 * "0".
	 */
	public interface Lazy_consumption_details_special_previous_recordAdapterListener {
		/**
		 * 查看物流
		 * @param item
		 */
		public void onEdit(Lazy_consumption_details_special_previous_record_Result_List_Json item, String type);
	}
}
