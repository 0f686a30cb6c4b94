/*
 * An activity that shows a paged repayment-record timeline plus two totals, principal being
 * collected and expected revenue. onCreate binds the views in Widget and then loads the first
 * page. Pull-to-refresh clears the list and resets pageNo, and load-more asks for the next page.
 * Both go through getData, which runs at most one getCalendar_lineTask at a time. The task writes
 * the totals on success and passes the response to getOrderslist, which appends records and
 * manages paging with a page size of 15.
 */
package cn.bribedor.lazypig.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.adapter.Lazypig_CalendarTimelineAdapter;
import cn.bribedor.lazypig.uitil.widget.XListView;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.repaymentingrecord.service.RepaymentingRecordManager;
import com.bribedor.lazypig.cn.repaymentingrecord.vo.RepaymentingRecord_item_result_vo;
import com.bribedor.lazypig.cn.repaymentingrecord.vo.RepaymentingRecord_result_vo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Lazypig_Calendar_act extends Activity implements View.OnClickListener,
		XListView.IXListViewListener {
	// XListView
	private XListView lstv;
	private Handler mHandler;
	TextView center_but;
	ImageView left_but;
	TextView right_but;
	boolean showtask = true;
	/**
	 * Rows per page; a response with fewer records than this is treated as the last page.
	 */
	int pagesize = 15;
	int pageNo = 1;
	private Lazypig_CalendarTimelineAdapter timelineAdapter;
	TextView 代收本金;
	TextView 预期收益;
	RepaymentingRecordManager mRepaymentingRecordManager;
	RepaymentingRecord_result_vo mRepaymentingRecord_result_vo;
	RepaymentingRecord_item_result_vo mRepaymentingRecord_item_result_vo;
	/**
	 * Shared with timelineAdapter and filled page by page by getOrderslist.
	 */
	List<RepaymentingRecord_item_result_vo> result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lazypig_calendar);
		mRepaymentingRecordManager = new RepaymentingRecordManager(this);
		result = new ArrayList<RepaymentingRecord_item_result_vo>();
		// Widget must run before getData, because getOrderslist uses lstv and timelineAdapter.
		Widget();
		getData();
	}

	public void Widget() {
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		center_but.setText("懒猪日历");
		left_but.setOnClickListener(this);
		lstv = (XListView) findViewById(R.id.lazypig_calendar_lstv);
		lstv.setPullLoadEnable(true);
		lstv.setXListViewListener(this);
		mHandler = new Handler();
		lstv.setPullLoadEnable(false);
		// Total fields, filled from the response on success.
		代收本金 = (TextView) findViewById(R.id.代收本金);
		预期收益 = (TextView) findViewById(R.id.预期收益);
		timelineAdapter = new Lazypig_CalendarTimelineAdapter(
				Lazypig_Calendar_act.this, result);
		lstv.setAdapter(timelineAdapter);
	}

	@Override
	public void onClick(View v) {
		// left_but is the header's back control and closes the activity.
		if (left_but == v) {
			finish();
		}
	}

	public void getData() {
		if (showtask) {
			showtask = false;
			getCalendar_lineTask task = new getCalendar_lineTask();
			task.execute();
		}
	}

	private void onLoad() {
		lstv.stopRefresh();
		lstv.stopLoadMore();
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		String CreateTime = format.format(System.currentTimeMillis());
		lstv.setRefreshTime(CreateTime);
	}

	@Override
	public void onRefresh() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The adapter is not notified here; it sees the emptied list only when
				// getOrderslist calls updateListView with the next response.
				if (result != null) {
					result.clear();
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

	private class getCalendar_lineTask extends
			AsyncTask<String, String, RepaymentingRecord_result_vo> {

		@Override
		protected RepaymentingRecord_result_vo doInBackground(String... params) {
			// The page size is passed first and the page number second, both as strings.
			mRepaymentingRecord_result_vo = mRepaymentingRecordManager
					.myRepaymentingRecordList(pagesize + "", pageNo + "");
			return mRepaymentingRecord_result_vo;
		}

		@Override
		protected void onPostExecute(RepaymentingRecord_result_vo result) {
			showtask = true;
			if (result == null) {
				getOrderslist(result);
			} else {
				if (result.getErrcode().equals("0")) {
					// Totals are shown with the "￥" prefix only when errcode is "0"; on an error
					// the earlier values stay.
					代收本金.setText("￥" + result.getCollectingPrincipal());
					预期收益.setText("￥" + result.getCollectingRevenue());
				}
				getOrderslist(result);
			}
		}

	}

	private void getOrderslist(
			RepaymentingRecord_result_vo mRepaymentingRecord_result_vo) {
		lstv.setPullRefreshEnable(true);
		if (mRepaymentingRecord_result_vo == null) {
			if (result == null) {
				lstv.setPullLoadEnable(false);
			}
			Toast.makeText(Lazypig_Calendar_act.this, "网络异常！",
					Toast.LENGTH_SHORT).show();
		} else {
			if (mRepaymentingRecord_result_vo.getErrcode().equals("0")) {
				result.addAll(mRepaymentingRecord_result_vo
						.getRepaymentRecords());
				// The whole accumulated list is handed to the adapter, not just the new page.
				timelineAdapter.updateListView(result);
				// With pagesize 15, a second page of 15 records makes the size 30, so row 30 - 15
				// = 15 is selected, the first new record.
				if (pageNo != 1) {
					if (result.size() <= pagesize) {
						lstv.setSelection(0);
					} else {
						lstv.setSelection(result.size()
								- mRepaymentingRecord_result_vo
										.getRepaymentRecords().size());
					}
				}
				if (mRepaymentingRecord_result_vo.getRepaymentRecords().size() >= pagesize
						&& result != null) {
					lstv.setPullLoadEnable(true);
				} else {
					lstv.setPullLoadEnable(false);
				}
				// pageNo stays the same after an empty page, so the next load-more repeats that
				// request.
				if (mRepaymentingRecord_result_vo.getRepaymentRecords().size() > 0) {
					pageNo++;
				}
			} else {
				Toast.makeText(Lazypig_Calendar_act.this,
						mRepaymentingRecord_result_vo.getErrmsg(),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Unlike the consumption fragment, resuming does not reload; data changes only through
	 * onCreate and the pull gestures.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
