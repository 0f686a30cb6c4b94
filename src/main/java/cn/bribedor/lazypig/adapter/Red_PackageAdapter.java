/*
 * Backs a list of red-envelope items by binding each item's amount, remaining days, period type
 * and minimum-spend text into a recycled row. Items come from the constructor or from
 * updateListView, which replaces the list and triggers a redraw. Rows are not clickable from here.
 */
package cn.bribedor.lazypig.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.redpacket.vo.RedEnvelops;

import java.util.ArrayList;
import java.util.List;

public class Red_PackageAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<RedEnvelops> mList;
	ArrayList<String> strlist;

	public Red_PackageAdapter(Context context, List<RedEnvelops> mlist) {
		this.mContext = context;
		this.mList = mlist;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {

		// A null list gives zero rows.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public RedEnvelops getItem(int position) {
		// No bounds check is made, so position must be below getCount().
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {

		// All rows share id 0.
		return 0;
	}

	public void updateListView(List<RedEnvelops> mList) {
		// Stores the given reference and asks the list view to rebind every visible row.
		this.mList = mList;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A layout is inflated only when no recycled view is offered, and its child lookups are
		// kept in the tag for reuse.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.red_package_item, null);
			
			holder.Investment_Red_item_money = (TextView) convertView
					.findViewById(R.id.Investment_Red_item_amount);
			holder.Investment_Red_item_restUseDays = (TextView) convertView
					.findViewById(R.id.Investment_Red_item_restUseDays);
			holder.Investment_Red_item_money_minInvestAmount = (TextView) convertView
					.findViewById(R.id.Investment_Red_item_money_minInvestAmount);
			holder.Investment_Red_item_nperType = (TextView) convertView
					.findViewById(R.id.Investment_Red_item_nperType);
			
			holder.red_package_item_lay = (LinearLayout) convertView
					.findViewById(R.id.red_package_item_lay);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		RedEnvelops bean = getItem(position);
		// The amount string is parsed as a double and cast to int, which truncates toward zero, so
		// "12.9" shows as 12 and "-3.5" as -3. A null or non-numeric amount throws here.
		int     money= (int) (Double.parseDouble(bean.getAmount()));
		// The int is turned into text first, because setText(int) would treat the number as a
		// string resource id.
		holder.Investment_Red_item_money.setText(new StringBuilder().append(money).toString());
		holder.Investment_Red_item_restUseDays.setText(bean.getRestUseDays());
		holder.Investment_Red_item_nperType.setText(bean.getNperType());
		// A minimum amount of "100" gives "投资100元可用".
		holder.Investment_Red_item_money_minInvestAmount.setText("投资" + bean.getMinInvestAmount() + "元可用");
		return convertView;
	}

	private static class ViewHolder {
		public TextView Investment_Red_item_money;
		public TextView Investment_Red_item_restUseDays;
		public TextView Investment_Red_item_money_minInvestAmount;
		public TextView Investment_Red_item_nperType;
		public TextView red_package_item_qixian;
		public TextView red_package_item_money_nperType;
		LinearLayout red_package_item_lay;

	}

}
