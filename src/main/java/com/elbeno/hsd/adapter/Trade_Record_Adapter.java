/*
 * Renders trade records as list rows, each with an optional month header above it. getView
 * recycles or inflates a row, then shows the header only when the record's month is not "0". It
 * formats the time from a millisecond string and colors the amount by its sign and status; a later
 * status check may override that color. Rows are filled only from ModeExchange_Result_Json fields.
 * The adapter sets no click handlers, and updateListView swaps the list and asks for a redraw.
 */
package com.elbeno.hsd.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talrolor.android.tradingrecord.vo.ModeExchange_Result_Json;

import com.elbeno.hsd.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Trade_Record_Adapter extends BaseAdapter {

	private Context mContext;
	/**
	 * May be null; getCount then reports zero rows.
	 */
	private List<ModeExchange_Result_Json> mList;
	private LayoutInflater mInflater;
	ArrayList<String> strlist;

	public Trade_Record_Adapter(Context mContext,
			List<ModeExchange_Result_Json> mList) {

		this.mContext = mContext;
		this.mList = mList;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public ModeExchange_Result_Json getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Caches one row's header and entry views so rebinding skips findViewById.
	 */
	private static class ViewHolder {
		public TextView trade_record_item_trading_type;
		LinearLayout trade_record_top;
		LinearLayout trade_record_item_lout;
		public TextView trade_record_item_two_trading_type;
		public TextView trade_record_item_two_money;
		public TextView trade_record_item_two_time;
		public TextView trade_record_item_two_type;
	}

	/**
	 * Replaces the list reference and calls notifyDataSetChanged to rebind the rows.
	 */
	public void updateListView(List<ModeExchange_Result_Json> msgs) {
		mList = msgs;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// Inflate and cache the views only for a new row. A recycled row supplies its holder
		// through the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.trade_record_item, null);
			holder.trade_record_item_trading_type = (TextView) convertView
					.findViewById(R.id.trade_record_item_trading_type);

			holder.trade_record_top = (LinearLayout) convertView
					.findViewById(R.id.trade_record_top);

			holder.trade_record_item_lout = (LinearLayout) convertView
					.findViewById(R.id.trade_record_item_lout);

			holder.trade_record_item_two_trading_type = (TextView) convertView
					.findViewById(R.id.trade_record_item_two_trading_type);
			holder.trade_record_item_two_time = (TextView) convertView
					.findViewById(R.id.trade_record_item_two_time);
			holder.trade_record_item_two_money = (TextView) convertView
					.findViewById(R.id.trade_record_item_two_money);
			holder.trade_record_item_two_type = (TextView) convertView
					.findViewById(R.id.trade_record_item_two_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ModeExchange_Result_Json bean = getItem(position);
		// 月份
		holder.trade_record_item_trading_type.setText(bean.getMonth());

		// A month of "0" hides the header row, and any other value shows it with that month text.
		// Both cases set the visibility because recycled rows keep the previous row's state.
		if (bean.getMonth().equals("0")) {
			holder.trade_record_top.setVisibility(View.GONE);
		} else {
			holder.trade_record_top.setVisibility(View.VISIBLE);
		}
		holder.trade_record_item_two_trading_type.setText(bean.getType());
		// 时间
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// getTime holds a numeric string of milliseconds since the epoch, and format renders it in
		// the device's default time zone. For example, "0" in a UTC zone gives 1970-01-01
		// 00:00:00. A non-numeric string throws NumberFormatException.
		String dateString = formatter.format(Long.valueOf(bean.getTime()));
		holder.trade_record_item_two_time.setText(dateString);

		// Zero and positive amounts share one color pair, and negative amounts use another. Within
		// each pair, only status 成功 gets its own color, and any other status gets the shared
		// #b3b3b3. Both branches set the same text: the raw amount string plus the unit.
		if (Double.parseDouble(bean.getAmount()) >= 0) {
			holder.trade_record_item_two_money.setText(bean.getAmount() + " 元");

			if (bean.getStatus().equals("成功")) {
				holder.trade_record_item_two_money.setTextColor(Color
						.parseColor("#4dc48E"));
			} else {
				holder.trade_record_item_two_money.setTextColor(Color
						.parseColor("#b3b3b3"));
			}

		} else {
			holder.trade_record_item_two_money.setText(bean.getAmount() + " 元");
			if (bean.getStatus().equals("成功")) {
				holder.trade_record_item_two_money.setTextColor(Color
						.parseColor("#66666f"));
			} else {
				holder.trade_record_item_two_money.setTextColor(Color
						.parseColor("#b3b3b3"));
			}
		}

		// Runs after the amount coloring and overrides it for status 受理中. For example, amount
		// "-50" with that status first gets #b3b3b3 above, then this block replaces it with the
		// color used for successful negative amounts and highlights the status text. Other
		// statuses keep the amount color chosen above, and only the status text color is reset.
		if (bean.getStatus().equals("受理中")) {
			holder.trade_record_item_two_money.setTextColor(Color
					.parseColor("#66666f"));
			holder.trade_record_item_two_type.setTextColor(Color
					.parseColor("#FF4400"));
			holder.trade_record_item_two_type.setText(bean.getStatus());
		} else {
			holder.trade_record_item_two_type.setTextColor(Color
					.parseColor("#B3B3B3"));
			holder.trade_record_item_two_type.setText(bean.getStatus());
		}
		return convertView;
	}
}
