/*
 * Shows a paged, pull-to-refresh list of news items fetched through LazypigNewsManager with the
 * type "news", and opens a tapped item's URL in WebViewLod. onCreate must run before onCreateView,
 * because it creates the manager and the result list that the adapter is built on. Each request
 * runs in Get_Events_Task off the UI thread, and its reply comes back to getOrderslist on the UI
 * thread. getOrderslist appends the items to the shared list, advances pageNo and switches the
 * pull gestures back on.
 */
package cn.bribedor.lazypig.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.adapter.Events_Notice_Journalism_Adapter;
import cn.bribedor.lazypig.adapter.Events_Notice_Journalism_Adapter.Events_Notice_Journalism_AdapterListener;
import cn.bribedor.lazypig.uitil.widget.XListView;
import cn.bribedor.lazypig.uitil.widget.XListView.IXListViewListener;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.lazypignews.service.LazypigNewsManager;
import com.bribedor.lazypig.cn.lazypignews.vo.LazypigNews_item_result_vo;
import com.bribedor.lazypig.cn.lazypignews.vo.LazypigNews_result_vo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 懒猪新闻
 *
 */
public class Fragment_Lazypig_Journalism extends Fragment implements
		IXListViewListener, View.OnClickListener,
		Events_Notice_Journalism_AdapterListener {
	XListView lstv;
	Events_Notice_Journalism_Adapter adapter;
	private Handler mHandler;
	Context context;
	boolean showtask = true;
	Get_Events_Task task;
	/**
	 * Sent as the page size, and also used to tell whether a returned page was full, which decides
	 * if load-more stays enabled.
	 */
	int pagesize = 15;
	int pageNo = 1;
	TextView no_data;
	LazypigNewsManager mLazypigNewsManager;
	LazypigNews_item_result_vo mLazypigNews_item_result_vo;
	LazypigNews_result_vo mLazypigNews_result_vo;
	List<LazypigNews_item_result_vo> result;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		context = getActivity();
		setHasOptionsMenu(true);
		super.onCreate(savedInstanceState);
		mLazypigNewsManager = new LazypigNewsManager(getActivity());
		// This one list instance is given to the adapter and is later filled and cleared in place,
		// so it must not be replaced with a new list.
		result = new ArrayList<LazypigNews_item_result_vo>();
		mLazypigNews_item_result_vo = new LazypigNews_item_result_vo();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.events_notice_journalism,
				container, false);
		no_data = (TextView) v.findViewById(R.id.no_data);
		lstv = (XListView) v.findViewById(R.id.Lazypig_Events_lstv);
		lstv.setPullLoadEnable(true);
		lstv.setXListViewListener(this);
		mHandler = new Handler();

		// This call overrides the one above, so load-more stays off until a full first page
		// arrives.
		lstv.setPullLoadEnable(false);
		adapter = new Events_Notice_Journalism_Adapter(context, result,
				new Events_Notice_Journalism_AdapterListener() {
					public void onEdit(LazypigNews_item_result_vo info,
							String type) {
						// A tapped item opens the web view with that item's URL under a fixed
						// title. CLEAR_TOP reuses a WebViewLod already on the back stack instead
						// of stacking another one.
						Intent inte = new Intent(context, WebViewLod.class);
						inte.putExtra("title", "懒猪新闻");
						inte.putExtra("url", info.getUrl());
						inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(inte);
					}

				});
		lstv.setAdapter(adapter);
		getData();
		return v;
	}

	public void getData() {
		if (showtask == true) {
			task = new Get_Events_Task();
			task.execute();
		}
	}

	@Override
	public void onClick(View v) {
	}

	private class Get_Events_Task extends
			AsyncTask<String, String, LazypigNews_result_vo> {
		@Override
		protected LazypigNews_result_vo doInBackground(String... arg0) {
			// The numbers are sent as strings, for example "15" and "1" on the first load. The
			// reply is also kept in the field.
			mLazypigNews_result_vo = mLazypigNewsManager.activityAndNews(
					pagesize + "", pageNo + "", "news");
			return mLazypigNews_result_vo;
		}

		@Override
		protected void onPostExecute(LazypigNews_result_vo vo) {
			showtask = true;
			getOrderslist(vo);
		}
	}

	private void onLoad() {
		lstv.stopRefresh();
		lstv.stopLoadMore();
		// The list shows the time of the last refresh, such as 14:05:09.
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		String CreateTime = format.format(System.currentTimeMillis());
		lstv.setRefreshTime(CreateTime);
	}

	@Override
	public void onRefresh() {
		// After 800 ms the list is emptied and the page is reset to 1. Both gestures are turned
		// off so that no second request starts, and getOrderslist turns them back on. onLoad runs
		// right after the task starts, not after it finishes.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (result != null) {
					result.clear();
					adapter.notifyDataSetChanged();
				}
				pageNo = 1;
				lstv.setPullRefreshEnable(false);
				lstv.setPullLoadEnable(false);
				getData();
				onLoad();
			}
		}, 800);
	}

	@Override
	public void onLoadMore() {
		// Keeps the current items and pageNo, so the task fetches the page after the last one that
		// was loaded.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				lstv.setPullLoadEnable(false);
				lstv.setPullRefreshEnable(false);
				getData();
				onLoad();
			}
		}, 800);
	}

	@Override
	public void onEdit(LazypigNews_item_result_vo info, String type) {
	}

	/**
	 * A null reply is treated as a network error and the list is left unchanged. A reply whose
	 * errcode is "0" is appended to the list. Any other errcode shows the server's errmsg.
	 */
	private void getOrderslist(LazypigNews_result_vo vo) {
		lstv.setPullRefreshEnable(true);
		if (vo == null) {
			if (result == null) {
				lstv.setPullLoadEnable(false);
			}
			Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT).show();
		} else {
			if (vo.getErrcode().equals("0")) {
				result.addAll(vo.getContents());
				if (result.size() > 0) {
					no_data.setVisibility(View.GONE);
					adapter.updateListView(result);
					adapter.notifyDataSetChanged();
				} else {
					no_data.setVisibility(View.VISIBLE);
				}
				// After a load-more, the list scrolls to the first new row. For example, with 30
				// items held and 15 just added, it selects row 15. When the list holds at most 15
				// items, it selects the top row.
				if (pageNo != 1) {
					if (result.size() <= pagesize) {
						lstv.setSelection(0);
					} else {
						lstv.setSelection(result.size()
								- vo.getContents().size());
					}
				}
				// A short page, for example 7 of 15 items, means nothing is left to load, so
				// load-more is turned off.
				if (vo.getContents().size() < pagesize || result == null) {
					lstv.setPullLoadEnable(false);
				} else {
					lstv.setPullLoadEnable(true);
				}
				// pageNo advances only when the page had items, so the next load-more asks for the
				// same page again after an empty reply.
				if (vo.getContents().size() > 0) {
					pageNo++;
				}
			} else {
				Toast.makeText(context, vo.getErrmsg(), Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
