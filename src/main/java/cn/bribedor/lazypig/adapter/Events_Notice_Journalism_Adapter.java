/*
 * Shows news and announcement entries as list rows, each with an image loaded through Universal
 * Image Loader, a title and a message. A tap on the row's clickable layout is passed to a listener
 * that the caller supplies. The constructor builds one set of display options that every row
 * shares. Rows are recycled through a ViewHolder kept in the view's tag, and updateListView
 * replaces the list and refreshes it.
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
import com.bribedor.lazypig.cn.lazypignews.vo.LazypigNews_item_result_vo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Events_Notice_Journalism_Adapter extends BaseAdapter {
	ArrayList<String> strlist;
	private Context mContext;
	private LayoutInflater mInflater;
	private List<LazypigNews_item_result_vo> mList;
	DisplayImageOptions defaultOptions;

	public Events_Notice_Journalism_Adapter(Context ctx,List<LazypigNews_item_result_vo> list,Events_Notice_Journalism_AdapterListener l){
		this.mContext = ctx;
		this.mList = list;
		listener = l;
		mInflater = LayoutInflater.from(mContext);
		// Built once rather than per row: the no_img placeholder is shown while loading, for an
		// empty URI and on failure, and loaded images are cached in memory and on disk.
		defaultOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.no_img) // 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.no_img)// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.no_img) // 设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
				.build();
	}

	public interface Events_Notice_Journalism_AdapterListener {
		void onEdit(LazypigNews_item_result_vo lazypigNews_item_result_vo, String str);
	}

	/**
	 * Set only by the constructor and called without a null check, so a non-null listener must be
	 * passed in.
	 */
	Events_Notice_Journalism_AdapterListener listener;

	@Override
	public int getCount() {
		return (null == mList) ? 0 : mList.size();
	}

	@Override
	public LazypigNews_item_result_vo getItem(int position) {
		return mList .get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	public void updateListView(List<LazypigNews_item_result_vo> mList) {
			this.mList = mList;
			notifyDataSetChanged();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.events_notice_journalism_item, null);
			holder.公告图片 = (ImageView) convertView.findViewById(R.id.公告图片);
			holder.公告标题 = (TextView) convertView.findViewById(R.id.公告标题);
			holder.公告内容 = (TextView) convertView.findViewById(R.id.公告内容);
			holder.新闻公告活动点击 = (LinearLayout) convertView.findViewById(R.id.新闻公告活动点击);

			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		final LazypigNews_item_result_vo bean = getItem(position);
		// Runs on every bind, so a recycled row's old picture is first replaced by the placeholder
		// and then by this entry's image.
		ImageLoader.getInstance().displayImage(bean.getImagePath(),holder.公告图片, defaultOptions);
		holder.公告标题.setText(bean.getTitle());
		holder.公告内容.setText(bean.getMessage());

		// A new listener is set on every bind, so the final bean it captures is the entry now at
		// this position rather than the one the recycled view first showed; each tap passes the
		// string "0" along with it.
		holder.新闻公告活动点击.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				listener.onEdit(bean, "0");
			}
		});

		return convertView;
	}

	private static class ViewHolder {
		ImageView 公告图片;
		public TextView 公告标题;
		public TextView 公告内容;
		LinearLayout 新闻公告活动点击;

	}
}
