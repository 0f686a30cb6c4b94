/*
 * Binds product category entries to list rows, each showing a background image, a logo image, a
 * type name and a description. A tap on the row layout is forwarded to the caller's listener
 * together with the string "0". Two image option sets are built once in the constructor, one for
 * the background and one for the logo, each with its own placeholder. Rows reuse their views
 * through a ViewHolder tag, and updateListView swaps in a new list and refreshes it.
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
import com.bribedor.lazypig.cn.ChoseCategory.vo.ChoseCategory_item_result_vo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Fragment_ConsumeAdapter extends BaseAdapter {
	private static final double NaN = 0.0;
	ArrayList<String> strlist;
	private Context mContext;
	private LayoutInflater mInflater;
	private List<ChoseCategory_item_result_vo> mList;
	DisplayImageOptions defaultOptions,defaultOptions_01;
	public Fragment_ConsumeAdapter(Context ctx,List<ChoseCategory_item_result_vo> list,Fragment_ConsumeAdapterListener l){
		this.mContext = ctx;
		this.mList = list;
		listener = l;
		mInflater = LayoutInflater.from(mContext);
		// Background option set: butbg_16 stands in while loading, for an empty URI and on
		// failure, and results are cached in memory and on disk.
		defaultOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.butbg_16) // 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.butbg_16)// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.butbg_16) // 设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
				.build();
		// Logo option set with the same caching but jiazai_1 as its placeholder, so the two images
		// in one row fall back to different drawables.
		defaultOptions_01 = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.jiazai_1) // 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.jiazai_1)// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.jiazai_1) // 设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
				.build();
	}

	public interface Fragment_ConsumeAdapterListener {
		void onEdit(ChoseCategory_item_result_vo staff, String str);
	}

	Fragment_ConsumeAdapterListener listener;

	@Override
	public int getCount() {
		// A null list reads as zero rows, so getView and getItem are not asked for any position.
		return (null == mList) ? 0 : mList.size();
	}

	@Override
	public ChoseCategory_item_result_vo getItem(int position) {
		return mList .get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	public void updateListView(List<ChoseCategory_item_result_vo> mList) {
			this.mList = mList;
			notifyDataSetChanged();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.fragment_consume_item, null);
			holder.type_name = (TextView) convertView.findViewById(R.id.type_name);
			holder.产品分类 = (ImageView) convertView.findViewById(R.id.产品分类);
			holder.type_mark = (TextView) convertView.findViewById(R.id.type_mark);
			holder.fragment_consume_item_lay = (LinearLayout) convertView.findViewById(R.id.fragment_consume_item_lay);
			holder.fragment_consume_item_bg = (ImageView) convertView.findViewById(R.id.fragment_consume_item_bg);

			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		final ChoseCategory_item_result_vo bean = getItem(position);
		// The background and the logo are both loaded on every bind, so a recycled row shows the
		// two placeholders until this entry's images arrive.
		ImageLoader.getInstance().displayImage(bean.getImagePath(),holder.fragment_consume_item_bg, defaultOptions);
		holder.type_name.setText(bean.getTypeName());
		holder.type_mark.setText(bean.getDescription());
		ImageLoader.getInstance().displayImage(bean.getLogoPath(),holder.产品分类, defaultOptions_01);

		// The listener is rebound on each bind so a click reports the bean at the current
		// position. The adapter's listener is called unchecked, so the constructor must receive a
		// non-null one.
		holder.fragment_consume_item_lay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				listener.onEdit(bean, "0");

			}
		});

		return convertView;
	}

	private static class ViewHolder {
		TextView type_name, type_mark;
		ImageView 产品分类;
		LinearLayout fragment_consume_item_lay;
		ImageView fragment_consume_item_bg;
	}
}
