/*
 * Backs a ListView of consumption shop items, recycling rows through a ViewHolder stored in each
 * view's tag. Each row shows the item's name, image and button label, and a tap is reported to the
 * listener given at construction. The description, the progress bar and its label are identical on
 * every row.
 */
package cn.bribedor.lazypig.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.lazypigconsumption.vo.Consumption_item_result_vo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Lazy_Consumption_SHOPAdapter extends BaseAdapter {

	private Context mContext;
	private List<Consumption_item_result_vo> mList;
	Lazy_ConsumptionOrderAdapterListener listener;
	private LayoutInflater mInflater;
	ArrayList<String> strlist;
	DisplayImageOptions defaultOptions;
	private static final double DOUBLE = 0.000;
	public Lazy_Consumption_SHOPAdapter(Context context, List<Consumption_item_result_vo> lst,
			Lazy_ConsumptionOrderAdapterListener listener) {
		mContext = context;
		mList = lst;
		this.listener = listener;
		mInflater = LayoutInflater.from(context);
		// no_img is shown while loading, for an empty URL and on failure. Images are cached in
		// memory and on disk.
		defaultOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.no_img)
				.showImageForEmptyUri(R.drawable.no_img)
				.showImageOnFail(R.drawable.no_img)
				.cacheInMemory(true).cacheOnDisc(true)
				.build();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return null == mList ? 0 : mList.size();
	}

	@Override
	public Consumption_item_result_vo getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// All rows share id 0.
		return 0;
	}
	/**
	 * The given list is kept by reference, so later changes to it appear after the next
	 * notifyDataSetChanged.
	 */
	public void updateListView(List<Consumption_item_result_vo> mList) {
		this.mList = mList;
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;

		// Child lookups happen once per inflated row; recycled rows reuse the holder from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.lazypig_consumption_shop_item, null);
			holder.免费获取 = (TextView) convertView.findViewById(R.id.免费获取);
			holder.商品列表图 = (ImageView) convertView.findViewById(R.id.商品列表图);
			holder.产品名称 = (TextView) convertView.findViewById(R.id.产品名称);
			holder.产品简介 = (TextView) convertView.findViewById(R.id.产品简介);
			holder.lazy_consumption_main_item_lay = (LinearLayout) convertView.findViewById(R.id.lazy_consumption_main_item_lay);
			holder.dbProgress = (ProgressBar) convertView.findViewById(R.id.dbProgress);
			holder.dbjindu = (TextView) convertView.findViewById(R.id.dbjindu);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Consumption_item_result_vo bean = getItem(position);
		holder.产品名称.setText(bean.getItemName());
		ImageLoader.getInstance().displayImage(
				bean.getImageUrl(), holder.商品列表图,
				defaultOptions);
		// These values ignore bean: every row gets "10元 7天返还", a bar at 30, and an "已完成 30%" label
		// in grey and blue.
		holder.产品简介.setText("10元 7天返还");
		holder.免费获取.setText(bean.getButtonName());
		holder.dbProgress.setProgress(30);
		holder.dbjindu.setText(Html.fromHtml("<font color=\"#999999\">已完成 </font> <font color=\"#4b98dc\">"+"30"+"%</font>"));
		if (bean.getButtonStatus().equals("1")){

		}else {

		}
		// A tap sends this row's item and the fixed string "0" to the listener.
		holder.lazy_consumption_main_item_lay
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						listener.onEdit(bean, "0");
					}
				});

		return convertView;
	}

	private static class ViewHolder {
		private TextView 免费获取; 
		ImageView 商品列表图;
		private TextView 产品名称;
		private TextView 产品简介;
		 ProgressBar dbProgress;
		 TextView dbjindu;
		LinearLayout lazy_consumption_main_item_lay;
	}

	/**
	 * Row tap callback; the second argument is always "0" from this adapter.
	 */
	public interface Lazy_ConsumptionOrderAdapterListener {
		void onEdit(Consumption_item_result_vo Consumption_item_result_vo,
				String i);

	}
}
