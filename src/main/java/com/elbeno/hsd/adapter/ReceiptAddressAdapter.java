/*
 * Binds a list of shipping addresses to rows and turns taps into callbacks. The host passes the
 * list, a listener and a state string. getView inflates or recycles a row, caches its child views
 * in a ViewHolder, styles the row by whether the address is the default one, and wires three click
 * targets. Every action goes out through the single onEdit callback with a type string: "0" for a
 * tap on the row body, "1" for the edit button, and "2" only after the user confirms deletion in
 * the dialog built by showExitGameAlert. updateListView swaps the backing list and asks the list
 * to redraw.
 */
package com.elbeno.hsd.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribedor.lazypig.cn.shippingaddress.vo.ShippingAddress_Json;

import com.elbeno.hsd.R;

import java.util.ArrayList;
import java.util.List;

public class ReceiptAddressAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Backing list; may be null, in which case getCount reports zero rows. updateListView replaces
	 * this reference and does not copy the list.
	 */
	private List<ShippingAddress_Json> mList;
	private LayoutInflater mInflater;
	ArrayList<String> strlist;
	// 接口
	ShippingAddress_JsonAdapterListener listener;

	/**
	 * Display mode. "1" hides the edit and delete bar on every row, and any other value shows it.
	 * It must not be null, since getView calls equals on it.
	 */
	String state = "";

	public ReceiptAddressAdapter(Context mContext,
			List<ShippingAddress_Json> list,
			ShippingAddress_JsonAdapterListener listener, String state) {
		this.mContext = mContext;
		this.mList = list;
		this.listener = listener;
		this.state = state;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public ShippingAddress_Json getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Swaps in a new list and calls notifyDataSetChanged, so the visible rows are bound again
	 * through getView.
	 */
	public void updateListView(List<ShippingAddress_Json> msgs) {
		mList = msgs;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// A null convertView means there is no recycled row, so the layout is inflated and its
		// children are looked up once. The holder is stored as the view's tag so that later
		// recycles skip findViewById.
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

			holder.receipt_address_item_edit_img = (ImageView) convertView
					.findViewById(R.id.receipt_address_item_edit_img);

			holder.receipt_address_item_delt_img = (ImageView) convertView
					.findViewById(R.id.receipt_address_item_delt_img);

			holder.receipt_address_item_edit = (TextView) convertView
					.findViewById(R.id.receipt_address_item_edit);
			holder.receipt_address_item_delt = (TextView) convertView
					.findViewById(R.id.receipt_address_item_delt);

			holder.receipt_address_item_edit_lay = (LinearLayout) convertView
					.findViewById(R.id.receipt_address_item_edit_lay);

			holder.receipt_address_item_delt_lay = (LinearLayout) convertView
					.findViewById(R.id.receipt_address_item_delt_lay);

			holder.receipt_address_item_edit_isshow_lay = (LinearLayout) convertView
					.findViewById(R.id.receipt_address_item_edit_isshow_lay);

			holder.receipt_address_item_line = (ImageView) convertView
					.findViewById(R.id.receipt_address_item_line);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final ShippingAddress_Json bean = getItem(position);

		// Recycled rows keep the visibility and colors set for a previous address, so each branch
		// below sets every property explicitly, not only the ones it changes.
		if (state.equals("1")) {
			holder.receipt_address_item_edit_isshow_lay.setVisibility(View.GONE);
		} else {
			holder.receipt_address_item_edit_isshow_lay
					.setVisibility(View.VISIBLE);
		}

		// An isDefault of "1" selects the highlighted style, the default-address prefix and the _1
		// icons. Any other value gets the plain style and the _2 icons.
		if (bean.getIsDefault().equals("1")) {
			holder.receipt_address_item_linkMobile.setTextColor(Color
					.parseColor("#ffffff"));
			holder.receipt_address_item_contactPerson.setTextColor(Color
					.parseColor("#ffffff"));
			holder.receipt_address_item_adderss.setTextColor(Color
					.parseColor("#ffffff"));

			holder.receipt_address_item_lay.setBackgroundColor(Color
					.parseColor("#666666"));

			// District parts separated by the ideographic comma are spread out with two spaces.
			// For example, district "A、B" and address "C" become "A  B  C" after the prefix.
			holder.receipt_address_item_adderss.setText("【默认】"
					+ bean.getDistrict().replaceAll("、", "  ") + "  "
					+ bean.getAddress());

			holder.receipt_address_item_edit_img
					.setBackgroundResource(R.drawable.edit_1);
			holder.receipt_address_item_delt_img
					.setBackgroundResource(R.drawable.del_1);

			holder.receipt_address_item_edit.setTextColor(Color
					.parseColor("#ffffff"));
			holder.receipt_address_item_delt.setTextColor(Color
					.parseColor("#ffffff"));
			holder.receipt_address_item_line.setBackgroundColor(Color
					.parseColor("#c3c3c3"));
		} else {
			holder.receipt_address_item_linkMobile.setTextColor(Color
					.parseColor("#666666"));
			holder.receipt_address_item_contactPerson.setTextColor(Color
					.parseColor("#666666"));
			holder.receipt_address_item_adderss.setTextColor(Color
					.parseColor("#666666"));

			holder.receipt_address_item_lay.setBackgroundColor(Color
					.parseColor("#ffffff"));
			holder.receipt_address_item_adderss.setText(bean.getDistrict()
					.replaceAll("、", "  ") + "  " + bean.getAddress());
			holder.receipt_address_item_edit_img
					.setBackgroundResource(R.drawable.edit_2);
			holder.receipt_address_item_delt_img
					.setBackgroundResource(R.drawable.del_2);

			holder.receipt_address_item_edit.setTextColor(Color
					.parseColor("#666666"));
			holder.receipt_address_item_delt.setTextColor(Color
					.parseColor("#666666"));
			holder.receipt_address_item_line.setBackgroundColor(Color
					.parseColor("#f0f0f0"));
		}

		holder.receipt_address_item_contactPerson.setText(bean
				.getContactPerson());
		holder.receipt_address_item_linkMobile.setText(bean.getLinkMobile());

		// Each click handler captures this position's bean as a final local. The listeners are
		// replaced on every bind, so on a recycled row they always refer to the address now shown.
		holder.receipt_address_item_lay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onEdit(bean, "0");
			}
		});

		holder.receipt_address_item_edit_lay
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.onEdit(bean, "1");
					}
				});

		// Delete does not call the listener directly. It opens a confirmation dialog, which sends
		// type "2" only on confirm.
		holder.receipt_address_item_delt_lay
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showExitGameAlert(bean);
					}
				});

		return convertView;
	}

	// 状态的监听
	public interface ShippingAddress_JsonAdapterListener {
		/**
		 * Called from the row's click handlers and the dialog's confirm button, always with the
		 * bean bound to that row.
		 */
		public void onEdit(ShippingAddress_Json shippingAddress_Json,
				String types);
	}

	/**
	 * Caches one row's child views so getView can rebind without repeated lookups.
	 */
	private static class ViewHolder {
		public TextView receipt_address_item_contactPerson;
		public TextView receipt_address_item_linkMobile;
		LinearLayout receipt_address_item_lay;
		public TextView receipt_address_item_adderss;
		ImageView receipt_address_item_edit_img;
		ImageView receipt_address_item_delt_img;
		TextView receipt_address_item_edit;
		TextView receipt_address_item_delt;
		LinearLayout receipt_address_item_edit_lay;
		LinearLayout receipt_address_item_delt_lay;
		LinearLayout receipt_address_item_edit_isshow_lay;
		ImageView receipt_address_item_line;
	}

	/**
	 * 弹出提示框
	 * 
	 */
	private void showExitGameAlert(final ShippingAddress_Json bean) {
		// Builds a dialog whose whole content is the delt_adress layout. Both buttons are looked
		// up on that inflated layout, and each one closes the dialog with cancel.
		final AlertDialog dlg = new AlertDialog.Builder(mContext).create();

		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.delt_adress, null);// 获取自定义布局

		dlg.setView(layout);
		dlg.show();

		TextView Confirmation = (TextView) layout.findViewById(R.id.delt_quxiao);
		Confirmation.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				dlg.cancel();
			}
		});
		TextView ok = (TextView) layout.findViewById(R.id.delt_ok);
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Sends the delete request with the bean that was bound when the delete button was
				// pressed, then closes the dialog.
				listener.onEdit(bean, "2");
				dlg.cancel();
			}
		});

	}
}
