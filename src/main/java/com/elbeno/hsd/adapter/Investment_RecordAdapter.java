/*
 * Binds a list of investment records to list rows, showing name, formatted invest time, amount,
 * profit and status for each. Rows are recycled through a ViewHolder stored in the view tag, so
 * every field and visibility is reset on each getView call. Tapping a row's edit layout hands that
 * row's record to the listener given at construction. updateListView swaps the whole list and
 * redraws.
 */
package com.elbeno.hsd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talrolor.android.investrecor.vo.Invests_Result_Json;

import com.elbeno.hsd.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Investment_RecordAdapter extends BaseAdapter {
	private Context mContext;
	private List<Invests_Result_Json> mList;
	private LayoutInflater mInflater;
	Investment_RecordAdapterListener listener;

	ArrayList<String> strlist;

	private static class ViewHolder {
		public TextView investment_record_item_title;// 标题
		public TextView investment_record_item_time;// 时间
		public TextView investment_record_item_touzijin_e;//投资金额
		public TextView investment_record_item_yishoujin_e;//已收益
		public TextView investment_record_item_status;//状态
		LinearLayout investment_record_item_lay;//编辑
		LinearLayout investment_record_item_xiaofei_lay;//消费金显示
	}
	public Investment_RecordAdapter(Context mContext,
			List<Invests_Result_Json> list,Investment_RecordAdapterListener listener) {
		this.mContext = mContext;
		this.mList = list;
		this.listener=listener;
		mInflater = LayoutInflater.from(mContext);
	}
	

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Invests_Result_Json getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A null convertView means no recycled row is available, so a new row is inflated and its
		// child views are looked up once and cached in the tag; a recycled row reuses the cached
		// holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater
					.inflate(R.layout.investment_record_item, null);
			holder.investment_record_item_title = (TextView) convertView
					.findViewById(R.id.investment_record_item_title);
			holder.investment_record_item_time = (TextView) convertView
					.findViewById(R.id.investment_record_item_time);
			holder.investment_record_item_touzijin_e = (TextView) convertView
					.findViewById(R.id.investment_record_item_touzijin_e);
			holder.investment_record_item_yishoujin_e = (TextView) convertView
					.findViewById(R.id.investment_record_item_yishoujin_e);
			holder.investment_record_item_status = (TextView) convertView
					.findViewById(R.id.investment_record_item_status);
			holder.investment_record_item_lay = (LinearLayout) convertView
					.findViewById(R.id.investment_record_item_lay);
			holder.investment_record_item_xiaofei_lay = (LinearLayout) convertView
					.findViewById(R.id.investment_record_item_xiaofei_lay);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Invests_Result_Json bean = getItem(position);
		holder.investment_record_item_title.setText(bean.getName());
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // investTime is read as epoch milliseconds, and SimpleDateFormat formats that Number in
        // the device's default time zone; for example, 0 gives 1970-01-01 00:00:00 when the zone
        // is UTC.
        String dateString = formatter.format(Long.valueOf(bean.getInvestTime()));
		holder.investment_record_item_time.setText(dateString);
		holder.investment_record_item_touzijin_e.setText(bean.getMoney()+" 元");
		holder.investment_record_item_yishoujin_e.setText(bean.getProfit()+" 元");
		holder.investment_record_item_status.setText(bean.getStatus());
		
		// Both branches set visibility because a recycled row may still carry the previous
		// record's state; a null bidType would throw here.
		if(bean.getBidType().equals("1")){
			holder.investment_record_item_xiaofei_lay.setVisibility(View.VISIBLE);
		}else{
			holder.investment_record_item_xiaofei_lay.setVisibility(View.GONE);
		}
		// A new listener is attached on each bind so the click reports the record now shown, not
		// the one the recycled row first held.
		holder.investment_record_item_lay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.onEdit(bean);
				
			  }
		  });
		

		return convertView;
	}

	/**
	 * Replaces the list reference rather than copying it, then notifyDataSetChanged makes the
	 * ListView call getCount and getView again.
	 */
	public void updateListView(List<Invests_Result_Json> mList) {
		this.mList = mList;
		notifyDataSetChanged();
	}
	public interface Investment_RecordAdapterListener {
		/**
		 * 编辑点击方法
		 * @param item
		 */
		public void onEdit(Invests_Result_Json item);
	}
	
	
}
