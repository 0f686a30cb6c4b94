/*
 * Shows a user's red packet records in a pull-to-refresh list. onCreate registers the activity
 * with the application, creates the shared result list, wires the views and starts the first
 * fetch. Each fetch runs GetRedPacket_Task, which loads the list off the main thread. On error
 * code "0" the task passes the response to getOrderslist, which appends the entries to result and
 * pushes them to the adapter. Refresh clears result before fetching again, while load-more fetches
 * without clearing.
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

import cn.talrolor.android.redpacket.service.RedPacketManager;
import cn.talrolor.android.redpacket.vo.RedEnvelops;
import cn.talrolor.android.redpacket.vo.RedPacket_Result_Json;

import com.elbeno.hsd.R;
import com.elbeno.hsd.adapter.Red_PackageAdapter;
import cn.bribedor.lazypig.uitil.MyApplication;
import com.elbeno.hsd.widget.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/***
 * 红包记录
 */
public class Red_Package_Record extends Activity implements View.OnClickListener,XListView.IXListViewListener{
	//构建顶部
	private TextView center_but;
	private TextView right_but;
	ImageView left_but;
	RelativeLayout loadingRel;
	/**
	 * getData only starts a task while this is true; the shown code sets it only to true, so every
	 * getData call starts a new task.
	 */
	boolean showtask=true;
	GetRedPacket_Task task;
	private XListView lstv;
	private Red_PackageAdapter adapter;
	List<RedEnvelops> result;
	ListView listView;
	RedPacket_Result_Json  mRedPacket_Result_Json;
	RedPacketManager mRedPacketManager;
	public static final int NONE =0;
	private Handler mHandler;
	String createTime="0";
	LinearLayout list_title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.red_package);
		MyApplication.getInstance().addActivity(this);
		mRedPacketManager=RedPacketManager.get(this);
		// The adapter is built around this same list instance, so it must exist before intt runs,
		// and later edits to it reach the adapter.
		result=new ArrayList<RedEnvelops>();
		intt();
	}
	private void intt(){
		center_but=(TextView)findViewById(R.id.center_but);
		left_but=(ImageView)findViewById(R.id.left_but);
		right_but=(TextView)findViewById(R.id.right_but);
		center_but.setText("红包");
		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);
		loadingRel=(RelativeLayout)findViewById(R.id.loadingRel);
		lstv = (XListView) findViewById(R.id.red_package_lstv);
		lstv.setPullLoadEnable(true);
		lstv.setXListViewListener(this);
		mHandler = new Handler();
		// This call overrides the earlier enable, so load-more starts off.
		lstv.setPullLoadEnable(false);//是否可以上拉刷新
		adapter=new Red_PackageAdapter(this, result);
		lstv.setAdapter(adapter);
		list_title=(LinearLayout)findViewById(R.id.list_title);
		getData();
	}
	public void getData(){
		// The loading overlay stays visible until onPostExecute hides it.
		loadingRel.setVisibility(View.VISIBLE);
		if(showtask){
			task=new GetRedPacket_Task();
			task.execute();
		}
	}
	@Override
	public void onClick(View v) {
		if(left_but==v){
			finish();
		}
	}
	private void onLoad() {
		lstv.stopRefresh();
		lstv.stopLoadMore();
		// Labels the last refresh with the wall-clock time, for example 14:05:09.
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		String CreateTime = format.format(System.currentTimeMillis());
		lstv.setRefreshTime(CreateTime);
	}
	
	@Override
	public void onRefresh() {
		// Runs on the main-thread handler after 800 ms. Clearing result first makes the fetched
		// entries replace the old ones. Both pull gestures stay off until the task re-enables
		// refresh.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(result!=null){
					result.clear();
				}
				createTime = "0";
				lstv.setPullRefreshEnable(false);
				lstv.setPullLoadEnable(false);
				getData();
				onLoad();
			}
		}, 800);
	}
	@Override
	public void onLoadMore() {
		// result is not cleared here, so the fetched entries are appended after the ones already
		// shown.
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
	//交易解析
	private void getOrderslist(RedPacket_Result_Json mRedPacket_Result_Json) {
		lstv.setPullRefreshEnable(true);
		if(mRedPacket_Result_Json==null){
			if(result==null){
				lstv.setPullLoadEnable(false);
			}
			Toast.makeText(this, "网络异常！",Toast.LENGTH_SHORT).show();
		}else{
			// The error code is compared as the string "0"; any other value shows the server's
			// errmsg instead.
			if(mRedPacket_Result_Json.getErrcode().equals("0")){
				result.addAll(mRedPacket_Result_Json.getRedPackets());
				adapter.updateListView(result);
				// An empty list shows list_title in place of rows; otherwise the list scrolls back
				// to its first row.
				if (result.size() < 1) {
					list_title.setVisibility(View.VISIBLE);
				} else {
					list_title.setVisibility(View.GONE);
					lstv.setSelection(0);
				}
				lstv.setPullLoadEnable(false);
			}else {
				Toast.makeText(this, mRedPacket_Result_Json.getErrmsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}
	private class GetRedPacket_Task extends AsyncTask<String, String, RedPacket_Result_Json> {
		public GetRedPacket_Task() {
		}
		@Override
		protected RedPacket_Result_Json doInBackground(String... params) {
			// Runs on a worker thread and stores the response in the activity field as well as
			// returning it.
			mRedPacket_Result_Json=mRedPacketManager.getRedPacket_List("");
			return mRedPacket_Result_Json;
		}
		@Override
		protected void onPostExecute(RedPacket_Result_Json result) {
			// Runs on the main thread, so it can touch the views directly.
			loadingRel.setVisibility(View.GONE);
			showtask=true;
			lstv.setPullRefreshEnable(true);
			if(result==null){
				Toast.makeText(Red_Package_Record.this, "网络异常！",Toast.LENGTH_SHORT).show();
			}else{
				if(result.getErrcode().equals("0")){
					getOrderslist(result);
				}
			}
		}
	}
}
