/*
 * Backs a list of shipping addresses. getView fills one recycled row per address, showing contact
 * name, phone and a district-plus-address line, and adds a red default-address marker when the
 * item's chosen flag is "1". A tap on a row's layout passes that row's address to the listener
 * given at construction. updateListView swaps in a new list and asks the list view to redraw.
 */
package cn.bribedor.lazypig.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.shippingaddress.vo.ShippingAddress_Json;

import java.util.ArrayList;
import java.util.List;

public class ReceiptAddressAdapter extends BaseAdapter {
	private static final double NaN = 0.0;
//	地址编辑回调接口
	public interface ShippingAddress_JsonAdapterListener {
		/**
		 * 编辑
		 * 
		 * @param hillings
		 * @param position
		 */
		void onEdit(ShippingAddress_Json hillings,String position);

	}
	private Context mContext;
	private LayoutInflater mInflater;
	private List<ShippingAddress_Json> mList;
	ArrayList<String> strlist;
	ShippingAddress_JsonAdapterListener listener;
	String state="";
	public ReceiptAddressAdapter(Context context,
			List<ShippingAddress_Json> mlist,ShippingAddress_JsonAdapterListener listener,String state) {
		this.mContext = context;
		this.mList = mlist;
		this.listener = listener;
		this.state=state;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {

		// A null list gives zero rows, so the adapter can exist before any data has arrived.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public ShippingAddress_Json getItem(int position) {
		// No bounds check is made here, so callers must pass a position below getCount().
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Every row reports id 0, so ids can't tell rows apart.
		return 0;
	}

	public void updateListView(List<ShippingAddress_Json> mList) {
		// Keeps the caller's list reference rather than a copy, and the notify call makes the list
		// view call getCount and getView again.
		this.mList = mList;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row inflates the layout and looks up its children once, storing them in the tag,
		// so a recycled row only needs getTag().
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.receipt_address_item, null);
			
			holder.receipt_address_item_contactPerson = (TextView) convertView
					.findViewById(R.id.receipt_address_item_contactPerson);
			holder.receipt_address_item_linkMobile = (TextView) convertView
					.findViewById(R.id.receipt_address_item_linkMobile);
			holder.receipt_address_item_adderss = (TextView) convertView
					.findViewById(R.id.receipt_address_item_adderss);
			holder.receipt_address_item_lay = (LinearLayout) convertView
					.findViewById(R.id.receipt_address_item_lay);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ShippingAddress_Json bean = getItem(position);
		// The chosen flag must not be null, because equals is called on it; any value other than
		// "1" takes the plain branch.
		if (bean.getIsChosed().equals("1")) {
			// Each "、" in the district becomes two spaces, so district "A、B" with address "C"
			// shows as "A  B  C" after the red marker, and the whole line is parsed as HTML in
			// this branch only.
			holder.receipt_address_item_adderss.setText(Html
					.fromHtml("<font color=\"#ff4c4c\">【默认地址】</font>"
							+ (bean.getDistrict().replaceAll("、", "  ").toString())+"  "+bean.getAddress()));
		}else {
			holder.receipt_address_item_adderss.setText((bean.getDistrict()
					.replaceAll("、", "  ").toString())+"  "+bean.getAddress());
		}
		
		holder.receipt_address_item_contactPerson.setText(bean.getTrueName());
		holder.receipt_address_item_linkMobile.setText(bean.getMobile());
		// A new listener is set on every bind, so a recycled row edits the address it now shows,
		// always passing "0" as the second argument.
		holder.receipt_address_item_lay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onEdit(bean,"0");
				
			}
		});

		return convertView;
	}

	private static class ViewHolder {

		public TextView receipt_address_item_contactPerson;
		public TextView receipt_address_item_linkMobile;
		public TextView receipt_address_item_adderss;
		LinearLayout receipt_address_item_lay;

	}

}
