/*
 * Shows the user's red-packet records in a pull-to-refresh list loaded off the main thread.
 * onCreate registers the activity with MyApplication, gets the RedPacketManager, wires the views
 * and adapter, then calls getData, which shows the loading layer and starts GetRedPacket_Task. The
 * task fetches the list in the background and, on a response with errcode "0", hands it to
 * getOrderslist, which appends it to the list the adapter shows. Pull gestures call getData again
 * after an 800 ms delay and are switched off while a load is in flight.
 */
package cn.bribedor.lazypig.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.adapter.Red_PackageAdapter;
import cn.bribedor.lazypig.uitil.MyApplication;
import cn.bribedor.lazypig.uitil.widget.XListView;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.redpacket.service.RedPacketManager;
import com.bribedor.lazypig.cn.redpacket.vo.RedEnvelops;
import com.bribedor.lazypig.cn.redpacket.vo.RedPacket_Result_Json;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Red_Package_Record extends Activity implements View.OnClickListener,XListView.IXListViewListener{
	
	TextView center_but;
	ImageView left_but;
	TextView right_but;
	TextView no_data;
	
	
	
	private XListView lstv;
	private Handler mHandler;
	private Red_PackageAdapter adapter;
	/**
	 * Shared with the adapter: refresh clears it, and each successful response is appended to it.
	 */
	List<RedEnvelops> result;
	public static final int NONE = 0;
	
	RedPacketManager mRedPacketManager;
	
	ListView listView;
	
	RedPacket_Result_Json mRedPacket_Result_Json;
	RelativeLayout loadingRel;
	
	 /**
	  * Gates task creation in getData; the code here only ever sets it to true.
	  */
	 boolean showtask = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.red_package);
		MyApplication.getInstance().addActivity(this);
		
		mRedPacketManager  = RedPacketManager.get(this);
		
		result = new ArrayList<RedEnvelops>();
		
		
		intt();
	}
	
	private void intt(){
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		center_but.setText("红包");
		
		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);
		
		loadingRel = (RelativeLayout) findViewById(R.id.loadingRel);
		lstv = (XListView) findViewById(R.id.red_package_lstv);
		no_data = (TextView) findViewById(R.id.no_data);
		lstv.setPullLoadEnable(true);
		// 设置监听器
		lstv.setXListViewListener(this);
		mHandler = new Handler();
		
		
		// Overrides the enable above, so load-more starts off disabled; getOrderslist also turns
		// it off after each successful response.
		lstv.setPullLoadEnable(false);
		adapter = new Red_PackageAdapter(this, result);
		
		lstv.setAdapter(adapter);
		
		getData();
	}
	
	/**
	 * The loading layer stays visible until the task's onPostExecute hides it.
	 */
	public void getData() {
		loadingRel.setVisibility(View.VISIBLE);
		if (showtask) {
			task = new GetRedPacket_Task();
			task.execute();
		}
	}
	
	@Override
	public void onClick(View v) {
		if(left_but==v){
			finish();
		}
	}
	
	String createTime = "0";
	/**
	 * Called right after getData starts, so the header shows the request time as HH:mm:ss (for
	 * example "14:05:09"), not the time the data arrived.
	 */
	private void onLoad() {
		lstv.stopRefresh();
		lstv.stopLoadMore();
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		String CreateTime = format.format(System.currentTimeMillis());
		lstv.setRefreshTime(CreateTime);
	}
	
	
	@Override
	public void onRefresh() {
		// Both gestures are disabled before loading so another pull can't start a second task;
		// onPostExecute turns refresh back on.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (result != null) {
					result.clear();
				}
				createTime="0";
				lstv.setPullRefreshEnable(false);
				lstv.setPullLoadEnable(false);
				getData();
				onLoad();
			}
		}, 800);
	}
	
	@Override
	public void onLoadMore() {
		// Unlike onRefresh, result is not cleared, so the new response is added after the rows
		// already shown.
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
	
	private void getOrderslist(
			RedPacket_Result_Json mRedPacket_Result_Json) {
		lstv.setPullRefreshEnable(true);
		if (mRedPacket_Result_Json == null) {
			if (result == null) {
				lstv.setPullLoadEnable(false);
			}
			Toast.makeText(Red_Package_Record.this, "网络异常！", Toast.LENGTH_SHORT)
					.show();
			
		} else {
			if (mRedPacket_Result_Json.getErrcode().equals("0")) {
				result.addAll(mRedPacket_Result_Json.getRedPackets());
				// 在原有的基础上添加数据
				if (result.size() > 0) {
					no_data.setVisibility(View.GONE);
					adapter.updateListView(result);
					adapter.notifyDataSetChanged();
				} else {
					no_data.setVisibility(View.VISIBLE);
				}
				
				if (result.size() < 1) {
				} else {
					// Scrolls to the first newly added row: with 5 rows already shown and 3
					// received, size is 8 and the selection is 8 - 3 = 5.
					lstv.setSelection(result.size()-mRedPacket_Result_Json.getRedPackets().size());
				}
				lstv.setPullLoadEnable(false);
			} else {
				Toast.makeText(Red_Package_Record.this,
						mRedPacket_Result_Json.getErrmsg(), Toast.LENGTH_SHORT).show();
			}
		}
		
	}
	
	GetRedPacket_Task task;
	
	private class GetRedPacket_Task extends AsyncTask<String, String, RedPacket_Result_Json> {
		
		@Override
		protected RedPacket_Result_Json doInBackground(String... arg0) {
			// Runs on a worker thread, queries with an empty string, and also stores the response
			// in the activity field.
			mRedPacket_Result_Json = mRedPacketManager.getRedPacket_List("");
			return mRedPacket_Result_Json;
		}
		
		@Override
		protected void onPostExecute(
				RedPacket_Result_Json mRedPacket_Result_Json) {
			// Runs on the main thread, so view changes are allowed here; a non-zero errcode only
			// hides the loading layer.
			loadingRel.setVisibility(View.GONE);
			showtask=true;
			lstv.setPullRefreshEnable(true);
			if(mRedPacket_Result_Json == null){
				Toast.makeText(Red_Package_Record.this, "网络异常！",Toast.LENGTH_SHORT).show();
			}
			else if (mRedPacket_Result_Json.getErrcode().equals("0")) {
				
				getOrderslist(mRedPacket_Result_Json);
			}
		}
		
	}
}
