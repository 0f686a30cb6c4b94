/*
 * Shows consumption offers as rows with an image, name, sold count, extra income and minimum
 * investment. Each row switches between an info bar and a text button based on the offer's button
 * status. Rows are recycled through a ViewHolder kept in the view tag, and every bind resets text,
 * image, visibility and click handlers. Tapping either the button text or the row layout calls the
 * listener with the offer and the key "0". updateListView replaces the list and redraws.
 */
package com.elbeno.hsd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talrolor.android.lazy_consumption.vo.Lazy_Consumption_Result_List_Json;

import com.elbeno.hsd.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Lazy_ConsumptionOrderAdapter extends BaseAdapter {
	private Context mContext;
	private List<Lazy_Consumption_Result_List_Json> mList;
	private LayoutInflater mInflater;
	
	Lazy_ConsumptionOrderAdapterListener listener;

	ArrayList<String> strlist;
	private static final double DEFAULT_VALUE = 0.0;
	private static class ViewHolder {
		ImageView lazy_consumption_main_item_img;
		 LinearLayout lazy_consumption_main_item_info_lay;//信息显示LinearLayout
		public TextView lazy_consumption_main_item_title;// 标题
		private TextView lazy_consumption_main_item_soldNum;// 购买人数
		private TextView lazy_consumption_main_item_extra_income;// 额外收益
		private TextView lazy_consumption_main_item_strust;// 按钮文字
		private TextView lazy_consumption_main_item_investAmountMin;// 起投金额
		LinearLayout lazy_consumption_main_item_lay;
	}
	public Lazy_ConsumptionOrderAdapter(Context mContext,
			List<Lazy_Consumption_Result_List_Json> list,Lazy_ConsumptionOrderAdapterListener listener) {
		this.mContext = mContext;
		this.mList = list;
		this.listener=listener;
		mInflater = LayoutInflater.from(mContext);
	}
	

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are drawn.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Lazy_Consumption_Result_List_Json getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Child views are looked up once per inflated row and cached in the tag; a recycled
		// convertView skips straight to the cached holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater
					.inflate(R.layout.lazy_consumption_main_item, null);
			holder.lazy_consumption_main_item_strust= (TextView) convertView.findViewById(R.id.lazy_consumption_main_item_strust);
			holder.lazy_consumption_main_item_img = (ImageView) convertView
					.findViewById(R.id.lazy_consumption_main_item_img);
			holder.lazy_consumption_main_item_title = (TextView) convertView
					.findViewById(R.id.lazy_consumption_main_item_title);
			holder.lazy_consumption_main_item_soldNum = (TextView) convertView
					.findViewById(R.id.lazy_consumption_main_item_soldNum);
			holder.lazy_consumption_main_item_investAmountMin = (TextView) convertView
					.findViewById(R.id.lazy_consumption_main_item_investAmountMin);
			holder.lazy_consumption_main_item_extra_income = (TextView) convertView
					.findViewById(R.id.lazy_consumption_main_item_extra_income);
			holder.lazy_consumption_main_item_lay = (LinearLayout) convertView
					.findViewById(R.id.lazy_consumption_main_item_lay);
			holder.lazy_consumption_main_item_info_lay = (LinearLayout) convertView
					.findViewById(R.id.lazy_consumption_main_item_info_lay);
			
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Lazy_Consumption_Result_List_Json bean = getItem(position);
		holder.lazy_consumption_main_item_title.setText(bean.getItemName());
		// The image is requested on every bind, so a recycled row shows this offer's image rather
		// than the previous one's.
		ImageLoader.getInstance().displayImage(bean.getImageUrl(), holder.lazy_consumption_main_item_img);
		holder.lazy_consumption_main_item_soldNum.setText(bean.getSoldNum());
		holder.lazy_consumption_main_item_extra_income.setText(bean.getExtraIncome());
		holder.lazy_consumption_main_item_investAmountMin.setText(bean.getInvestAmountMin());

		// Appending "" turns the status into a string whatever its type, so a number 1 and a
		// string "1" both match, while null becomes "null" and falls to the else branch.
		if ((bean.getButtonStatus() + "").equals("1")) {// 按钮状态为1时显示信息栏
			holder.lazy_consumption_main_item_info_lay.setVisibility(View.VISIBLE);
			holder.lazy_consumption_main_item_strust.setVisibility(View.GONE);
		} else {// 否则显示按钮文字
			holder.lazy_consumption_main_item_info_lay.setVisibility(View.GONE);
			holder.lazy_consumption_main_item_strust.setVisibility(View.VISIBLE);
			// Button text is set only in this branch, since the text view is hidden otherwise.
			holder.lazy_consumption_main_item_strust.setText(bean.getButtonName());
			
		}
		// Both the button text and the row layout report the same offer with key "0", so the
		// listener cannot tell which of the two was tapped.
		holder.lazy_consumption_main_item_strust.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.onEdit(bean, "0");
				
				
			  }
		  });
		holder.lazy_consumption_main_item_lay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.onEdit(bean, "0");
				
			  }
		  });

		return convertView;
	}

	/**
	 * Replaces the list reference and notifies the ListView so it re-reads getCount and rebinds
	 * the visible rows.
	 */
	public void updateListView(List<Lazy_Consumption_Result_List_Json> mList) {
		this.mList = mList;
		notifyDataSetChanged();
	}
	public interface Lazy_ConsumptionOrderAdapterListener {
		/**
		 * 编辑点击方法
		 * @param item
		 */
		public void onEdit(Lazy_Consumption_Result_List_Json item,String key);
	}
	
	
}
