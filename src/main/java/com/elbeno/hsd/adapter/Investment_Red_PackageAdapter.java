/*
 * Shows red envelopes as selectable rows with name, whole-yuan amount, days left and investment
 * range, and tracks one chosen row by position. Tapping a row records its position, reports the
 * envelope to the listener and redraws the list. Each row's check mark drawable is then
 * recalculated from selectedPosition during binding. Rows reuse a ViewHolder stored in the view
 * tag.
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

import cn.talrolor.android.redpacket.vo.RedEnvelops;

import com.elbeno.hsd.R;

import java.util.ArrayList;
import java.util.List;

public class Investment_Red_PackageAdapter extends BaseAdapter {
	private Context mContext;
	private List<RedEnvelops> mList;
	private LayoutInflater mInflater;
	Investment_Red_PackageAdapterListener Listener;
	String checkState="0";//选择状态的值
	/**
	 * Starts at a value no row position can equal, since positions are 0 or more, so no row is
	 * marked until one is tapped.
	 */
	int selectedPosition = -8;

	ArrayList<String> strlist;

	private static class ViewHolder {
		public TextView Investment_Red_item_money;// 金额
		public TextView Investment_Red_item_money_unit;// 单位
		public TextView Investment_Red_item_qixian;// 期限
		LinearLayout Investment_Red_PackageAdapter_Lay;//编辑
		LinearLayout Investment_Red_item_bg_Lay;
		public TextView Investment_Red_item_title;// 标题
		public TextView Investment_Red_item_money_nperType;// 投资范围
		ImageView Investment_Red_chick;//选中按钮 
	}
	public Investment_Red_PackageAdapter(Context mContext,
			List<RedEnvelops> list,Investment_Red_PackageAdapterListener Listener) {
		this.mContext = mContext;
		this.mList = list;
		this.Listener=Listener;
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

	@Override
	public View getView(final int position,View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Only a freshly inflated row looks up its child views; recycled rows take the cached
		// holder from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.investment_red_package_item, null);
			holder.Investment_Red_chick = (ImageView) convertView
					.findViewById(R.id.Investment_Red_chick);
			holder.Investment_Red_item_money = (TextView) convertView
					.findViewById(R.id.Investment_Red_item_money);
			holder.Investment_Red_item_qixian = (TextView) convertView
					.findViewById(R.id.Investment_Red_item_qixian);
			holder.Investment_Red_PackageAdapter_Lay = (LinearLayout) convertView
					.findViewById(R.id.Investment_Red_PackageAdapter_Lay);
			holder.Investment_Red_item_title = (TextView) convertView
					.findViewById(R.id.Investment_Red_item_title);
			holder.Investment_Red_item_money_unit = (TextView) convertView
					.findViewById(R.id.Investment_Red_item_money_unit);
			holder.Investment_Red_item_money_nperType = (TextView) convertView
					.findViewById(R.id.Investment_Red_item_money_nperType);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final RedEnvelops bean = getItem(position);
		holder.Investment_Red_item_title.setText(bean.getName());
		// The amount string is parsed and then truncated toward zero: for example, "12.9" shows as
		// 12 and "-0.5" as 0. A non-numeric or null money value throws.
		int money=(int)Double.parseDouble(bean.getMoney());
		holder.Investment_Red_item_money.setText(money+"");
		holder.Investment_Red_item_money_unit.setText("元");
		holder.Investment_Red_item_qixian.setText("剩余"+bean.getRemainderDays()+"天到期");
		holder.Investment_Red_item_money_nperType.setText(bean.getNperType());
	
		holder.Investment_Red_PackageAdapter_Lay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The comparison right after the assignment takes the first branch, so the tapped
				// row gets tkxzk_1 at once; notifyDataSetChanged then rebinds the other rows,
				// which switch to tkxzk_2.
				selectedPosition = position;  
                if (selectedPosition == position) {  
                	holder.Investment_Red_chick.setBackgroundResource(R.drawable.tkxzk_1);  
                } else {  
                	holder.Investment_Red_chick.setBackgroundResource(R.drawable.tkxzk_2);
                }  
				Listener.onEdit(bean);
				notifyDataSetChanged(); 
			  }
		  });
		 // This is set on every bind because a recycled view may still show the previous row's
		 // mark; for example, with selectedPosition 2, only the row at position 2 gets tkxzk_1.
		 if (selectedPosition == position) {  
			 holder.Investment_Red_chick.setBackgroundResource(R.drawable.tkxzk_1);  
          } else {  
        	 holder.Investment_Red_chick.setBackgroundResource(R.drawable.tkxzk_2);
          } 
		
		return convertView;
	}
	
	/**
	 * Keeps selectedPosition as it is, so after a list swap the mark stays on the same index even
	 * if a different envelope now sits there.
	 */
	public void updateListView(List<RedEnvelops> mList) {
		this.mList = mList;
		notifyDataSetChanged();
	}
	public interface Investment_Red_PackageAdapterListener {
		/**
		 * 编辑点击方法
		 * @param item
		 */
		public void onEdit(RedEnvelops item);
	}
	
	
}
