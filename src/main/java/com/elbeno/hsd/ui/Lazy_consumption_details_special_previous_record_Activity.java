/*
 * Shows a paged list of purchase records that a manager object fetches in the background, with
 * pull-to-refresh and pull-to-load-more on an XListView. onResume and onRefresh clear the shared
 * result list and reset pageNo to 1, while onLoadMore keeps them, and all three go through
 * getData. getData starts at most one getSpecial_ComboTask at a time, guarded by the showtask
 * flag. The task's onPostExecute hides the loading view and passes a successful response to
 * getOrderslist, which appends the page, refreshes the adapter, decides whether more pages may
 * exist and advances pageNo. A row's edit callback opens Logistics_Information with that row
 * attached.
 */
package com.elbeno.hsd.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talrolor.android.Lazy_consumption_details_special_previous_record.service.Lazy_consumption_details_special_previous_recordManager;
import cn.talrolor.android.Lazy_consumption_details_special_previous_record.vo.Lazy_consumption_details_special_previous_record_Result_Json;
import cn.talrolor.android.Lazy_consumption_details_special_previous_record.vo.Lazy_consumption_details_special_previous_record_Result_List_Json;

import com.elbeno.hsd.R;
import com.elbeno.hsd.adapter.Lazy_consumption_details_special_previous_recordAdapter;
import cn.bribedor.lazypig.uitil.MyApplication;
import cn.bribedor.lazypig.uitil.widget.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Lazy_consumption_details_special_previous_record_Activity extends Activity implements View.OnClickListener,XListView.IXListViewListener,Lazy_consumption_details_special_previous_recordAdapter.Lazy_consumption_details_special_previous_recordAdapterListener {
	public static final int NONE=0;
	private XListView lstv;
	RelativeLayout loadingRel;
	/**
	 * The one list handed to the adapter in widget; it is cleared in place rather than reassigned,
	 * so that same list is the one refilled.
	 */
	List<Lazy_consumption_details_special_previous_record_Result_List_Json> result;
	private Lazy_consumption_details_special_previous_recordAdapter adapter;
	private Handler mHandler;
	TextView lstv_text;
	getSpecial_ComboTask task;
	/**
	 * True while no fetch is running; it is set false when a task starts and back to true in
	 * onPostExecute.
	 */
	boolean showtask=true;
	Lazy_consumption_details_special_previous_recordManager lazy_consumption_details_special_previous_recordManager;
	Lazy_consumption_details_special_previous_record_Result_Json lazy_consumption_details_special_previous_record_Result_Json;
	/**
	 * A 1-based page number that rises only after a non-empty page arrives; pagesize is both the
	 * rows requested and the full-page test for enabling load-more.
	 */
	int pageNo =1;
	int pagesize =15;
	
	TextView center_but ;
	ImageView left_but;
	TextView right_but;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lazy_consumption_details_special_previous_record);
		MyApplication.getInstance().addActivity(this);
		lazy_consumption_details_special_previous_recordManager = Lazy_consumption_details_special_previous_recordManager.get(this);
		result=new ArrayList<Lazy_consumption_details_special_previous_record_Result_List_Json>();
		widget();
	}

	private void widget() {
		center_but = (TextView)findViewById(R.id.center_but);
		left_but = (ImageView)findViewById(R.id.left_but);
		right_but = (TextView)findViewById(R.id.right_but);
		center_but.setText("购买记录");
		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);
		
		lstv_text=(TextView) findViewById(R.id.lazy_consumption_details_special_previous_record_mark);
		loadingRel = (RelativeLayout) findViewById(R.id.loadingRel);
		lstv = (XListView) findViewById(R.id.lazy_consumption_details_special_previous_record_lstv);
		lstv.setPullLoadEnable(true);
		lstv.setXListViewListener(this);
		mHandler=new Handler();
		// This overrides the earlier enable, so load-more stays off until getOrderslist sees a
		// full first page.
		lstv.setPullLoadEnable(false);
		adapter=new Lazy_consumption_details_special_previous_recordAdapter(this,result,this);
		lstv.setAdapter(adapter);
	}
	
	
	/** 请求网络 */
	public void getData() {
		loadingRel.setVisibility(View.VISIBLE);
		// While a task is running, a new request only shows the loading view and is dropped, not
		// queued; the running task hides the view again when it finishes.
		if (showtask) {
			showtask = false;
			task = new getSpecial_ComboTask();
			task.execute();
		}
	}
	
	/**
	 * 获取数据
	 */
	private class getSpecial_ComboTask extends
			AsyncTask<String, String, Lazy_consumption_details_special_previous_record_Result_Json> {

		@Override
		protected Lazy_consumption_details_special_previous_record_Result_Json doInBackground(
				String... params) {
			// Runs off the UI thread; the page number and size are sent as strings.
			lazy_consumption_details_special_previous_record_Result_Json = lazy_consumption_details_special_previous_recordManager.Lazy_consumption_details_special_previous_record_Orderist(
					pageNo + "",pagesize+"");
			return lazy_consumption_details_special_previous_record_Result_Json;
		}

		@Override
		protected void onPostExecute(
				Lazy_consumption_details_special_previous_record_Result_Json result) {
			loadingRel.setVisibility(View.GONE);
			showtask = true;
			lstv.setPullRefreshEnable(true);
			// A null response means the call failed; only errcode "0" is passed on to
			// getOrderslist.
			if (result == null) {
				Toast.makeText(Lazy_consumption_details_special_previous_record_Activity.this, "网络异常！",
						Toast.LENGTH_SHORT).show();
			} else if (result.getErrcode().equals("0")) {
				// 成功！
				getOrderslist(result);

			}
		}
	}
	
	/**
	 * 停止刷新并且显示现在的事时间
	 */
	private void onLoad() {
		lstv.stopRefresh();
		lstv.stopLoadMore();
		// Formats the current time as a clock time for the list header's last-refresh label.
		SimpleDateFormat format=new SimpleDateFormat("HH:mm:ss");
		String CreateTime=format.format(Long.valueOf(System.currentTimeMillis())); 
		lstv.setRefreshTime(CreateTime);
	}

	@Override
	public void onRefresh() {
		// After 800 ms the list is cleared and page 1 is requested; both pull gestures stay off
		// until onPostExecute and getOrderslist turn them back on.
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
				// Called right after the task starts, so the pull indicators stop before the data
				// arrives.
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
	/**
	 * 购买记录列表
	 * @param TeamData
	 */
	private void getOrderslist(
			Lazy_consumption_details_special_previous_record_Result_Json TeamData) {
		lstv.setPullRefreshEnable(true);
		if (TeamData == null) {
			if (result != null) {
			} else {
				
				lstv.setPullLoadEnable(false);
			}
			Toast.makeText(this, "网络异常！", Toast.LENGTH_SHORT).show();
		} else if (TeamData.getErrcode().equals("0")) {
			// Rows are appended; a refresh has already cleared the list, so page 1 replaces the
			// old contents.
			result.addAll(TeamData.getOrders());
			if (result.size() > 0) {
				lstv_text.setVisibility(View.GONE);
			} 
			adapter.updateListView(result);
			if (pageNo != 1) {
				// Example: on page 2 with 15 earlier rows and 10 new ones, the size 25 exceeds 15,
				// so selection goes to 25-10=15, the first new row.
				if (result.size() <= pagesize) {
					lstv.setSelection(0);
				} else {
					lstv.setSelection(result.size()-TeamData.getOrders().size());
				}
			}
			// A full page, such as 15 of 15, suggests more rows exist; a shorter page is treated
			// as the last.
			if (TeamData.getOrders().size() >= pagesize && result != null) {
				lstv.setPullLoadEnable(true);
			} else {
				lstv.setPullLoadEnable(false);
			}
			// An empty page leaves pageNo unchanged, so the next load-more asks for the same page
			// again.
			if(TeamData.getOrders().size()>0)
				{
				pageNo++;
				}
		} else {
			Toast.makeText(this, TeamData.getErrmsg(), Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void onResume()
	{
		// Each return to the foreground, including the first start after onCreate, reloads the
		// list from page 1.
		if (result != null) {
			result.clear();
				lstv.setPullLoadEnable(false);
		}
		pageNo = 1;
		getData();
		super.onResume();
	}
	@Override
	public void onClick(View v) {
		if(left_but==v){
			finish();
		}
	}

	@Override
	public void onEdit(Lazy_consumption_details_special_previous_record_Result_List_Json info,
			String type) {
		Intent inten = new Intent(Lazy_consumption_details_special_previous_record_Activity.this,Logistics_Information.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Logistics_Information", info);
        inten.putExtras(bundle);
        // If Logistics_Information is already in the task, the activities above it are cleared and
        // it is brought forward.
        inten.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(inten); 
	}

}
