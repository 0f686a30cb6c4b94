/*
 * Shows a paged list of consumption items for the "typeid" passed in the launching intent, using
 * an XListView with pull-to-refresh and load-more. Pages are fetched off the UI thread by
 * getOrdersTask, which calls ConsumptionManager.getItemList with pageNo, pagesize and typeid.
 * onResume, which also runs after onCreate, clears the list and loads page 1, while the pull
 * gestures post a reload 800 ms later. The showtask flag allows only one fetch at a time.
 * Successful pages are appended by getOrderslist, which updates the adapter, load-more state and
 * page counter. Tapping an item opens the details screen.
 */
package cn.bribedor.lazypig.ui;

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

import cn.bribedor.lazypig.adapter.Lazy_ConsumptionOrderAdapter;
import cn.bribedor.lazypig.uitil.MyApplication;
import cn.bribedor.lazypig.uitil.widget.XListView;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.lazypigconsumption.service.ConsumptionManager;
import com.bribedor.lazypig.cn.lazypigconsumption.vo.Consumption_item_result_vo;
import com.bribedor.lazypig.cn.lazypigconsumption.vo.Consumption_result_vo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Lazy_consumption_act extends Activity implements
		View.OnClickListener, XListView.IXListViewListener,
		Lazy_ConsumptionOrderAdapter.Lazy_ConsumptionOrderAdapterListener {
	public final static int NONE = 0b000000;
	/**
	 * True while no fetch is running: getData clears it before starting a task and onPostExecute
	 * sets it back, so calls made during a fetch only show the loading view.
	 */
	boolean showtask = true;
	/**
	 * One-based number of the next page to request; reset to 1 on resume and refresh.
	 */
	int pageNo = 1;
	/**
	 * Items asked for per page; a shorter page is treated as the last and turns load-more off.
	 */
	int pagesize = 10;
	TextView lstv_text;
	ConsumptionManager mConsumptionManager;
	Consumption_result_vo mConsumption_result_vo;
	/**
	 * Items from every page loaded so far, handed to the adapter and appended to page by page.
	 */
	List<Consumption_item_result_vo> result;
	private Lazy_ConsumptionOrderAdapter adapter;
	RelativeLayout loadingRel;
	private XListView lstv;
	getOrdersTask task;
	private Handler mHandler;
	ImageView left_but;
	TextView center_but;
	TextView right_but;
	String typeid="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lazy_consumption_main);
		MyApplication.getInstance().addActivity(this);
		mConsumptionManager = ConsumptionManager.get(this);
		result = new ArrayList<Consumption_item_result_vo>();
		typeid=getIntent().getStringExtra("typeid");
		Widget();
	}

	public void Widget() {                   
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		right_but.setVisibility(View.VISIBLE);
		center_but.setText("懒猪消费");
		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);
		lstv_text=(TextView) findViewById(R.id.lazy_consumption_main_lstv_text);
		loadingRel = (RelativeLayout) findViewById(R.id.loadingRel);
		lstv = (XListView) findViewById(R.id.lazy_consumption_main_lstv);
	    lstv.setPullLoadEnable(true);
	    lstv.setXListViewListener(this);
	    mHandler = new Handler();
	    lstv.setPullLoadEnable(false);
		// Item taps are handled by this listener, not the activity's own onEdit; CLEAR_TOP closes
		// activities above an existing details screen in the task instead of stacking another.
		adapter=new Lazy_ConsumptionOrderAdapter(this, result,new Lazy_ConsumptionOrderAdapter.Lazy_ConsumptionOrderAdapterListener() {
			
			
			@Override
			public void onEdit(Consumption_item_result_vo info, String type) {
				Intent intt=new Intent(Lazy_consumption_act.this,Lazy_consumption_details_act.class);
				intt.putExtra("ItemId", info.getItemId());
				intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
              startActivity(intt);
				
			}
		});
		lstv.setAdapter(adapter);
		
	}
	@Override
	public void onClick(View v) {

		if (left_but == v) {
			finish();
		}
	}

	public void getData() {
		loadingRel.setVisibility(View.VISIBLE);
		if (showtask) {
			showtask = false;
			task = new getOrdersTask();
			task.execute();
		}

	}

	/**
	 * Called right after getData, so the pull headers stop and get an HH:mm:ss stamp before the
	 * fetch has finished.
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
		// Runs on the main thread after 800 ms; both gestures stay off until the fetch result
		// re-enables them.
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
		// Keeps pageNo, which getOrderslist already moved past the last loaded page.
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
	 * 显示商品
	 */
	private void getOrderslist(Consumption_result_vo mConsumption_result_vo) {
		lstv.setPullRefreshEnable(true);
		if (mConsumption_result_vo == null) {
			if (result == null) {
				lstv.setPullLoadEnable(false);
			}
			Toast.makeText(this, "网络异常！", Toast.LENGTH_SHORT).show();
		} else if (mConsumption_result_vo.getErrcode().equals("0")) {
			result.addAll(mConsumption_result_vo.getItems());
			if (result.size() > 0) {
				lstv_text.setVisibility(View.GONE);
			}
			adapter.updateListView(result);
			// With pagesize 10 and a second page of 10 items, result holds 20, so the selection
			// goes to 20 - 10 = 10, the first new row.
			if (pageNo != 1) {
				if (result.size() <= pagesize) {
					lstv.setSelection(0);
				} else {
					lstv.setSelection(result.size()
							- mConsumption_result_vo.getItems().size());
				}
			}
			if (mConsumption_result_vo.getItems().size() < pagesize
					|| result == null) {
				lstv.setPullLoadEnable(false);
			} else {
				lstv.setPullLoadEnable(true);
			}
            // An empty page leaves pageNo unchanged, so the next load asks for the same page
            // again.
            if(mConsumption_result_vo.getItems().size() > 0){
            	pageNo++;
            }
		} else {
			Toast.makeText(this, mConsumption_result_vo.getErrmsg(),
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onResume() {
		if (result != null){
			result.clear();
			lstv.setPullLoadEnable(false);
		} // 防止退出刷新列表时，重复显示数据
		pageNo = 1;
		getData();
		super.onResume();
	}
	private class getOrdersTask extends
			AsyncTask<String, String, Consumption_result_vo> {
		@Override
		protected Consumption_result_vo doInBackground(String... lgs) {
			// Runs on a background thread, stores the response in the shared field, and sends the
			// page numbers as strings.
			mConsumption_result_vo = mConsumptionManager.getItemList(pageNo + "", pagesize + "",typeid+"");
			return mConsumption_result_vo;
		}

		@Override
		protected void onPostExecute(Consumption_result_vo result) {
			// Runs on the UI thread; the busy flag and refresh are restored whatever the outcome,
			// and only errcode "0" responses go on to getOrderslist.
			loadingRel.setVisibility(View.GONE);
			showtask = true;
			lstv.setPullRefreshEnable(true);
			if (result == null) {
				Toast.makeText(Lazy_consumption_act.this, "网络异常！",
						Toast.LENGTH_SHORT).show();
			} else if (result.getErrcode().equals("0")) {
				getOrderslist(result);
			}
		}
	}

	@Override
	public void onEdit(Consumption_item_result_vo info, String type) {
		
	}
}
