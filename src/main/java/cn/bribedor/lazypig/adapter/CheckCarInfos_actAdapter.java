/*
 * Feeds a list view with check-car result rows, each showing a check item name and its deduct
 * amount in two text views. The caller supplies a list at construction and can swap it later
 * through updateListView, which rebinds the visible rows. getView recycles rows through a
 * ViewHolder kept in each row view's tag.
 */
package cn.bribedor.lazypig.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.car_lease.vo.Car_CheckCarInfo_Json_Result_Vo;

import java.util.ArrayList;
import java.util.List;

public class CheckCarInfos_actAdapter extends BaseAdapter {
	ArrayList<String> strlist;
	private Context mContext;
	private LayoutInflater mInflater;
	private List<Car_CheckCarInfo_Json_Result_Vo> mList;
	public CheckCarInfos_actAdapter(Context ctx,List<Car_CheckCarInfo_Json_Result_Vo> list) {
		this.mContext = ctx;
		this.mList = list;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list view requests no rows and getItem is not
		// reached until a list is supplied.
		return (null == mList) ? 0 : mList.size();
	}

	@Override
	public Car_CheckCarInfo_Json_Result_Vo getItem(int position) {
		return mList .get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	/**
	 * Keeps the caller's list by reference rather than copying it; notifyDataSetChanged makes the
	 * list view re-read getCount and rebind every visible row.
	 */
	public void updateListView(List<Car_CheckCarInfo_Json_Result_Vo> mList) {
			this.mList = mList;
			notifyDataSetChanged();
	}
	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a freshly inflated row looks up its two text views, and the holder cached in the
		// tag lets recycled rows skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.checkcarinfos, null);
			holder.item_checkcarinfos_text_K = (TextView) convertView.findViewById(R.id.item_checkcarinfos_text_K);
			holder.item_checkcarinfos_text_V = (TextView) convertView.findViewById(R.id.item_checkcarinfos_text_V);
			
			convertView.setTag(holder);
		} else {
			
			holder = (ViewHolder) convertView.getTag();
		}
		Car_CheckCarInfo_Json_Result_Vo bean = getItem(position);
		holder.item_checkcarinfos_text_K.setText(bean.getCheckItemName());
		holder.item_checkcarinfos_text_V.setText(bean.getDeductAmount());
		return convertView;
	}

	private static class ViewHolder {
		public TextView item_checkcarinfos_text_K,item_checkcarinfos_text_V;
	}
}
