/*
 * Binds a list of prize records to list rows, one row per record showing the prize name and the
 * time it was won. The list is held by reference and may be null, in which case the count is zero
 * rows. updateListView swaps the list and asks the attached list view to redraw. getView reuses
 * recycled rows through a holder kept in each row's tag, so each row view is inflated and looked
 * up only once.
 */
package com.elbeno.hsd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.talrolor.android.prizeRecord.vo.Prize_Records;

import com.elbeno.hsd.R;

import java.util.List;

/**
 * 中奖记录
 */
public class LotteryRecordAdapter extends BaseAdapter {

	private Context mContext;
	private List<Prize_Records> mList;
	private LayoutInflater mInflater;

	public LotteryRecordAdapter(Context mContext, List<Prize_Records> mList) {
		this.mContext = mContext;
		this.mList = mList;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so an adapter built before data arrives shows no rows
		// instead of failing.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Prize_Records getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Replaces the list reference rather than copying it; notifyDataSetChanged then makes the list
	 * query getCount and getView again.
	 */
	public void updateListView(List<Prize_Records> msgs) {
		mList = msgs;
		notifyDataSetChanged();
	}

	private static class ViewHolder {
		public TextView lottery_record_item_name;// 奖品
		public TextView lottery_record_item_time;// 中奖时间
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.lotteryrecord_item, null);
			holder.lottery_record_item_name = (TextView) convertView
					.findViewById(R.id.lottery_record_item_name);
			holder.lottery_record_item_time = (TextView) convertView
					.findViewById(R.id.lottery_record_item_time);
			// The holder stored in the tag is read back when this row is recycled, which skips the
			// findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Prize_Records bean = getItem(position);
		holder.lottery_record_item_name.setText(bean.getPrizeName());
		holder.lottery_record_item_time.setText(bean.getPrizeTime());
		return convertView;
	}
}
