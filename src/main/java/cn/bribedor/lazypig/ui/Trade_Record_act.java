/*
 * Shows the user's trading records in a paged pull-to-refresh list. onCreate wires the views and
 * calls getData, which runs Trade_RecordTask in the background to fetch one page using pageNo and
 * pagesize. On success getOrderslist appends the page to mExchange_result and rebuilds the
 * displayed list result, labeling a row with its month only where the month changes. onRefresh
 * clears both lists and goes back to page 1, while onLoadMore keeps mExchange_result and rebuilds
 * result from it. The showtask flag lets only one fetch run at a time, and the pull gestures are
 * switched off while a fetch is pending.
 */
package cn.bribedor.lazypig.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.adapter.Trade_Record_Adapter;
import cn.bribedor.lazypig.uitil.MyApplication;
import cn.bribedor.lazypig.uitil.widget.XListView;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.tradingrecord.service.TradingRecordManager;
import com.bribedor.lazypig.cn.tradingrecord.vo.Exchange_Result_Json;
import com.bribedor.lazypig.cn.tradingrecord.vo.ModeExchange_Result_Json;
import com.bribedor.lazypig.cn.tradingrecord.vo.TradingRecord_Result_Json;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Trade_Record_act extends Activity implements View.OnClickListener,XListView.IXListViewListener{
	public static final int NONE = 0;
	RelativeLayout loadingRel;
	private XListView lstv;
	private Handler mHandler;
	private Trade_Record_Adapter adapter;

	TradingRecordManager mTradingRecordManager;
	TradingRecord_Result_Json mTradingRecord_Result_Json;
	private TextView center_but;
	ImageView left_but;
	private TextView right_but;

	TextView no_data;
	Trade_RecordTask task;
	/**
	 * True when no fetch is running; getData clears it and onPostExecute sets it back, so repeated
	 * calls never start a second task.
	 */
	boolean showtask = true;
	int pagesize = 15;
	/**
	 * One-based page requested next; it advances after each non-empty page and goes back to 1 on
	 * refresh.
	 */
	int pageNo = 1;
	/**
	 * Every raw record loaded since the last refresh, in load order; the displayed rows are
	 * rebuilt from it after each page.
	 */
	List<Exchange_Result_Json> mExchange_result;
	/**
	 * Rows shown by the adapter, derived from mExchange_result with month labels; the adapter is
	 * built over this same list object, so it is cleared and refilled rather than replaced.
	 */
	List<ModeExchange_Result_Json> result;

	ModeExchange_Result_Json mModeExchange_Result_Json;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_record);
		MyApplication.getInstance().addActivity(this);
		mTradingRecordManager = TradingRecordManager.get(Trade_Record_act.this);
		mExchange_result = new ArrayList<Exchange_Result_Json>();
		result = new ArrayList<ModeExchange_Result_Json>();
		intt();
	}

	private void intt() {
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		center_but.setText("交易记录");
		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);

		loadingRel = (RelativeLayout) findViewById(R.id.loadingRel);
		no_data = (TextView) findViewById(R.id.no_data);
		lstv = (XListView) findViewById(R.id.trade_record_lstv);
		lstv.setPullLoadEnable(true);
		lstv.setXListViewListener(this);
		mHandler = new Handler();

		// Load-more stays off until the first page shows there may be more data.
		lstv.setPullLoadEnable(false);
		adapter = new Trade_Record_Adapter(this, result);
		lstv.setAdapter(adapter);
		getData();
	}

	public void getData() {
		loadingRel.setVisibility(View.VISIBLE);
		// If a fetch is already running, the loading view is still shown and that task's result
		// updates the list.
		if (showtask) {
			showtask = false;
			task = new Trade_RecordTask();
			task.execute();
		}
	}

	private class Trade_RecordTask extends
			AsyncTask<String, String, TradingRecord_Result_Json> {
		@Override
		protected TradingRecord_Result_Json doInBackground(String... arg) {
			// Runs off the UI thread; the page number and size are sent as strings, e.g. "1" and
			// "15".
			mTradingRecord_Result_Json = mTradingRecordManager
					.getTradingRecord_List(pageNo + "", pagesize + "");
			return mTradingRecord_Result_Json;
		}

		@Override
		protected void onPostExecute(TradingRecord_Result_Json result) {
			// Reset before the result is handled, so the next getData call can start a new fetch
			// even after a failure.
			showtask = true;
			// A null result is reported as a network error, and the list and pull-to-refresh are
			// restored so the user can retry.
			if (result == null) {
				Toast.makeText(Trade_Record_act.this, "网络异常！",
						Toast.LENGTH_SHORT).show();
				loadingRel.setVisibility(View.GONE);
				lstv.setVisibility(View.VISIBLE);
				lstv.setPullRefreshEnable(true);
			} else {
				if (result.getErrcode().equals("0")) {
					getOrderslist(result);
				} else {
					loadingRel.setVisibility(View.GONE);
					lstv.setVisibility(View.VISIBLE);
					lstv.setPullRefreshEnable(true);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (left_but == v) {// 返回
			finish();
		}
	}

	/**
	 * Ends both pull animations and stamps the list header with the current time as HH:mm:ss.
	 */
	private void onLoad() {
		lstv.stopRefresh();
		lstv.stopLoadMore();
		SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
		String CreateTime = df.format(System.currentTimeMillis());
		lstv.setRefreshTime(CreateTime);
	}

	@Override
	public void onRefresh() {

		loadingRel.setVisibility(View.VISIBLE);
		lstv.setVisibility(View.GONE);
		// The reset runs 80 ms later on the UI thread through mHandler.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (mExchange_result != null) {
					result.clear();
					mExchange_result.clear();
					// Detaching the adapter hides stale rows; getOrderslist attaches it again once
					// the next page arrives.
					lstv.setAdapter(null);
				}
				pageNo = 1;
				lstv.setPullRefreshEnable(false);
				lstv.setPullLoadEnable(false);
				getData();
				onLoad();
			}
		}, 80);
	}

	@Override
	public void onLoadMore() {
		loadingRel.setVisibility(View.VISIBLE);
		lstv.setVisibility(View.GONE);
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Only the derived rows are cleared; mExchange_result keeps the earlier pages so
				// getOrderslist can rebuild every row with the new page appended.
				if (result != null) {
					result.clear();
				}

				lstv.setPullLoadEnable(false);
				lstv.setPullRefreshEnable(false);
				getData();
				onLoad();
			}
		}, 80);
	}

	/**
	 * Appends one page, then regenerates the month-labeled rows for all records loaded so far.
	 */
	private void getOrderslist(TradingRecord_Result_Json result) {
		lstv.setPullRefreshEnable(true);
		if (result == null) {
			if (this.result == null) {
				lstv.setPullLoadEnable(false);
			}
			Toast.makeText(Trade_Record_act.this, "网络异常！", Toast.LENGTH_SHORT)
					.show();
			return;
		} else {
			if (result.getErrcode().equals("0")) {
				mExchange_result.addAll(result.getExchanges());
				// Each record's time string is parsed as a long and formatted as milliseconds into
				// a year-month string; a non-numeric time throws NumberFormatException.
				for (int i = 0; i < mExchange_result.size(); i++) {
					mModeExchange_Result_Json = new ModeExchange_Result_Json();
					SimpleDateFormat formatter = new SimpleDateFormat(
							"yyyy年MM月");
					String dateString = formatter
							.format(Long.valueOf(mExchange_result.get(i).getTime()));
					// A row gets month "0" when it falls in the same month as the previous record,
					// otherwise the formatted month; e.g. records in months A, A, B get labels A,
					// "0", B, so a header appears only where the month changes. The first record
					// always gets its label.
					if (i > 0) {
						SimpleDateFormat formatter1 = new SimpleDateFormat(
								"yyyy年MM月");
						String dateString1 = formatter1
								.format(Long.valueOf(mExchange_result.get(i - 1).getTime()));
						if (dateString.equals(dateString1)) {
							mModeExchange_Result_Json.setMonth("0");
							mModeExchange_Result_Json
									.setAmount(mExchange_result.get(i)
											.getAmount());
							mModeExchange_Result_Json
									.setCode(mExchange_result.get(i).getCode());
							mModeExchange_Result_Json
									.setStatus(mExchange_result.get(i)
											.getStatus());
							mModeExchange_Result_Json
									.setTime(mExchange_result.get(i).getTime());
							mModeExchange_Result_Json
									.setType(mExchange_result.get(i).getType());
							this.result.add(mModeExchange_Result_Json);
						} else {
							mModeExchange_Result_Json.setMonth(dateString);
							mModeExchange_Result_Json
									.setAmount(mExchange_result.get(i)
											.getAmount());
							mModeExchange_Result_Json
									.setCode(mExchange_result.get(i).getCode());
							mModeExchange_Result_Json
									.setStatus(mExchange_result.get(i)
											.getStatus());
							mModeExchange_Result_Json
									.setTime(mExchange_result.get(i).getTime());
							mModeExchange_Result_Json
									.setType(mExchange_result.get(i).getType());
							this.result.add(mModeExchange_Result_Json);
						}
					} else {
						mModeExchange_Result_Json.setMonth(dateString);
						mModeExchange_Result_Json
								.setAmount(mExchange_result.get(i).getAmount());
						mModeExchange_Result_Json
								.setCode(mExchange_result.get(i).getCode());
						mModeExchange_Result_Json
								.setStatus(mExchange_result.get(i).getStatus());
						mModeExchange_Result_Json
								.setTime(mExchange_result.get(i).getTime());
						mModeExchange_Result_Json
								.setType(mExchange_result.get(i).getType());
						this.result.add(mModeExchange_Result_Json);
					}
				}
				lstv.setAdapter(adapter);
				// 将光标移到刚刚加载的条目位置
				lstv.setSelection(mExchange_result.size()
						- result.getExchanges().size());
				if (this.result.size() > 0) {
					no_data.setVisibility(View.GONE);
				} else {
					no_data.setVisibility(View.VISIBLE);
				}
				lstv.setPullLoadEnable(false);

				// A full page (at least pagesize, 15) suggests more data and enables load-more; a
				// shorter page ends paging.
				if (result.getExchanges().size() >= pagesize
						&& this.result != null) {
					lstv.setPullLoadEnable(true);
				} else {
					lstv.setPullLoadEnable(false);
				}
				// An empty page leaves pageNo unchanged, so the same page is requested on the next
				// load.
				if (result.getExchanges().size() > 0) {
					pageNo++;
				}
				lstv.setVisibility(View.VISIBLE);
				loadingRel.setVisibility(View.GONE);
			} else {
				Toast.makeText(this, result.getErrmsg(), Toast.LENGTH_SHORT)
						.show();
			}
		}

	}
}
