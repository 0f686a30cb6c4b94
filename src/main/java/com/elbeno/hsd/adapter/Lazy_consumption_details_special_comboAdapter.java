/*
 * Renders combo offers as list rows showing the invest amount, gift name and remaining count, and
 * greys out rows whose remaining quantity is "0". The adapter keeps a reference to the caller's
 * list and replaces it in updateListView, which triggers a redraw. Tapping an available row passes
 * the item to the listener given at construction, while tapping a sold-out row only shows a toast.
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
import android.widget.Toast;

import cn.talrolor.android.lazy_consumption_details_special_combo.vo.Lazy_consumption_details_special_combo_Result_List_Json;

import com.elbeno.hsd.R;
import cn.bribedor.lazypig.uitil.Utils;

import java.util.ArrayList;
import java.util.List;

public class Lazy_consumption_details_special_comboAdapter extends BaseAdapter {
	private Context mContext;
	private List<Lazy_consumption_details_special_combo_Result_List_Json> mList;
	private LayoutInflater mInflater;
	
	/**
	 * Receives taps on available rows and is called directly from the click handler, so it must be
	 * non-null before any row is tapped.
	 */
	Lazy_consumption_details_special_comboAdapterListener listener;

	ArrayList<String> strlist;
	private static final double DEFAULT_VALUE = 0.0;
	/**
	 * Stored in each row's tag so that recycled rows reuse their views without calling
	 * findViewById again.
	 */
	private static class ViewHolder {
		public TextView lazy_consumption_details_special_combo_item_title;// 字符串显示
		LinearLayout lazy_consumption_details_special_combo_item_lay;
		
	}
	public Lazy_consumption_details_special_comboAdapter(Context mContext,
			List<Lazy_consumption_details_special_combo_Result_List_Json> list,Lazy_consumption_details_special_comboAdapterListener listener) {
		this.mContext = mContext;
		this.mList = list;
		this.listener=listener;
		mInflater = LayoutInflater.from(mContext);
	}
	

	@Override
	public int getCount() {
		// A null list yields zero rows, so nothing is drawn until updateListView supplies data.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Lazy_consumption_details_special_combo_Result_List_Json getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids don't tell items apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater
					.inflate(R.layout.lazy_consumption_details_special_combo_item, null);
			holder.lazy_consumption_details_special_combo_item_title = (TextView) convertView
					.findViewById(R.id.lazy_consumption_details_special_combo_item_title);
			holder.lazy_consumption_details_special_combo_item_lay = (LinearLayout) convertView
					.findViewById(R.id.lazy_consumption_details_special_combo_item_lay);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Because bean is final, the click listener below captures this position's item, and a
		// recycled row gets a new listener for its new item.
		final Lazy_consumption_details_special_combo_Result_List_Json bean = getItem(position);
		holder.lazy_consumption_details_special_combo_item_title.setText("投资¥"+Utils.subZeroAndDot(bean.getInvestAmount())+"送"+bean.getName()+",剩余"+bean.getRemainingQuantity()+"份");
		
		// Only the exact string "0" counts as sold out: "3" gives #666666 text, while "0" gives
		// the lighter #b3b3b3.
		if(!bean.getRemainingQuantity().equals("0")){
			holder.lazy_consumption_details_special_combo_item_title.setTextColor(Color.parseColor("#666666"));
		}else{
			holder.lazy_consumption_details_special_combo_item_title.setTextColor(Color.parseColor("#b3b3b3"));
		}
			
		holder.lazy_consumption_details_special_combo_item_lay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!bean.getRemainingQuantity().equals("0")){
					// This adapter always passes the key "0".
					listener.onEdit(bean, "0");
				}else{
					 Toast.makeText(mContext, "已售馨", Toast.LENGTH_LONG).show();
				}
				
			  }
		  });

		return convertView;
	}

	/**
	 * Swaps the list reference and calls notifyDataSetChanged so that getCount and getView read
	 * the new data.
	 */
	public void updateListView(List<Lazy_consumption_details_special_combo_Result_List_Json> mList) {
		this.mList = mList;
		notifyDataSetChanged();
	}
	public interface Lazy_consumption_details_special_comboAdapterListener {
		/**
		 * 编辑点击方法
		 * @param item
		 */
		public void onEdit(Lazy_consumption_details_special_combo_Result_List_Json item,String key);
	}
	
	
}
