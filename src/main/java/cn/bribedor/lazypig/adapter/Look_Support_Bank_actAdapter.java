/*
 * Lists bank cards in a ListView by card name, showing a note under a card only when its status is
 * "0". Rows are inflated once and reused through a ViewHolder held in the row's tag, and
 * updateListView swaps the list and redraws.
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
import com.bribedor.lazypig.cn.bankcard.vo.Look_Support_Bank__item_result_vo;

import java.util.ArrayList;
import java.util.List;

public class Look_Support_Bank_actAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<Look_Support_Bank__item_result_vo> mList;
	ArrayList<String> strlist;

	public Look_Support_Bank_actAdapter(Context context,
			List<Look_Support_Bank__item_result_vo> list) {
		mContext = context;
		mList = list;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView is never called for it.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Look_Support_Bank__item_result_vo getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id, 0.
		return 0;
	}

	/**
	 * ListView数据更新
	 * 
	 * @param list
	 */
	public void updateListView(List<Look_Support_Bank__item_result_vo> list) {
		// Holds the given list itself; the notify call makes the ListView read it again.
		mList = list;
		this.notifyDataSetChanged();
	}
	
	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a new row inflates the layout and finds its two labels. A reused row reads them
		// back from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.look_support_item_bank,null);
			holder.bank_name = (TextView) convertView
					.findViewById(R.id.bank_name);
			holder.bank_mark = (TextView) convertView
					.findViewById(R.id.bank_mark);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Look_Support_Bank__item_result_vo bean = getItem(position);
		
		holder.bank_name.setText(bean.getCardName());
		// Status must be non-null. Status "0" fills the note with the card's description and shows
		// it. Any other status hides the note, so a reused row drops the old one.
		if(bean.getStatus().equals("0")){
			holder.bank_mark.setText(bean.getDescription());
			holder.bank_mark.setVisibility(View.VISIBLE);
		}else{
			holder.bank_mark.setVisibility(View.GONE);
		}

		return convertView;
	}

	private static class ViewHolder {
		TextView bank_name,bank_mark;
	}
}
