/*
 * Binds a list of car lease records to ListView rows and forwards taps on the row's buttons to a
 * listener supplied by the caller. The constructor stores the list, the listener and an inflater.
 * getCount and getItem read the list, and updateListView swaps the list and asks the view to
 * redraw. getView builds or reuses a row through ViewHolder, fills its text from the record, shows
 * or hides sections by the record's business status code, and rebinds five click handlers. Each
 * handler passes the same record and a type string from "0" to "4" to onEdit, so the listener
 * decides what each tap does.
 */
package cn.bribedor.lazypig.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.car_lease.vo.CarRecord_Item_Json_Result_Vo;

import java.util.ArrayList;
import java.util.List;

public class Lazy_Lease_OrderAdapter extends BaseAdapter {

	private static final double NaN = 0.0;
	private Context mContext;
	private LayoutInflater mInflater;
	private List<CarRecord_Item_Json_Result_Vo> mList;
	/**
	 * Receives every button tap from the rows. It must be non-null, because each click handler
	 * calls it without a check.
	 */
	Lazy_Consumption_Lease_OrderAdapterListener listener;
	ArrayList<String> strlist;

	public Lazy_Lease_OrderAdapter(Context context,
			List<CarRecord_Item_Json_Result_Vo> list,
			Lazy_Consumption_Lease_OrderAdapterListener listener) {
		mContext = context;
		mList = list;
		this.listener = listener;
		// Built once from the given context and reused for every row that getView inflates.
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView asks for no rows and getItem is never
		// reached.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public CarRecord_Item_Json_Result_Vo getItem(int position) {
		// Position must be below getCount, because the list is read directly.
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id, 0, so ids cannot tell rows apart.
		return 0;
	}

	/**
	 * ListView数据更新
	 * 
	 * @param list
	 */
	public void updateListView(List<CarRecord_Item_Json_Result_Vo> list) {
		// Keeps the caller's list itself. The notify call makes the ListView ask again for the
		// count and the rows.
		mList = list;
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a fresh row inflates the layout and looks up its views. The lookups are cached in a
		// ViewHolder stored as the row's tag, and a recycled row reads them back in the else
		// branch.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.car_order_item, null);
			holder.car_order_item_car_name = (TextView) convertView
					.findViewById(R.id.car_order_item_car_name);
			holder.car_order_item_car_status = (TextView) convertView
					.findViewById(R.id.car_order_item_car_status);
			holder.car_order_item_car_years = (TextView) convertView
					.findViewById(R.id.car_order_item_car_years);
			holder.car_order_item_car_color = (TextView) convertView
					.findViewById(R.id.car_order_item_car_color);
			holder.car_order_item_car_displacement = (TextView) convertView
					.findViewById(R.id.car_order_item_car_displacement);
			holder.car_order_item_car_transmission_type = (TextView) convertView
					.findViewById(R.id.car_order_item_car_transmission_type);
			holder.car_order_item_car_have_paid = (TextView) convertView
					.findViewById(R.id.car_order_item_car_have_paid);
			holder.car_order_item_car_payment_tail = (TextView) convertView
					.findViewById(R.id.car_order_item_car_payment_tail);
			holder.car_order_item_car_qx = (TextView) convertView
					.findViewById(R.id.car_order_item_car_qx);
			holder.car_order_item_car_deposit_d = (TextView) convertView
					.findViewById(R.id.car_order_item_car_deposit_d);
			holder.car_order_item_car_deposit_w = (TextView) convertView
					.findViewById(R.id.car_order_item_car_deposit_w);
			holder.car_order_item_car_return_date = (TextView) convertView
					.findViewById(R.id.car_order_item_car_return_date);
			holder.car_order_item_car_operational_status = (LinearLayout) convertView
					.findViewById(R.id.car_order_item_car_operational_status);
			holder.car_order_item_car_lay_but = (LinearLayout) convertView
					.findViewById(R.id.car_order_item_car_lay_but);
			holder.car_order_item_car_return_date_lay = (LinearLayout) convertView
					.findViewById(R.id.car_order_item_car_return_date_lay);
			holder.car_order_item_car_deposit_lay = (LinearLayout) convertView
					.findViewById(R.id.car_order_item_car_deposit_lay);
			holder.car_order_item_car_appointAmount_d = (TextView) convertView
					.findViewById(R.id.car_order_item_car_appointAmount_d);
			holder.car_order_item_car_appointAmount_w = (TextView) convertView
					.findViewById(R.id.car_order_item_car_appointAmount_w);
			holder.car_order_item_car_appointAmount_qx = (TextView) convertView
					.findViewById(R.id.car_order_item_car_appointAmount_qx);
			holder.car_order_item_car_appointAmount_payment_tail = (TextView) convertView
					.findViewById(R.id.car_order_item_car_appointAmount_payment_tail);
			holder.car_order_item_car_appointAmount_have_paid = (TextView) convertView
					.findViewById(R.id.car_order_item_car_appointAmount_have_paid);
			holder.car_order_item_car_appointAmount_lay = (LinearLayout) convertView
					.findViewById(R.id.car_order_item_car_appointAmount_lay);
			holder.car_order_item_car_appointAmount_status = (LinearLayout) convertView
					.findViewById(R.id.car_order_item_car_appointAmount_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Final so that the click handlers below capture the record at this position. The handlers
		// are rebound on every call, so a recycled row never acts on the record it showed before.
		final CarRecord_Item_Json_Result_Vo bean = getItem(position);
		holder.car_order_item_car_name.setText(bean.getName());
		holder.car_order_item_car_status.setText(bean.getBusinessStatusName());
		holder.car_order_item_car_years.setText(bean.getYearsLimit());
		holder.car_order_item_car_color.setText(bean.getColor());
		holder.car_order_item_car_displacement.setText(bean.getCapacity());
		holder.car_order_item_car_transmission_type.setText(bean
				.getGearboxType());
		// The appointment amount must be a numeric string, since Double.parseDouble throws on null
		// or on text. Any value above zero, for example "500", fills both amount labels. Zero or
		// less clears them, so a recycled row shows no stale amount.
		if (Double.parseDouble(bean.getAppointAmount()) > 0) {
			holder.car_order_item_car_appointAmount_d.setText("含定金 "
					+ bean.getAppointAmount() + "元");
			holder.car_order_item_car_appointAmount_w.setText("含定金 "
					+ bean.getAppointAmount() + "元");
		} else {
			holder.car_order_item_car_appointAmount_d.setText("");
			holder.car_order_item_car_appointAmount_w.setText("");
		}
		holder.car_order_item_car_deposit_d.setText("￥"
				+ bean.getDepositAmount());
		holder.car_order_item_car_deposit_w.setText("￥"
				+ bean.getDepositAmount());
		// Made visible here, but the status "2" check below sets it again in both of its branches,
		// so its final state depends only on that check.
		holder.car_order_item_car_operational_status.setVisibility(View.VISIBLE);

		// The status code must be non-null, because every check calls equals on it. Under status
		// "1" the amount section stays visible only when the amount status is also "1". Every
		// other status hides it, and the later checks for statuses 4 to 8 hide it again.
		if (bean.getBusinessStatusCode().equals("1")) {
			holder.car_order_item_car_appointAmount_lay
					.setVisibility(View.VISIBLE);
			if (bean.getAmountStatusCode().equals("1")) {
				holder.car_order_item_car_appointAmount_status
						.setVisibility(View.VISIBLE);
			} else {
				holder.car_order_item_car_appointAmount_lay
						.setVisibility(View.GONE);
				holder.car_order_item_car_appointAmount_status
						.setVisibility(View.GONE);
			}
		} else {
			holder.car_order_item_car_appointAmount_lay
					.setVisibility(View.GONE);
		}

		// Statuses "0" and "1" hide both the return date section and the deposit section, and any
		// other status shows the deposit section. The return date section is decided again below,
		// so it ends up visible only for statuses 4 to 7.
		if (bean.getBusinessStatusCode().equals("1")
				|| bean.getBusinessStatusCode().equals("0")) {
			holder.car_order_item_car_return_date_lay.setVisibility(View.GONE);
			holder.car_order_item_car_deposit_lay.setVisibility(View.GONE);
		} else {
			holder.car_order_item_car_deposit_lay.setVisibility(View.VISIBLE);
		}

		// Status "2" swaps the paid label for the operational section. Every other status shows
		// the paid label, filled with the amount status name.
		if (bean.getBusinessStatusCode().equals("2")) {
			holder.car_order_item_car_operational_status
					.setVisibility(View.VISIBLE);
			holder.car_order_item_car_have_paid.setVisibility(View.GONE);
		} else {
			holder.car_order_item_car_have_paid.setText(bean
					.getAmountStatusName());
			holder.car_order_item_car_operational_status
					.setVisibility(View.GONE);
			holder.car_order_item_car_have_paid.setVisibility(View.VISIBLE);
		}

		// Example: status "5" shows the return date section with the give-back time, keeps the
		// deposit section shown above, and hides the amount section.
		if (bean.getBusinessStatusCode().equals("4")
				|| bean.getBusinessStatusCode().equals("5")
				|| bean.getBusinessStatusCode().equals("6")
				|| bean.getBusinessStatusCode().equals("7")) {
			holder.car_order_item_car_return_date_lay.setVisibility(View.VISIBLE);
			holder.car_order_item_car_return_date.setText(bean
					.getGiveBackTime());
			holder.car_order_item_car_appointAmount_lay
					.setVisibility(View.GONE);
		} else {
			holder.car_order_item_car_return_date_lay.setVisibility(View.GONE);
		}
		if (bean.getBusinessStatusCode().equals("8")) {
			holder.car_order_item_car_appointAmount_lay
					.setVisibility(View.GONE);
		}

		// A tap on this layout reports type "0". The handlers below use "1" to "4", and the
		// listener tells the taps apart only by that string.
		holder.car_order_item_car_lay_but.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onEdit(bean, "0");
			}
		});

		// 订金缴尾款
		holder.car_order_item_car_payment_tail
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						listener.onEdit(bean, "1");
					}
				});

		// 已缴订金取消预约
		holder.car_order_item_car_qx.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onEdit(bean, "2");
			}
		});

		// 未缴订金取消预约
		holder.car_order_item_car_appointAmount_qx.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onEdit(bean, "3");
			}
		});

		// 缴订金
		holder.car_order_item_car_appointAmount_payment_tail.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onEdit(bean, "4");
			}
		});

		return convertView;
	}

	/**
	 * Holds the row's looked-up views so that a recycled row skips findViewById. The fields are
	 * filled once, when the row is inflated.
	 */
	private static class ViewHolder {
		TextView car_order_item_car_name, car_order_item_car_status,
				car_order_item_car_years, car_order_item_car_color,
				car_order_item_car_displacement,
				car_order_item_car_transmission_type,
				car_order_item_car_have_paid, car_order_item_car_payment_tail,
				car_order_item_car_qx, car_order_item_car_deposit_d,
				car_order_item_car_deposit_w, car_order_item_car_return_date,
				car_order_item_car_appointAmount_d,
				car_order_item_car_appointAmount_w,
				car_order_item_car_appointAmount_have_paid,
				car_order_item_car_appointAmount_payment_tail,
				car_order_item_car_appointAmount_qx;
		LinearLayout car_order_item_car_operational_status,
				car_order_item_car_lay_but, car_order_item_car_return_date_lay,
				car_order_item_car_deposit_lay, car_order_item_car_appointAmount_lay,
				car_order_item_car_appointAmount_status;
	}

	/**
	 * Callback for row taps. It gets the tapped record and a type string from "0" to "4" that says
	 * which control was pressed.
	 */
	public interface Lazy_Consumption_Lease_OrderAdapterListener {
		void onEdit(CarRecord_Item_Json_Result_Vo dataBean, String type);
	}
}
