/*
 * Renders repayment records as list rows of four text fields: type, money, status and expected
 * repayment time. Each value is copied straight from the RepaymentRecords_Result, with no parsing
 * or formatting. getView reuses a recycled row by reading its cached text views from the
 * ViewHolder tag, and otherwise inflates repayment_record_item and caches them. updateListView
 * replaces the list and asks for a redraw.
 */
package com.elbeno.hsd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.talrolor.android.investrecor.vo.Invests_Result_Json;
import cn.talrolor.android.repaymentrecord.po.RepaymentRecords_Result;

import com.elbeno.hsd.R;

import java.util.ArrayList;
import java.util.List;

public class RepaymentRecord_Adapter extends BaseAdapter {

	private Context mContext;
	/**
	 * May be null; getCount then reports zero rows.
	 */
	private List<RepaymentRecords_Result> mList;
	private LayoutInflater mInflater;
	ArrayList<String> strlist;

	public RepaymentRecord_Adapter(Context mContext,
			List<RepaymentRecords_Result> mList) {

		this.mContext = mContext;
		this.mList = mList;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public RepaymentRecords_Result getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Holds the four text views of one row so rebinding skips findViewById.
	 */
	private static class ViewHolder {
		public TextView repayment_record_benjin;
		public TextView repayment_record_huankuanjine;
		public TextView repayment_record_huankuanzhuangtai;
		public TextView repayment_record_yujihuankuanshijian;
	}

	/**
	 * Swaps the list reference and calls notifyDataSetChanged to rebind the visible rows.
	 */
	public void updateListView(List<RepaymentRecords_Result> msgs) {
		mList = msgs;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// New rows are inflated and cached once. Recycled rows carry their holder in the view tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.repayment_record_item,
					null);
			holder.repayment_record_benjin = (TextView) convertView
					.findViewById(R.id.repayment_record_benjin);

			holder.repayment_record_huankuanjine = (TextView) convertView
					.findViewById(R.id.repayment_record_huankuanjine);
			holder.repayment_record_huankuanzhuangtai = (TextView) convertView
					.findViewById(R.id.repayment_record_huankuanzhuangtai);
			holder.repayment_record_yujihuankuanshijian = (TextView) convertView
					.findViewById(R.id.repayment_record_yujihuankuanshijian);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// All four fields are rewritten on every bind, so a recycled row never keeps text from a
		// previous record.
		final RepaymentRecords_Result bean = getItem(position);
		// 类型
		holder.repayment_record_benjin.setText(bean.getType());
		// 金额
		holder.repayment_record_huankuanjine.setText(bean.getMoney());
		holder.repayment_record_huankuanzhuangtai.setText(bean.getStatus());
		holder.repayment_record_yujihuankuanshijian.setText(bean
				.getExpectRepayTime());
		return convertView;
	}

	// 状态的监听
	public interface Investment_RecordAdapterListener {
		public void onEdit(Invests_Result_Json bean);

	}

}
