/*
 * Backs a ListView of car lease items. Each row shows the item's image, name, description, amount
 * and term, covers itself with no_car when the status code is "0", and reports a tap to the
 * listener given at construction. updateListView swaps in a new list, and rows are recycled
 * through a ViewHolder kept in each view's tag.
 */
package cn.bribedor.lazypig.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.car_lease.vo.Carl_List_Item_Json_Result_Vo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Lazy_Consumption_LeaseAdapter extends BaseAdapter {

	private Context mContext;
	private List<Carl_List_Item_Json_Result_Vo> mList;
	Lazy_Consumption_Lease_OrderAdapterListener listener;
	private LayoutInflater mInflater;
	ArrayList<String> strlist;
	DisplayImageOptions defaultOptions;
	private static final double DOUBLE = 0.000;
	public Lazy_Consumption_LeaseAdapter(Context context, List<Carl_List_Item_Json_Result_Vo> lst,
                                         Lazy_Consumption_Lease_OrderAdapterListener listener) {
		mContext = context;
		mList = lst;
		this.listener = listener;
		mInflater = LayoutInflater.from(context);
		// The same drawable is shown while loading, for an empty URL and on failure. Images are
		// cached in memory and on disk.
		defaultOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.download_image_icon3)
				.showImageForEmptyUri(R.drawable.download_image_icon3)
				.showImageOnFail(R.drawable.download_image_icon3)
				.cacheInMemory(true).cacheOnDisc(true)
				.build();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getItem is only reached for positions below a real
		// size.
		return null == mList ? 0 : mList.size();
	}

	@Override
	public Carl_List_Item_Json_Result_Vo getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}
	/**
	 * The adapter keeps the given list itself rather than a copy, and passing null empties the
	 * view.
	 */
	public void updateListView(List<Carl_List_Item_Json_Result_Vo> mList) {
		this.mList = mList;
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;

		// Children are looked up only for a newly inflated row; a recycled row brings its holder
		// back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.lazypig_consumption_lease_item, null);

			holder._Lease_imageUrl = (ImageView) convertView.findViewById(R.id._Lease_imageUrl);
			holder._Lease_name = (TextView) convertView.findViewById(R.id._Lease_name);
			holder._Lease_description = (TextView) convertView.findViewById(R.id._Lease_description);
			holder._Lease_amount = (TextView) convertView.findViewById(R.id._Lease_amount);
			holder._Lease_dateModel = (TextView) convertView.findViewById(R.id._Lease_dateModel);
			holder.lazy_consumption_Lease_main_item_lay = (LinearLayout) convertView.findViewById(R.id.lazy_consumption_Lease_main_item_lay);
			holder.no_car = (RelativeLayout) convertView.findViewById(R.id.no_car);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final Carl_List_Item_Json_Result_Vo bean = getItem(position);

		holder._Lease_amount.setText(bean.getAmount());
		holder._Lease_dateModel.setText(bean.getDateModel());
		holder._Lease_name.setText(bean.getName());
		ImageLoader.getInstance().displayImage(
				bean.getImageUrl(), holder._Lease_imageUrl,
				defaultOptions);
		holder._Lease_description.setText(bean.getDescription());
		// Both branches set visibility because a recycled row may still carry the overlay state of
		// its previous item.
		if (bean.getStatusCode().equals("0")){
			holder.no_car.setVisibility(View.VISIBLE);
		}else {
			holder.no_car.setVisibility(View.GONE);
		}
		// The listener receives this row's item and the fixed string "0".
		holder.lazy_consumption_Lease_main_item_lay
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						listener.onEdit(bean, "0");
					}
				});

		return convertView;
	}

	private static class ViewHolder {
		ImageView _Lease_imageUrl;
		private TextView _Lease_name;
		private TextView _Lease_description;
		private TextView _Lease_amount;
		private TextView _Lease_dateModel;
		LinearLayout lazy_consumption_Lease_main_item_lay;
		RelativeLayout no_car;
	}


	/**
	 * Tap callback supplied through the constructor; this adapter always passes "0" as the second
	 * argument.
	 */
	public interface Lazy_Consumption_Lease_OrderAdapterListener {
		void onEdit(Carl_List_Item_Json_Result_Vo Carl_List_Item_Json_Result_Vo,
					String i);

	}
}
