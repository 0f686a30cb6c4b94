/*
 * Binds yearly finance figures to list rows, each row showing a report year, an income and a
 * profit taken from one result object. A row is inflated once, its three text views are cached in
 * a ViewHolder tag, and the row is reused on scroll. updateListView swaps the backing list and
 * triggers a rebind.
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
import com.bribedor.lazypig.cn.loanenterpriseInfo.vo.financeInfos_result_vo;

import java.util.ArrayList;
import java.util.List;

public class Corporate_Finance_Adapter extends BaseAdapter {
	ArrayList<String> strlist;
	private Context mContext;
	private LayoutInflater mInflater;
	private List<financeInfos_result_vo> mList;
	
	public Corporate_Finance_Adapter(Context ctx,List<financeInfos_result_vo> list) {
		this.mContext = ctx;
		this.mList = list;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return (null == mList) ? 0 : mList.size();
	}

	@Override
	public financeInfos_result_vo getItem(int position) {
		return mList .get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}
	public void updateListView(List<financeInfos_result_vo> mList) {
			this.mList = mList;
			notifyDataSetChanged();
	}
	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// With a null parent, the layout_ attributes on the item layout's root are not applied
			// to the inflated view.
			convertView = mInflater.inflate(R.layout.corporate_finance_item, null);
			holder.财报时间 = (TextView) convertView.findViewById(R.id.财报时间);
			holder.营业收入 = (TextView) convertView.findViewById(R.id.营业收入);
			holder.净利润 = (TextView) convertView.findViewById(R.id.净利润);
			
			
			convertView.setTag(holder);
		} else {
			
			holder = (ViewHolder) convertView.getTag();
		}
		financeInfos_result_vo bean = getItem(position);
		// All three fields are set on every bind, which overwrites whatever a recycled row showed
		// for its previous position.
		holder.财报时间.setText(bean.getYear());
		holder.营业收入.setText(bean.getIncome());
		holder.净利润.setText(bean.getProfit());
		return convertView;
	}

	private static class ViewHolder {
		public TextView 财报时间;
		public TextView 营业收入;
		public TextView 净利润;
	}
}
