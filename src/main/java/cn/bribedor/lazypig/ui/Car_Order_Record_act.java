/*
 * Shows the user's car usage records as a paged pull-to-refresh list and lets them act on each
 * entry. onResume resets to page 1 and calls getData, which runs getCarRecord_Task in the
 * background. Its onPostExecute hides the loading view and passes the reply to getOrderslist,
 * which appends rows, toggles load-more and advances pageNo. Row actions reach onEdit, which opens
 * the order detail screen, checks the stored balance and starts Appoint_Task, or asks for
 * confirmation before CancelAppoint_Task. The tasks read shared fields (carOrderId, amount, type,
 * pageNo, result) as they were set just before each task started.
 */
package cn.bribedor.lazypig.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.adapter.Lazy_Lease_OrderAdapter;
import cn.bribedor.lazypig.uitil.MyApplication;
import cn.bribedor.lazypig.uitil.Utils;
import com.elbeno.hsd.util.DiagnosisPreference;
import cn.bribedor.lazypig.uitil.widget.XListView;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.car_lease.service.Car_Lease_Manager;
import com.bribedor.lazypig.cn.car_lease.vo.CancelAppoint_Result_Json_Vo;
import com.bribedor.lazypig.cn.car_lease.vo.CarRecord_Item_Json_Result_Vo;
import com.bribedor.lazypig.cn.car_lease.vo.CarRecord_Json_Result_Vo;
import com.bribedor.lazypig.cn.rechargesave.vo.RechargeSave_Result_Json;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 *  用车记录页面
 */
public class Car_Order_Record_act extends Activity implements View.OnClickListener,XListView.IXListViewListener,

Lazy_Lease_OrderAdapter.Lazy_Consumption_Lease_OrderAdapterListener{
	ImageView left_but;
	private TextView right_but;
	TextView center_but;
	private XListView lstv;
	private Lazy_Lease_OrderAdapter adapter;
	private Handler mHandler;
	public static final int NONE = 0;
	Car_Lease_Manager mCar_Lease_Manager;
	boolean showtask = true;
	RelativeLayout loadingRel;
	TextView no_data;
	/**
	 * 1-based number of the page requested next; getOrderslist advances it and each reset sets it
	 * back to 1.
	 */
	int pageNo = 1;
	int pageSize = 10;
	/**
	 * Accumulated rows of all loaded pages; the same list is given to the adapter in intt and
	 * passed again through updateListView.
	 */
	List<CarRecord_Item_Json_Result_Vo> result;
	CarRecord_Json_Result_Vo mCarRecord_Json_Result_Vo;
	/**
	 * Sum sent by Appoint_Task: the appoint amount for pickup, or deposit minus appoint amount
	 * when paying after pickup.
	 */
	double amount= 0;
	String carOrderId = "";//车单ID
	String carCapitalDistributeId = "";//资产ID
	/**
	 * Payment kind sent with the appoint call: "3" for pickup, "2" for paying after pickup;
	 * Appoint_Task also picks the next screen's title from it.
	 */
	String type = "1";
	/**
	 * Balance read from preferences before a payment; it is 0 when the stored string is blank.
	 */
	double k_Money = 0;
	ListView listView;
	CancelAppoint_Result_Json_Vo mCancelAppoint_Result_Json_Vo;
	RechargeSave_Result_Json mRechargeSave_Result_Json;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_order_record);
		MyApplication.getInstance().addActivity(this);
		
		mCar_Lease_Manager = Car_Lease_Manager.get(Car_Order_Record_act.this);
		result = new ArrayList<CarRecord_Item_Json_Result_Vo>();
		// No data is requested here; onResume, which follows onCreate, loads the first page.
		intt();
	}
	private void intt() {
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		center_but.setText("用车记录");
		
		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);
		loadingRel=(RelativeLayout)findViewById(R.id.loadingRel);
		lstv = (XListView) findViewById(R.id.car_order_record_lstv);
		no_data = (TextView) findViewById(R.id.no_data);
		lstv.setPullLoadEnable(true);
		lstv.setXListViewListener(this);
		mHandler = new Handler();
		// Load-more ends up disabled until getOrderslist sees whether the first page was full.
		lstv.setPullLoadEnable(false);
		adapter = new Lazy_Lease_OrderAdapter(Car_Order_Record_act.this, result,this);
		lstv.setAdapter(adapter);
	}

	/**
	 * 获取数据
	 */
	public void getData() {
		// The loading view stays visible until getCarRecord_Task's onPostExecute hides it.
		loadingRel.setVisibility(View.VISIBLE);
		if (showtask) {
			task = new getCarRecord_Task();
			task.execute();
		}
	}
	
	@Override
	public void onClick(View v) {
		if (left_but == v) {
			finish();
		} 
	}
	
	getCarRecord_Task task;
	
	/**
	 * Stops the refresh and load-more animations and stamps the header with the current time as
	 * HH:mm:ss. It runs right after getData starts, so before the reply arrives.
	 */
	private void onLoad() {
		lstv.stopRefresh();
		lstv.stopLoadMore();
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		String CreateTime = format.format(Long.valueOf(System.currentTimeMillis()));
		lstv.setRefreshTime(CreateTime);
	}

	@Override
	public void onRefresh() {
		// After an 800 ms delay the list is emptied and paging restarts at page 1.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (result != null) {
					result.clear();
					adapter.notifyDataSetChanged();
				}
				pageNo = 1;
			    // Both gestures stay off while the request is in flight; getOrderslist turns
			    // refresh back on and decides about load-more.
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
				// Requests the current pageNo, which getOrderslist already advanced after the last
				// non-empty page.
				getData();
				onLoad();
			}
		}, 800);
	}


	/**
	 * 处理用车记录列表
	 * 
	 * @param result_vo
	 */
	private void getOrderslist(CarRecord_Json_Result_Vo result_vo) {
		lstv.setPullRefreshEnable(true);
		// A null reply is treated as a network failure.
		if (result_vo == null) {
			if (result == null) {
				lstv.setPullLoadEnable(false);
			}
			Toast.makeText(Car_Order_Record_act.this, "网络异常！", Toast.LENGTH_SHORT).show();
		} else {
			if (result_vo.getErrcode().equals("0")) {
				// The new page is appended to the rows already loaded, not swapped in.
				result.addAll(result_vo.getCarRecords());
				if (result.size() > 0) {
					no_data.setVisibility(View.GONE);
					adapter.updateListView(result);
					adapter.notifyDataSetChanged();
				}else{
					no_data.setVisibility(View.VISIBLE);
				}
				
				// Keeps the first row of the new page in view: with 20 rows after adding 10, the
				// selection is 10.
				if (result.size() >= 1) {
					// 让listview定位到刷新以前的位置
					lstv.setSelection(result.size()
							- result_vo.getCarRecords().size());
				}
				// A short page means the end was reached: with pageSize 10, 7 rows disable
				// load-more and 10 rows enable it below.
				if (result_vo.getCarRecords().size() < pageSize) {
					lstv.setPullLoadEnable(false);
				}
				if (result_vo.getCarRecords().size() >= pageSize
				&& result != null ) {
					lstv.setPullLoadEnable(true);
				}

				// An empty page leaves pageNo unchanged, so the same page is requested again;
				// after a full page 2, pageNo becomes 3.
				if (result_vo.getCarRecords().size() > 0) {
					pageNo = pageNo + 1;
				}
			} else {
				Toast.makeText(Car_Order_Record_act.this, result_vo.getErrmsg(), Toast.LENGTH_SHORT).show();
			}
		}

	}

	@Override
	public void onEdit(CarRecord_Item_Json_Result_Vo info, String types) {
		carOrderId = info.getCarOrderId();
		if (types=="0") {//去骑车
			Intent intt = new Intent(Car_Order_Record_act.this, Car_OrderInfo_act.class);
			intt.putExtra("carOrderId",info.getCarOrderId());
			intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intt);
		}else if (types=="4") {//提车
			// A fast repeat click or a missing appoint amount makes this branch do nothing, with
			// no message.
			if (!Utils.isFastDoubleChick()&&info.getAppointAmount()!=null&&!info.getAppointAmount().isEmpty()) {
				amount = Double.parseDouble(info.getAppointAmount());
				carOrderId = info.getCarOrderId();
				type = "3";
				if(!DiagnosisPreference.getUsageMoneyDataByPreferenees(Car_Order_Record_act.this).trim().isEmpty()){
					k_Money =Double.valueOf(DiagnosisPreference.getUsageMoneyDataByPreferenees(Car_Order_Record_act.this).trim());
				}else{
					k_Money = 0;
				}
				// Example: stored balance "50.00" and amount 30 run the task; a balance of 20
				// shows the insufficient-balance toast instead.
				if (k_Money>=amount) {
					Appoint_Task task = new Appoint_Task();
					task.execute();
				}else{
					Toast.makeText(Car_Order_Record_act.this, "余额不足！", Toast.LENGTH_LONG).show();
				}
			}
		}else if (types=="3") {//取消提车
			if(Utils.isFastDoubleChick()){
				return;
			}
			carOrderId = info.getCarOrderId();
			// carOrderId is set before the dialog opens because CancelAppoint_Task reads it only
			// after the user confirms.
			showExitGameAlert("提示", "取消支付车辆有可能被他人预定，确认取消吗？", 1);
		}else if (types=="1") {//支付已提车
			if(Utils.isFastDoubleChick()){
				return;
			}
			if (info.getDepositAmount()!=null&&!info.getDepositAmount().isEmpty()&&info.getAppointAmount()!=null&&!info.getAppointAmount().isEmpty()) {
				// Example: deposit "500" and appoint amount "100" give amount 400.0.
				amount = Double.parseDouble(info.getDepositAmount())-Double.parseDouble(info.getAppointAmount());
				carOrderId = info.getCarOrderId();
				type = "2";
				if(!DiagnosisPreference.getUsageMoneyDataByPreferenees(Car_Order_Record_act.this).trim().isEmpty()){
					k_Money =Double.valueOf(DiagnosisPreference.getUsageMoneyDataByPreferenees(Car_Order_Record_act.this).trim());
				}else{
					k_Money = 0;
				}
				if (k_Money>=amount) {
					Appoint_Task task = new Appoint_Task();
					task.execute();
				}else{
					Toast.makeText(Car_Order_Record_act.this, "余额不足！", Toast.LENGTH_LONG).show();
				}
		   }else{
			   Toast.makeText(Car_Order_Record_act.this, "数据异常！", Toast.LENGTH_LONG).show();
		   }
		}else if (types=="2") {//取消支付已提车
			if(Utils.isFastDoubleChick()){
				return;
			}
			carOrderId = info.getCarOrderId();
			showExitGameAlert("提示", "取消提车不会返还看车定金，确认取消吗？", 1);
		}
	}
	
	/**
	 * 确认提示框，确认后取消预约
	 * @param title_massg
	 * @param content_massg
	 * @param flag
	 */
	private void showExitGameAlert(String title_massg,String content_massg,int flag) {
		final AlertDialog dlg = new AlertDialog.Builder(Car_Order_Record_act.this)
				.create();
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.msgbox, null);
		dlg.setView(layout);
		dlg.show();

		TextView title = (TextView) layout.findViewById(R.id.exit_title);
		title.setText(title_massg);
		
		TextView Content = (TextView) layout.findViewById(R.id.exit_Content);
		Content.setText(content_massg);
		
		TextView Confirmation = (TextView) layout
				.findViewById(R.id.exit_quxiao);
		Confirmation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 关闭dialog
				dlg.cancel();
			}
		});
		TextView ok = (TextView) layout.findViewById(R.id.exit_ok);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.cancel();
				CancelAppoint_Task task = new CancelAppoint_Task();
				task.execute();
			}
		});
	}
	
	/**
	 * 确定支付
	 */
	private class Appoint_Task extends AsyncTask<String, String, RechargeSave_Result_Json> {
		@Override
		protected RechargeSave_Result_Json doInBackground(String... params) {
			// Runs off the UI thread and reads carOrderId, amount and type as set by onEdit;
			// amount goes out as a string such as "400.0".
			mRechargeSave_Result_Json = mCar_Lease_Manager.appoint(carOrderId,amount+"",type);
			return mRechargeSave_Result_Json;
		}
		@Override
		protected void onPostExecute(RechargeSave_Result_Json mRechargeSave_Result_Json) {
			if (mRechargeSave_Result_Json == null) {
				Toast.makeText(Car_Order_Record_act.this, "网络异常！", Toast.LENGTH_SHORT).show();
			} else {
				// On success the whole reply goes to AuthenWebViewLod as a serializable extra,
				// titled by type ("3" gives the appointment title, anything else the payment
				// title).
				if (mRechargeSave_Result_Json.getErrcode().equals("0")) {
					Intent inte = new Intent(Car_Order_Record_act.this, AuthenWebViewLod.class);
					if(type.equals("3")){
						inte.putExtra("title", "确认预约");
					}else{
						inte.putExtra("title", "确认支付");
					}
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("mRechargeSave_Result_Json", mRechargeSave_Result_Json);
					inte.putExtras(mBundle);
					inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(inte);
				} else {
					Toast.makeText(Car_Order_Record_act.this, mRechargeSave_Result_Json.getErrmsg(), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	
	/**
	 * 取消提车
	 */
	private class CancelAppoint_Task extends AsyncTask<String, String, CancelAppoint_Result_Json_Vo> {
		@Override
		protected CancelAppoint_Result_Json_Vo doInBackground(String... params) {
			// Uses the carOrderId stored when the confirmation dialog was opened.
			mCancelAppoint_Result_Json_Vo = mCar_Lease_Manager.cancelAppoint(carOrderId);
			return mCancelAppoint_Result_Json_Vo;
		}
		@Override
		protected void onPostExecute(CancelAppoint_Result_Json_Vo result_vo) {
			if (result_vo == null) {
				Toast.makeText(Car_Order_Record_act.this, "网络异常！", Toast.LENGTH_SHORT).show();
			} else {
				if (result_vo.getErrcode().equals("0")) {
					Toast.makeText(Car_Order_Record_act.this, "操作成功！", Toast.LENGTH_SHORT).show();
					// After a successful cancel the list restarts from page 1 so the changed order
					// status is shown.
					if (result != null) {
						result.clear();
						lstv.setPullLoadEnable(false);
					}
					pageNo = 1;
					getData();
				} else {
					Toast.makeText(Car_Order_Record_act.this, result_vo.getErrmsg(), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	
	@Override
	public void onResume() {
		// Runs on first display and on every return, for example back from the payment screen, so
		// the list is always reloaded from page 1.
		if (result != null) {
			result.clear();
			adapter.notifyDataSetChanged();
			lstv.setPullLoadEnable(false);
		}
		pageNo = 1;
		getData();
		super.onResume();
	}
	
	/**
	 * 获取    用车记录
	 */
	private class getCarRecord_Task extends
	AsyncTask<String, String, CarRecord_Json_Result_Vo> {
		@Override
		protected CarRecord_Json_Result_Vo doInBackground(
				String... params) {
			// pageNo and pageSize are read when the background work runs and sent as strings.
			mCarRecord_Json_Result_Vo = mCar_Lease_Manager.
					getCarRecord(pageNo+"", pageSize+"");
			return mCarRecord_Json_Result_Vo;
		}
		@Override
		protected void onPostExecute(
				CarRecord_Json_Result_Vo result_vo) {
			// The loading view is hidden and the reply processed whether or not the request
			// succeeded.
			loadingRel.setVisibility(View.GONE);
			showtask = true;
			getOrderslist(result_vo);
		}
	}
}
