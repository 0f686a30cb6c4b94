/*
 * Feeds a grid of images from an array of URLs: each cell is inflated once from an item layout and
 * reused when recycled, and its ImageView is handed to the shared ImageLoader, which loads the
 * picture into it asynchronously. MyApplication.onCreate initialises that loader before any cell
 * is shown.
 */
package cn.bribedor.lazypig.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elbeno.hsd.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 项目详情的图片九宫格
 */
public class Project_detailsGridAdapter extends BaseAdapter {
	private String[] urls;
	private LayoutInflater mInflater;

	public Project_detailsGridAdapter(String[] urls, Context ctx) {
		this.urls = urls;
		mInflater = LayoutInflater.from(ctx);
	}

	@Override
	public int getCount() {
		return urls == null ? 0 : urls.length;
	}

	@Override
	public String getItem(int position) {
		return urls[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A null parent inflates the cell without the grid's layout params; recycled cells
			// skip this step and keep their ImageView.
			convertView = mInflater.inflate(R.layout.project_details_gridview_item, null);
		}
		ImageView album_image = (ImageView) convertView.findViewById(R.id.album_image);
		ImageLoader.getInstance().displayImage(getItem(position), album_image);
		return convertView;
	}
}
