/*
 * Lists invited friends, one row per Referrer, showing the friend's mobile number and total
 * invested amount with a yuan suffix. The list is held by reference, and a null list counts as
 * zero rows. Rows are recycled through a holder kept in each view's tag. Invite_friends builds one
 * of these once its data has loaded.
 */
package com.elbeno.hsd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.talrolor.android.referre.vo.Referrer;

import com.elbeno.hsd.R;

import java.util.List;

/**
 * 我的邀请：邀请的好友
 */
public class ReferrerPackageAdapter extends BaseAdapter {

	private Context mContext;
	private List<Referrer> mList;
	private LayoutInflater mInflater;

	public ReferrerPackageAdapter(Context mContext, List<Referrer> mList) {
		this.mContext = mContext;
		this.mList = mList;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// A null list yields zero rows instead of an exception.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Referrer getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private static class ViewHolder {
		public TextView referrer_item_mobile;// 好友手机号
		public TextView referrer_item_amount;// 好友累计投资
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.referrer_item, null);
			holder.referrer_item_mobile = (TextView) convertView
					.findViewById(R.id.referrer_item_mobile);
			holder.referrer_item_amount = (TextView) convertView
					.findViewById(R.id.referrer_item_amount);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder, so the view lookups are skipped.
			holder = (ViewHolder) convertView.getTag();
		}
		Referrer bean = getItem(position);
		holder.referrer_item_mobile.setText(bean.getMobile());
		// The amount is concatenated with " 元", so a value printed as 100 shows as "100 元".
		holder.referrer_item_amount.setText(bean.getInvestAmount() + " 元");
		return convertView;
	}
}
