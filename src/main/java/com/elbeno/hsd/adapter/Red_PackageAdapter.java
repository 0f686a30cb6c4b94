/*
 * Shows RedEnvelops entries as list rows with a title, a whole-number amount, a fixed unit label,
 * a remaining-days line and the period type. getView inflates a row only when no recycled view is
 * given, caches its text views in a ViewHolder tag, and fills them from the item at that position.
 * updateListView swaps the list and triggers a redraw. This adapter sets no click handling on the
 * rows.
 */
package com.elbeno.hsd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talrolor.android.redpacket.vo.RedEnvelops;

import com.elbeno.hsd.R;

import java.util.ArrayList;
import java.util.List;

public class Red_PackageAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * May be null; getCount then reports no rows.
	 */
	private List<RedEnvelops> mList;
	private LayoutInflater mInflater;
	ArrayList<String> strlist;

	public Red_PackageAdapter(Context mContext, List<RedEnvelops> list) {
		this.mContext = mContext;
		this.mList = list;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public RedEnvelops getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Replaces the list reference and calls notifyDataSetChanged so the rows are bound again.
	 */
	public void updateListView(List<RedEnvelops> msgs) {
		mList = msgs;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// Inflate and look up the views only for a new row. A recycled row brings its holder back
		// through the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.red_package_item, null);
			holder.red_package_item_title = (TextView) convertView
					.findViewById(R.id.red_package_item_title);

			holder.red_package_item_money_unit = (TextView) convertView
					.findViewById(R.id.red_package_item_money_unit);
			holder.red_package_item_money = (TextView) convertView
					.findViewById(R.id.red_package_item_money);
			holder.red_package_item_qixian = (TextView) convertView
					.findViewById(R.id.red_package_item_qixian);
			holder.red_package_item_money_nperType = (TextView) convertView
					.findViewById(R.id.red_package_item_money_nperType);
			holder.red_package_item_lay = (LinearLayout) convertView
					.findViewById(R.id.red_package_item_lay);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final RedEnvelops bean = getItem(position);
		// 标题
		holder.red_package_item_title.setText(bean.getName());
		// 金额单位
		holder.red_package_item_money_unit.setText("元");
		// 金额
		int money = (int) Double.parseDouble(bean.getMoney());
		// The money string is parsed as a double and cast to int, which drops the fraction toward
		// zero: "12.99" shows 12 and "-3.7" shows -3. A non-numeric string throws
		// NumberFormatException.
		holder.red_package_item_money.setText(money + "");
		// 期限
		holder.red_package_item_qixian.setText("剩余" + bean.getRemainderDays()
				+ "天到期");
		// 期数类型
		holder.red_package_item_money_nperType.setText(bean.getNperType());
		return convertView;
	}

	/**
	 * Caches one row's views. Every text field is rewritten on each bind, so a recycled row shows
	 * no stale values.
	 */
	private static class ViewHolder {
		public TextView red_package_item_title;
		public TextView red_package_item_money_unit;
		public TextView red_package_item_money;
		public TextView red_package_item_qixian;
		public TextView red_package_item_money_nperType;
		LinearLayout red_package_item_lay;
	}

}
