/*
 * Backs a list of trade records. Each row shows a month header, which is hidden when the month is
 * "0", then the type, a formatted timestamp, the amount in 元 and the status. The amount's colour
 * depends on the status and the sign. updateListView replaces the data and triggers a redraw.
 */
package cn.bribedor.lazypig.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.tradingrecord.vo.ModeExchange_Result_Json;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Trade_Record_Adapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<ModeExchange_Result_Json> mList;
	ArrayList<String> strlist;

	public Trade_Record_Adapter(Context context, List<ModeExchange_Result_Json> mlist) {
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
	public ModeExchange_Result_Json getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {

		// All rows report id 0.
		return 0;
	}

	public void updateListView(List<ModeExchange_Result_Json> mList) {
		// Keeps the given reference and rebinds the visible rows.
		this.mList = mList;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// Child views are looked up once per inflated row and cached in the tag, so recycled rows
		// skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.trade_record_item, null);
			
			holder.trade_record_item_trading_type= (TextView) convertView
					.findViewById(R.id.trade_record_item_trading_type);
			holder.trade_record_top = (LinearLayout) convertView
					.findViewById(R.id.trade_record_top);
			holder.trade_record_item_lout= (LinearLayout) convertView
					.findViewById(R.id.trade_record_item_lout);
			
			holder.trade_record_item_two_trading_type= (TextView) convertView
					.findViewById(R.id.trade_record_item_two_trading_type);
			holder.trade_record_item_two_time= (TextView) convertView
					.findViewById(R.id.trade_record_item_two_time);
			holder.trade_record_item_two_money= (TextView) convertView
					.findViewById(R.id.trade_record_item_two_money);
			holder.trade_record_item_two_type= (TextView) convertView
					.findViewById(R.id.trade_record_item_two_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final ModeExchange_Result_Json bean = getItem(position);
		
		holder.trade_record_item_trading_type.setText(bean.getMonth());
		// Both branches set the visibility, because a recycled row keeps whatever visibility its
		// last item left it with.
		if (bean.getMonth().equals("0")) {
			holder.trade_record_top.setVisibility(View.GONE);
		}else {
			holder.trade_record_top.setVisibility(View.VISIBLE);
		}
		holder.trade_record_item_two_trading_type.setText(bean.getType());
		// A new formatter is created for every row and uses the device's default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
		// The time string is read as epoch milliseconds, so "0" prints as "1970-01-01 00:00:00" on
		// a device set to UTC. A non-numeric time throws.
		String dateString = formatter.format(Long.valueOf(bean.getTime()));   
		holder.trade_record_item_two_time.setText(dateString);
		holder.trade_record_item_two_money.setText(bean.getAmount()+" 元");
		// A pending status always shows grey whatever the sign, and the amount is parsed only in
		// the else branch.
		if (bean.getStatus().equals("处理中")) {
			holder.trade_record_item_two_money.setTextColor(Color.parseColor("#999999"));
		}else{
			  double d=Double.parseDouble(bean.getAmount());
			// Zero and positive amounts are red and negatives are green, so "-50.00" turns green
			// and "0" red. Both colours are set because recycled rows keep their old colour.
			if (d>=0) {
				holder.trade_record_item_two_money.setTextColor(Color.parseColor("#FF4c4c"));
			}else{
				holder.trade_record_item_two_money.setTextColor(Color.parseColor("#4fc281"));	
			}
		}
		
		holder.trade_record_item_two_type.setText(bean.getStatus());
		
		return convertView;
	}

	private static class ViewHolder {
		
		public TextView trade_record_item_trading_type;
		public TextView trade_record_item_two_trading_type;
		public TextView trade_record_item_two_time;
		public TextView trade_record_item_two_money;
		public TextView trade_record_item_two_type;
		
		LinearLayout trade_record_top;
		LinearLayout trade_record_item_lout;
		
		
	}

}
