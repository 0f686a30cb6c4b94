/*
 * Shows a paged list of prize records in a pull-to-refresh list, fetching each page on a
 * background task through the records manager. getData starts the task, and onPostExecute checks
 * the error code and hands a successful result to getOrderslist. getOrderslist appends the page to
 * the shared result list, advances pageNo and decides whether more pages can be pulled. Refresh
 * and load-more both wait 800 ms on the main handler and disable both pull gestures before calling
 * getData; refresh also clears the list and resets pageNo to 1.
 */
package com.elbeno.hsd.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talrolor.android.prizeRecord.service.PrizeRecordsManager;
import cn.talrolor.android.prizeRecord.vo.PrizeRecord_Json_Result;
import cn.talrolor.android.prizeRecord.vo.Prize_Records;

import com.elbeno.hsd.R;
import com.elbeno.hsd.adapter.LotteryRecordAdapter;
import cn.bribedor.lazypig.uitil.MyApplication;
import cn.bribedor.lazypig.uitil.widget.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class LotteryRecord extends Activity implements View.OnClickListener,
XListView.IXListViewListener {
	public static final int NONE = 0;
	private TextView center_but;
	ImageView left_but;
	ListView listView;

	private  TextView right_but;
	LinearLayout list_title;
	private XListView lstv;
	PrizeRecord_Json_Result  mPrizeRecord_Json_Result;
	PrizeRecordsManager mPrizeRecordsManager;
	List<Prize_Records> result;
	private LotteryRecordAdapter	 adapter;
	private Handler mHandler;

	getCustomerPrizeRecord_Task task;
	boolean showtask = true;
	RelativeLayout loadingRel;
	/**
	 * Pages are 1-based. pageNo only advances when a page returns at least one record, so an empty
	 * page makes the next load ask for the same page again.
	 */
	int pageNo = 1;
	int pagesize = 15;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lotteryrecord);
		MyApplication.getInstance().addActivity(this);
		mPrizeRecordsManager=PrizeRecordsManager.get(this);
		result = new ArrayList<Prize_Records>();
		intt();
	}

	private void intt(){
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		center_but.setText("积分抽奖");
		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);


		loadingRel=(RelativeLayout) findViewById(R.id.loadingRel);
		lstv=(XListView) findViewById(R.id.lottery_record_lstv);
		lstv.setPullLoadEnable(true);
		lstv.setXListViewListener(this);
		mHandler=new Handler();
		// This overrides the call above, so load-more stays off until getOrderslist sees a full
		// first page.
		lstv.setPullLoadEnable(false);
		adapter=new LotteryRecordAdapter(this, result);
		lstv.setAdapter(adapter);
		list_title=(LinearLayout) findViewById(R.id.list_title);
		getData();
	}

	public void getData(){
		loadingRel.setVisibility(View.VISIBLE);
		if(showtask){
			task = new getCustomerPrizeRecord_Task();
			task.execute();
		}
	}

	private class getCustomerPrizeRecord_Task extends AsyncTask<String,String,PrizeRecord_Json_Result >{
		protected PrizeRecord_Json_Result  doInBackground(String... arg0) {
			// Runs off the main thread and also stores the response in the shared field; page
			// number and size are sent as strings.
			mPrizeRecord_Json_Result = mPrizeRecordsManager.getCustomerPrizeRecordList(pageNo+"", pagesize+"");
			return mPrizeRecord_Json_Result;

		}

		protected void onPostExecute(PrizeRecord_Json_Result  result) {
			loadingRel.setVisibility(View.GONE);
			showtask = true;
			// Refresh is turned back on here even on failure, but load-more is only re-enabled by
			// getOrderslist after a successful page.
			lstv.setPullRefreshEnable(true);
			if(result == null){
				Toast.makeText(LotteryRecord.this, "网络异常！", Toast.LENGTH_SHORT).show();
			}else{
				// An error code of "0" means success; any other code shows the server's message
				// and leaves the list unchanged.
				if(result.getErrcode().equals("0")){

					getOrderslist(result);
				}else{
					Toast.makeText(LotteryRecord.this, result.getErrmsg(), Toast.LENGTH_SHORT).show();
				}
			}

		}
	}


	@Override
	public void onClick(View v) {

		if(left_but == v){
			finish();
		}
	}

	private void onLoad() {
		lstv.stopRefresh();
		lstv.stopLoadMore();
		// onLoad runs right after getData starts the task, so the indicators stop and the time
		// stamp is set before the response arrives.
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		String CreateTime = format.format(System.currentTimeMillis());
		lstv.setRefreshTime(CreateTime);
	}

	@Override
	public void onRefresh() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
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



	private void getOrderslist(PrizeRecord_Json_Result  json) {
		lstv.setPullRefreshEnable(true);
		if (json == null) {
			if (result == null) {
				lstv.setPullLoadEnable(false);
			}
			Toast.makeText(LotteryRecord.this, "网络异常！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (json.getErrcode().equals("0")) {
			result.addAll(json.getPrizeRecords());
			adapter.updateListView(result);
			// list_title is shown only when the list is still empty after appending, and hidden
			// otherwise.
			if (result.size() < 1) {
				list_title.setVisibility(View.VISIBLE);
			} else {
				list_title.setVisibility(View.GONE);
				lstv.setSelection(0);
			}

			if (pageNo != 1) {
				// For a later page, this scrolls to the first newly added row. For example, with
				// pagesize 15, a second page of 15 records gives a result size of 30, so the
				// selection is 30 - 15 = 15.
				if (result.size() <= pagesize) {
					lstv.setSelection(0);
				} else {
					lstv.setSelection(result.size()
							- json.getPrizeRecords().size());
				}
			}

			// A page shorter than pagesize is treated as the last one. For example, 15 records
			// keep load-more on, while 7 records turn it off.
			if (json.getPrizeRecords().size() < pagesize || result == null) {
				lstv.setPullLoadEnable(false);
			} else {
				lstv.setPullLoadEnable(true);
			}
			if (json.getPrizeRecords().size() > 0) {
				pageNo++;
			}
		} else {
				Toast.makeText(LotteryRecord.this, json.getErrmsg(),
							Toast.LENGTH_SHORT).show();
			}

	}
}
