/*
 * Lists repayment records as a timeline in a ListView, showing each record's time, type, amount
 * and bid name, with an icon chosen by type. getView inflates or reuses a row through a ViewHolder
 * kept in its tag, then fills the row from the record at that position. updateListView swaps the
 * list and redraws.
 */
package cn.bribedor.lazypig.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.repaymentingrecord.vo.RepaymentingRecord_item_result_vo;

import java.util.List;

public class Lazypig_CalendarTimelineAdapter extends BaseAdapter {
	private List<RepaymentingRecord_item_result_vo> list;
	private LayoutInflater inflater;
	private Context context;

	public Lazypig_CalendarTimelineAdapter(Context context, List<RepaymentingRecord_item_result_vo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// There is no null check here, so the list passed in, or given to updateListView, must not
		// be null.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the record. getView reads the record from the list
		// directly.
		return position;
	}

	public void updateListView(List<RepaymentingRecord_item_result_vo> list) {
		this.list = list;
		this.notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it changes when the list is swapped or reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// The inflater is taken from the parent's context each time a new row is inflated. The
			// stored context field is not used for this.
			inflater = LayoutInflater.from(parent.getContext());
			convertView = inflater.inflate(R.layout.lazypig_calendar_item, null);
			viewHolder = new ViewHolder();
			viewHolder.repaymentTime = (TextView) convertView.findViewById(R.id.repaymentTime);
			viewHolder.type = (TextView) convertView.findViewById(R.id.type);
			viewHolder.amount = (TextView) convertView.findViewById(R.id.amount);
			viewHolder.bidName = (TextView) convertView.findViewById(R.id.bidName);
			viewHolder.type_ico = (ImageView) convertView.findViewById(R.id.type_ico);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		RepaymentingRecord_item_result_vo mRepaymentingRecord_item_result_vo = list.get(position);
		viewHolder.repaymentTime.setText(mRepaymentingRecord_item_result_vo.getRepaymentTime());
		viewHolder.type.setText(mRepaymentingRecord_item_result_vo.getType());
		viewHolder.amount.setText("￥" + mRepaymentingRecord_item_result_vo.getAmount());
		viewHolder.bidName.setText(mRepaymentingRecord_item_result_vo.getBidName());
		// Type must be non-null. The type string "利息" selects one drawable and "本金" selects the
		// other. Any other type sets no background in this call.
		if (mRepaymentingRecord_item_result_vo.getType().equals("利息")) {
			viewHolder.type_ico.setBackgroundResource(R.drawable.fukuan);
		} else if (mRepaymentingRecord_item_result_vo.getType().equals("本金")) {
			viewHolder.type_ico.setBackgroundResource(R.drawable.huanben);
		}
		return convertView;
	}

	static class ViewHolder {
		public TextView repaymentTime, type, amount, bidName;
		public ImageView type_ico;
	}

}
