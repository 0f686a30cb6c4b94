/*
 * Shows the user's trading records in a pull-to-refresh list that is fetched ten records at a time
 * in the background. getData starts a Trade_RecordTask, and its result reaches getOrderslist
 * through onPostExecute. getOrderslist appends the new page to mExchange_result, rebuilds result
 * from the whole accumulated list with a month label on the first record of each month, and passes
 * result to the adapter. createTime holds the time of the last record received and is sent as the
 * cursor for the next page. showtask stops a second request from starting while one is still
 * pending.
 */
package com.elbeno.hsd.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talrolor.android.tradingrecord.service.TradingRecordManager;
import com.bribedor.lazypig.cn.tradingrecord.vo.Exchange_Result_Json;
import com.bribedor.lazypig.cn.tradingrecord.vo.ModeExchange_Result_Json;
import com.bribedor.lazypig.cn.tradingrecord.vo.TradingRecord_Result_Json;

import com.elbeno.hsd.R;
import cn.bribedor.lazypig.adapter.Trade_Record_Adapter;
import cn.bribedor.lazypig.uitil.MyApplication;
import cn.bribedor.lazypig.uitil.widget.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Trade_Record extends Activity implements View.OnClickListener,XListView.IXListViewListener{
	private TextView center_but;
	ImageView left_but;
	private TextView right_but;
	TradingRecordManager mTradingRecordManager;
	/**
	 * Display rows built from mExchange_result; it is cleared and rebuilt in full after every
	 * page.
	 */
	List<ModeExchange_Result_Json> result;//交易记录集合
	/**
	 * Every raw record received since the last refresh, in arrival order.
	 */
	List<Exchange_Result_Json> mExchange_result;//交易记录集合
	Trade_RecordTask task;
	ModeExchange_Result_Json mModeExchange_Result_Json;
	TradingRecord_Result_Json mTradingRecord_Result_Json;
	RelativeLayout loadingRel;
	private XListView lstv;
	public static final int NONE = 0;
	/**
	 * True when no request is pending; set false in getData and back to true in onPostExecute.
	 */
	boolean showtask=true;
	LinearLayout list_title;
	private Handler mHandler;
	private Trade_Record_Adapter adapter;
	/**
	 * Paging cursor sent with each request; "0" asks for the first page.
	 */
	String createTime="0";
	/**
	 * Page size; a page shorter than this is treated as the last one.
	 */
	int size=10;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_record);
		MyApplication.getInstance().addActivity(this);
		mTradingRecordManager = TradingRecordManager.get(this);
		mExchange_result = new ArrayList<Exchange_Result_Json>();
		result = new ArrayList<ModeExchange_Result_Json>();
		intt();
	}
	private void intt(){
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		center_but.setText("交易记录");
		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);
		loadingRel = (RelativeLayout) findViewById(R.id.loadingRel);
		list_title =(LinearLayout)findViewById(R.id.list_title);
		lstv=(XListView)findViewById(R.id.trade_record_lstv);
		lstv.setPullLoadEnable(true);
		lstv.setXListViewListener(this);
		mHandler = new Handler();
		// Loading more stays off until getOrderslist receives a full page.
		lstv.setPullLoadEnable(false);
		adapter=new Trade_Record_Adapter(Trade_Record.this, result);
		lstv.setAdapter(adapter);
		getData();
	}
	/**
	 * 加载获取交易信息请求结果
	 */
	public void getData() {
		// The loading overlay is shown even when a request is already pending and no new task is
		// started.
		loadingRel.setVisibility(View.VISIBLE);
		if (showtask) {
			showtask=false;
			task = new Trade_RecordTask();
			task.execute();
		}
	}
	/**
	 * 左右点击事件
	 */
	@Override
	public void onClick(View v) {
		if(left_but == v){////返回初始
			finish();
		}
	}

	/**
	 * 异步加载获取交易记录
	 */
	private class Trade_RecordTask extends AsyncTask<String, String, TradingRecord_Result_Json>{
		@Override
		protected TradingRecord_Result_Json doInBackground(String... params) {
		    // The page size goes to the manager as a string, so 10 becomes "10".
		    mTradingRecord_Result_Json = mTradingRecordManager.getTradingRecord_List(createTime, size+"");
			return mTradingRecord_Result_Json;
		}
		@Override
		protected void onPostExecute(TradingRecord_Result_Json result) {
			// The guard is released first, so every outcome allows the next request.
			showtask=true;
			if (result == null) {
				Toast.makeText(Trade_Record.this, "网络异常！", Toast.LENGTH_SHORT).show();
				loadingRel.setVisibility(View.GONE);
				lstv.setPullRefreshEnable(true);
			} else if (result.getErrcode().equals("0")) {
				getOrderslist(result);
			} else {
				loadingRel.setVisibility(View.GONE);
				lstv.setPullRefreshEnable(true);
			}
		}
	}
	/**
	 * 停止刷新和加载，并显示刷新时间
	 */
	private void onLoad() {
		lstv.stopRefresh();
		lstv.stopLoadMore();
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		String CreateTime = format.format(System.currentTimeMillis());
		lstv.setRefreshTime(CreateTime);
	}
	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
		// Runs on the main thread after 800 ms. Clearing both lists and resetting createTime means
		// the next response replaces the list rather than extending it.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(mExchange_result!=null){//释放内存 
					result.clear();//释放内存 
					mExchange_result.clear();//释放内存 
				}
				createTime="0";//初始值
				lstv.setPullRefreshEnable(false);
				lstv.setPullLoadEnable(false);
				getData();
				// onLoad stops the refresh indicator as soon as the request starts, not when its
				// result arrives.
				onLoad();
			}
		}, 800);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Only the display list is cleared. The raw records and createTime are kept, so
				// the next page is appended and result is rebuilt from all records.
				if(result!=null){//释放内存 
					result.clear();//释放内存 
				}
				lstv.setPullLoadEnable(false);
				lstv.setPullRefreshEnable(false);
				getData();
				onLoad();
			}
		}, 800);
	}
	/**
	 * 获取结果集，并将其整理需要日期时间格式
	 * @param mTradingRecord_Result_Json
	 */
	@SuppressLint("SimpleDateFormat")
	private void getOrderslist(TradingRecord_Result_Json mTradingRecord_Result_Json) {
		lstv.setPullRefreshEnable(true);
		if (mTradingRecord_Result_Json == null) {
			if(result == null){
				lstv.setPullLoadEnable(false);
			}
			Toast.makeText(Trade_Record.this, "网络异常！", Toast.LENGTH_SHORT).show();

		} else if (mTradingRecord_Result_Json.getErrcode().equals("0")){
			// Appends this page to the records already held; after a refresh the list is empty, so
			// this page is the whole list.
			mExchange_result.addAll(mTradingRecord_Result_Json.getExchanges());
			//获取值处理
			for (int i = 0; i < mExchange_result.size(); i++) {
				mModeExchange_Result_Json=new ModeExchange_Result_Json();
				SimpleDateFormat formatter = new
						SimpleDateFormat ("yyyy年MM月");
				// getTime is parsed as epoch milliseconds and formatted to year and month, so
				// records from the same month give equal strings.
				String dateString = formatter.format(Long.valueOf(mExchange_result.get(i).getTime()));
				// The first record always gets its month label. A later record gets "0" when its
				// month matches the previous record's month. For records in months A, A, B the
				// labels are A, "0", B.
				if(i>0){

					SimpleDateFormat formatter1 = new
							SimpleDateFormat ("yyyy年MM月");
					String dateString1 = formatter1.format(Long.valueOf(mExchange_result.get(i-1).getTime()));
					if(dateString.equals(dateString1)){
						mModeExchange_Result_Json.setMonth("0");
						mModeExchange_Result_Json.setAmount(mExchange_result.get(i).getAmount());
						mModeExchange_Result_Json.setCode(mExchange_result.get(i).getCode());
						mModeExchange_Result_Json.setStatus(mExchange_result.get(i).getStatus());
						mModeExchange_Result_Json.setTime(mExchange_result.get(i).getTime());
						mModeExchange_Result_Json.setType(mExchange_result.get(i).getType());
						result.add(mModeExchange_Result_Json);
					}else{
						mModeExchange_Result_Json.setMonth(dateString);
						System.out.println("--*-"+dateString);
						mModeExchange_Result_Json.setAmount(mExchange_result.get(i).getAmount());
						mModeExchange_Result_Json.setCode(mExchange_result.get(i).getCode());
						mModeExchange_Result_Json.setStatus(mExchange_result.get(i).getStatus());
						mModeExchange_Result_Json.setTime(mExchange_result.get(i).getTime());
						mModeExchange_Result_Json.setType(mExchange_result.get(i).getType());
						result.add(mModeExchange_Result_Json);
					}
				}else{
					mModeExchange_Result_Json.setMonth(dateString);
					System.out.println("--*-"+dateString);
					mModeExchange_Result_Json.setAmount(mExchange_result.get(i).getAmount());
					mModeExchange_Result_Json.setCode(mExchange_result.get(i).getCode());
					mModeExchange_Result_Json.setStatus(mExchange_result.get(i).getStatus());
					mModeExchange_Result_Json.setTime(mExchange_result.get(i).getTime());
					mModeExchange_Result_Json.setType(mExchange_result.get(i).getType());
					result.add(mModeExchange_Result_Json);
				}
			} 
			adapter.updateListView(result);
			adapter.notifyDataSetInvalidated();
			// Scrolls to the first record of the new page. With 10 earlier records and 10 new
			// ones, the position is 20 − 10 = 10; after a refresh it is 0.
			lstv.setSelection(mExchange_result.size()-mTradingRecord_Result_Json.getExchanges().size());
			// Shown only when there are no rows at all.
			if (result.size() < 1) {
				list_title.setVisibility(View.VISIBLE);
			} else {
				list_title.setVisibility(View.GONE);
			}
			lstv.setPullLoadEnable(false);
			// Load-more is enabled only when the page came back full, for example 10 of 10; 7 of
			// 10 ends paging.
			if(mTradingRecord_Result_Json.getExchanges().size()<size||result==null){
				lstv.setPullLoadEnable(false);
			}else{
				lstv.setPullLoadEnable(true);
			}
			if (mTradingRecord_Result_Json.getExchanges().size()>0) {
				// The last record's time becomes the cursor for the next load-more; an empty page
				// resets the cursor to "0".
				createTime =mTradingRecord_Result_Json.getExchanges().get(mTradingRecord_Result_Json.getExchanges().size()-1).getTime();
			} else {
				createTime="0";
			}
			loadingRel.setVisibility(View.GONE);
		} else {
			Toast.makeText(Trade_Record.this, mTradingRecord_Result_Json.getErrmsg(), Toast.LENGTH_SHORT).show();
		}
	}
}
