/*
 * Shows a pull-to-refresh, paged list of the user's investment records that are in the
 * "paymenting" (repayment) state. onCreateView sets up the XListView, the adapter and a row
 * listener, then getData runs an AsyncTask that asks Investment_recordManager for page pageNo of
 * pagesize rows. The response reaches getOrderslist on the UI thread. getOrderslist appends the
 * rows to the shared result list, shows or hides the empty-state text, sets load-more and moves
 * pageNo on. onRefresh starts again at page 1 and onLoadMore asks for the next page; both run
 * through mHandler after 800 ms.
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

import cn.bribedor.lazypig.adapter.Investment_Record_LC_Adapter;
import cn.bribedor.lazypig.uitil.widget.XListView;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.investment_record.service.Investment_recordManager;
import com.bribedor.lazypig.cn.investment_record.vo.Investment_record_result_vo;
import com.bribedor.lazypig.cn.investment_record.vo.Investment_records_item_result_vo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 理财投资记录列表（回款中）
 * 
 */
public class Fragment_investment_record_lc_paymenting extends Fragment implements XListView.IXListViewListener, View.OnClickListener, Investment_Record_LC_Adapter.Investment_Record_LC_AdapterListener {
	Context context;

	Investment_Record_LC_Adapter adapter;
	XListView lstv;
	_investment_record_Task task;
	Investment_record_result_vo mInvestment_record_result_vo;
	Investment_recordManager mInvestment_recordManager;
	/**
	 * Tested by getData before a task is started; the only shown assignment sets it to true when a
	 * task completes.
	 */
	boolean showtask = true;
	Investment_records_item_result_vo mInvestment_records_item_result_vo;
	/**
	 * Every loaded row in page order; the adapter wraps this same list, so changes appear once the
	 * adapter is notified.
	 */
	List<Investment_records_item_result_vo> result;
	int pagesize = 15;
	/**
	 * One-based page to request next; onRefresh sets it to 1 and getOrderslist raises it only when
	 * a page has rows.
	 */
	int pageNo = 1;
	private Handler mHandler;
	TextView no_data;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		context = getActivity();
		setHasOptionsMenu(true);
		super.onCreate(savedInstanceState);
		mInvestment_recordManager = new Investment_recordManager(getActivity());
		// Built once per fragment, ahead of the view, so the adapter and all tasks work on this
		// single list.
		result = new ArrayList<Investment_records_item_result_vo>();
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_investment_record_paymenting, container, false);
		no_data = (TextView) v.findViewById(R.id.no_data);
		lstv = (XListView) v.findViewById(R.id.investment_record_paymenting);
		lstv.setPullLoadEnable(true);
		lstv.setXListViewListener(this);
		mHandler = new Handler();
		// Load-more remains disabled until a full page has arrived.
		this.lstv.setPullLoadEnable(false);
		adapter = new Investment_Record_LC_Adapter(context, result, new Investment_Record_LC_Adapter.Investment_Record_LC_AdapterListener() {

			public void onEdit(Investment_records_item_result_vo info, String type) {
				// Tapping a row opens the repayment detail screen, with the record passed as the
				// Serializable extra "info".
				Intent intt = new Intent(context, Investment_Record_Payments_act.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("info", info);
				intt.putExtras(bundle);
				intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intt);
			}
		});
		lstv.setAdapter(adapter);
		// The first page is loaded as soon as the view is built.
		this.getData();
		return v;
	}

	public void getData() {
		if (showtask) {
			task = new _investment_record_Task();
			task.execute();
		}
	}



	public void onClick(View v) {
	}

	/**
	 * Ends the header and footer animations and shows the current time as HH:mm:ss in the header.
	 */
	private void onLoad() {
		this.lstv.stopRefresh();
		this.lstv.stopLoadMore();
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		String CreateTime = format.format(System.currentTimeMillis());
		this.lstv.setRefreshTime(CreateTime);
	}

	public void onRefresh() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Emptying the list first keeps page 1 from landing after stale rows; the notify
				// clears the screen immediately.
				if (null != result) {
					result.clear();
					adapter.notifyDataSetChanged();
				}
				pageNo = 1;
				// Gestures are blocked during the request; getOrderslist enables them again.
				lstv.setPullRefreshEnable(false);
				lstv.setPullLoadEnable(false);
				getData();
				// Called straight after the task starts, so the header closes before data comes
				// back.
				onLoad();
			}
		}, 800);
	}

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

	/**
	 * Example: a first page of 15 rows gives result 15 rows, no scroll, load-more on and pageNo 2.
	 * A second page of 7 rows gives 22 rows, a jump to position 22 - 7 = 15 (the first new row),
	 * load-more off and pageNo 3.
	 */
	private void getOrderslist(Investment_record_result_vo mInvestment_record_result_vo2) {
		lstv.setPullRefreshEnable(true);
		// A null response counts as a network error; pull-refresh is re-enabled, while load-more
		// stays off as set before the request.
		if (mInvestment_record_result_vo2 == null) {
			if (result == null) {
				lstv.setPullLoadEnable(false);
			}
			Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT).show();
		} else {
			// Only errcode "0" is success; otherwise the server's errmsg is shown and neither the
			// list nor pageNo changes.
			if (mInvestment_record_result_vo2.getErrcode().equals("0")) {
				result.addAll(mInvestment_record_result_vo2.getInvestmentRecords());
				if (result.size() > 0) {
					no_data.setVisibility(View.GONE);
					adapter.updateListView(result);
					adapter.notifyDataSetChanged();
				} else {
					no_data.setVisibility(View.VISIBLE);
				}
				// After the first page, the list scrolls to the first row just appended.
				if (pageNo != 1) {
					// 跳到刚才的刷新位置
					if (result.size() <= pagesize) {
						lstv.setSelection(0);
					} else {
						lstv.setSelection(result.size() - mInvestment_record_result_vo2.getInvestmentRecords().size());
					}
				}
				// Fewer rows than pagesize mean no further page, so load-more is disabled.
				if (mInvestment_record_result_vo2.getInvestmentRecords().size() >= pagesize && result != null) {
					lstv.setPullLoadEnable(true);
				} else {
					lstv.setPullLoadEnable(false);
				}
				// When a page is empty, pageNo is kept, so the same page is asked for next time.
				if (mInvestment_record_result_vo2.getInvestmentRecords().size() > 0) {
					pageNo++;
				}
			} else {
				Toast.makeText(context, mInvestment_record_result_vo2.getErrmsg(), Toast.LENGTH_SHORT).show();
			}
		}

	}

	private class _investment_record_Task extends AsyncTask<String, String, Investment_record_result_vo> {
		/**
		 * Loads one page in the background and passes the response to getOrderslist on the UI
		 * thread.
		 */
		@Override
		protected Investment_record_result_vo doInBackground(String... params) {
			mInvestment_record_result_vo = mInvestment_recordManager.myInvestmentRecordList(pagesize + "", pageNo + "", "paymenting");
			// Sends page size, page number and the status "paymenting" as strings; pageNo is read
			// when the background work starts.
			return mInvestment_record_result_vo;
		}

		@Override
		protected void onPostExecute(Investment_record_result_vo result) {
			showtask = true;
			getOrderslist(result);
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

	@Override
	public void onEdit(Investment_records_item_result_vo info, String type) {
		
	}
}
