/*
 * Backs a list of Consumption_item_result_vo rows for an AdapterView, inflating
 * lazypig_consumption_item only when no recycled view is offered and caching its child views in a
 * ViewHolder stored as the view's tag. getView copies each row's name, introduction and button
 * text into the cached views and hands the image URL to the Universal Image Loader singleton,
 * which loads it asynchronously. A tap on a row's lazy_consumption_main_item_lay reaches the
 * listener given to the constructor, and updateListView swaps the whole backing list and triggers
 * a redraw.
 */
package cn.bribedor.lazypig.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.lazypigconsumption.vo.Consumption_item_result_vo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Lazy_ConsumptionOrderAdapter extends BaseAdapter {

	  /**
	   * Called from every row click without a null check, so the constructor must receive a
	   * non-null listener.
	   */
	  Lazy_ConsumptionOrderAdapterListener listener;
	private Context mContext;
	private LayoutInflater mInflater;
	private List<Consumption_item_result_vo> mList;
	ArrayList<String> strlist; 
	private static final double NaN = 0;
	public Lazy_ConsumptionOrderAdapter(Context context, List<Consumption_item_result_vo> list,Lazy_ConsumptionOrderAdapterListener listener) {
		mContext = context;
		mList = list;
		this.listener = listener;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the adapter can be attached before data arrives and
		// getItem is never asked for a row.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Consumption_item_result_vo getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void updateListView(List<Consumption_item_result_vo> list) {
	    // The reference is kept rather than copied, so later changes made by the caller to this
	    // list appear on the next redraw.
	    this.mList = list;
	    // Makes the attached view call getCount and getView again against the new list.
	    notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflation and findViewById run only for a fresh row; recycled rows take the holder from
		// the tag set below, so each row layout is searched once.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.lazypig_consumption_item, null);
			holder.免费获取=(TextView) convertView.findViewById(R.id.免费获取);
			holder.商品列表图=(ImageView) convertView.findViewById(R.id.商品列表图);
			holder.产品名称=(TextView) convertView.findViewById(R.id.产品名称);
			holder.产品简介=(TextView) convertView.findViewById(R.id.产品简介);
			holder.lazy_consumption_main_item_lay=(LinearLayout) convertView.findViewById(R.id.lazy_consumption_main_item_lay);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Declared final so the click listener created below can capture the row's data.
		final Consumption_item_result_vo bean =getItem(position);
holder.产品名称.setText(bean.getItemName());
ImageLoader.getInstance().displayImage(bean.getImageUrl(),holder.商品列表图);
holder.产品简介.setText(bean.getIntroduce());
holder.免费获取.setText(bean.getButtonName());
if((bean.getButtonStatus()+"").equals("1")){
}
// The listener is replaced on every bind, so a recycled row reports the bean it shows now, not one
// it showed before.
holder.lazy_consumption_main_item_lay.setOnClickListener(new View.OnClickListener() {
	
		@Override
		public void onClick(View arg0) {
			
			// The second argument is always "0" from this adapter.
			listener.onEdit(bean, "0");
			}
		});
		return convertView;
	}

	/**
	 * Static, so a cached holder keeps no reference to the adapter.
	 */
	private static class ViewHolder {
		private TextView 产品名称;
		LinearLayout lazy_consumption_main_item_lay;
		private TextView 产品简介;
		ImageView 商品列表图;
		private TextView 免费获取;
	}
	
	
	public interface Lazy_ConsumptionOrderAdapterListener {
        public void onEdit(Consumption_item_result_vo bean,String strpas);
	}
}
