/*
 * Shows project orders as rows with name, annual rate, term, amount and a status label, and
 * reports taps to an OrdersListAdapterListener. Tapping a row calls onEdit with "0". Tapping the
 * status label calls onEdit with "1", but only when the order's status code is "1". The list is
 * held by reference and may be null, which counts as zero rows. updateListView swaps the list and
 * triggers a redraw. Rows are recycled through a holder kept in each view's tag.
 */
package com.elbeno.hsd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.talrolor.android.order.vo.Order_Info_Result_Json;

import com.elbeno.hsd.R;

import java.util.List;

/**
 * 首页项目列表：点项目看详情（"0"），状态为1时点投标按钮投标（"1"）
 */
public class OrderAdapter extends BaseAdapter {
	private List<Order_Info_Result_Json> mList;
	private LayoutInflater mInflater;
	OrdersListAdapterListener listener;

	private static class ViewHolder {
		public TextView order_item_name;// 项目名称
		public TextView order_item_rate;// 年化收益
		public TextView order_item_date;// 期限
		public TextView order_item_amount;// 项目金额
		public TextView order_item_bid;// 投标按钮（状态）
	}

	public OrderAdapter(Context mContext, List<Order_Info_Result_Json> list, OrdersListAdapterListener listener) {
		this.mList = list;
		this.listener = listener;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Order_Info_Result_Json getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.order_item, null);
			holder.order_item_name = (TextView) convertView.findViewById(R.id.order_item_name);
			holder.order_item_rate = (TextView) convertView.findViewById(R.id.order_item_rate);
			holder.order_item_date = (TextView) convertView.findViewById(R.id.order_item_date);
			holder.order_item_amount = (TextView) convertView.findViewById(R.id.order_item_amount);
			holder.order_item_bid = (TextView) convertView.findViewById(R.id.order_item_bid);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Order_Info_Result_Json bean = getItem(position);
		holder.order_item_name.setText(bean.getOrderName());
		// The rate gets a percent sign and the amount a yuan suffix; for example, a rate printed
		// as 8.5 shows as "8.5%".
		holder.order_item_rate.setText(bean.getYearRate() + "%");
		holder.order_item_date.setText(bean.getDateModel());
		holder.order_item_amount.setText(bean.getTotalAmount() + "元");
		holder.order_item_bid.setText(bean.getStatusName());
		// The row listener is set again on every bind, so a recycled row reports the order it now
		// shows and not the one it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onEdit(bean, "0");
			}
		});
		// The status code is compared as a string, so getStatusCode must not return null here.
		if (bean.getStatusCode().equals("1")) {
			holder.order_item_bid.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onEdit(bean, "1");
				}
			});
		} else {
			// Clearing is needed because the label may come from a recycled row whose status was
			// "1"; without this, a non-biddable order would still fire the bid callback.
			holder.order_item_bid.setOnClickListener(null);
		}
		return convertView;
	}

	public void updateListView(List<Order_Info_Result_Json> list) {
		this.mList = list;
		notifyDataSetChanged();
	}

	/**
	 * Implemented by the host screen and called from click handlers on the UI thread.
	 */
	public interface OrdersListAdapterListener {
		/**
		 * @param type "0"详情 "1"投标
		 */
		public void onEdit(Order_Info_Result_Json info, String type);
	}
}
