/*
 * Lists the user's shipping addresses, loaded off the main thread, and hands a chosen one on.
 * onCreate binds the views and starts a load, and onResume starts another; the showtask flag lets
 * only one load task run at a time. The result fills a ReceiptAddressAdapter, which gets this
 * activity as its listener so a tapped entry reaches onEdit. Depending on Jumptype, onEdit either
 * returns the entry to the caller or opens Shipping_address_act with it, and Jumpdata, derived
 * from the address count, goes with every launch of that screen.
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

import cn.bribedor.lazypig.adapter.ReceiptAddressAdapter;
import cn.bribedor.lazypig.uitil.MyApplication;
import cn.bribedor.lazypig.uitil.widget.XListView;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.shippingaddress.service.AddressManager;
import com.bribedor.lazypig.cn.shippingaddress.vo.EditShippingAddress_Json_Result;
import com.bribedor.lazypig.cn.shippingaddress.vo.MyShippingAddress_Json_Result;
import com.bribedor.lazypig.cn.shippingaddress.vo.ShippingAddress_Json;
import com.umeng.socialize.utils.Log;

/**
 * 收货地址
 * 
 */
public class Receiving_Address_act extends Activity implements
		View.OnClickListener, ReceiptAddressAdapter.ShippingAddress_JsonAdapterListener {
	private ReceiptAddressAdapter adapter;
	TextView center_but;
	ImageView left_but;
	TextView right_but;
	private XListView lstv;
	AddressManager mAddressManager;
	MyShippingAddress_Json_Result mMyShippingAddress_Json_Result;
	EditShippingAddress_Json_Result mEditShippingAddress_Json_Result;
	/**
	 * True while no load task runs. getData clears it before starting a task and onPostExecute
	 * sets it back, so the calls from onCreate and onResume start only one task.
	 */
	boolean showtask = true;
	getReceiving_AddressTask task;
	String Jumptype = "";
	String ShippingAddressId = "";
	RelativeLayout loadingRel;
	public static final int NONE = 0;
	private static final int SETDEFLTADRESS = 4009;
	private Handler mHandler;
	/**
	 * Set from the address count after each successful load; a failed load leaves the last value
	 * in place.
	 */
	String Jumpdata="0";
	TextView lstv_text;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.receiving_address);
		MyApplication.getInstance().addActivity(this);
		mAddressManager = AddressManager.get(this);
		
		// onEdit returns the picked address to the caller when this is "1", and otherwise opens
		// Shipping_address_act.
		Jumptype = getIntent().getStringExtra("Jumptype");
		
		widget();

		getData();
	}

	private void widget() {
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		center_but.setText("收货地址");
		right_but.setText("添加");

		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);

		lstv_text= (TextView) findViewById(R.id.Receiving_address_mark);
		loadingRel = (RelativeLayout) findViewById(R.id.loadingRel);
		lstv = (XListView) findViewById(R.id.Receiving_address_lstv);

		mHandler = new Handler();
		// Both pull gestures are off, so the list reloads only through getData, which onResume
		// calls.
		lstv.setPullLoadEnable(false);
		lstv.setPullRefreshEnable(false);
	}

	public void getData() {
		// The loading view shows even when a task is already running; that task's onPostExecute
		// hides it.
		loadingRel.setVisibility(View.VISIBLE);
		if (showtask) {
			showtask = false;
			task = new getReceiving_AddressTask();
			task.execute();
		}
	}

	private class getReceiving_AddressTask extends
			AsyncTask<String, String, MyShippingAddress_Json_Result> {

		@Override
		protected MyShippingAddress_Json_Result doInBackground(String... params) {
			// Runs on a worker thread and also stores the result in the field, which the
			// same-named parameter of onPostExecute shadows.
			mMyShippingAddress_Json_Result = mAddressManager.getMyShippingAddress();
			return mMyShippingAddress_Json_Result;
		}

		@Override
		protected void onPostExecute(MyShippingAddress_Json_Result mMyShippingAddress_Json_Result) {
			loadingRel.setVisibility(View.GONE);
			// Reset before the null check so that a failed load still lets the next getData start
			// a task.
			showtask = true;
			if (mMyShippingAddress_Json_Result == null) {
				Toast.makeText(Receiving_Address_act.this, "网络异常！",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (mMyShippingAddress_Json_Result.getErrcode().equals("0")) {		
				getOrderslist(mMyShippingAddress_Json_Result);
				// Example: 3 addresses give "1" and none give "0". Exactly 1 first gives "1",
				// which the check below overwrites with "2".
				if (mMyShippingAddress_Json_Result.getAddresses().size()>0) {
					Jumpdata="1";
				}else {
					Jumpdata="0";
				}
				if (mMyShippingAddress_Json_Result.getAddresses().size() == 1) {
					Jumpdata="2";
				}
				// The add button appears only after a successful load.
				right_but.setVisibility(View.VISIBLE);
			}
		}
	}

	// 设置收货地址列表数据
	private void getOrderslist(MyShippingAddress_Json_Result mMyShippingAddress_Json_Result) {
		if (mMyShippingAddress_Json_Result == null) {
			Toast.makeText(this, "网络异常！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (mMyShippingAddress_Json_Result.getErrcode().equals("0")) {
			if (mMyShippingAddress_Json_Result.getAddresses().size()>0) {
				lstv_text.setVisibility(View.GONE);
			}
			adapter = new ReceiptAddressAdapter(this, mMyShippingAddress_Json_Result.getAddresses(),this,Jumptype);
			lstv.setAdapter(adapter);
		} else {
			Toast.makeText(this, mMyShippingAddress_Json_Result.getErrmsg(),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {

		if (left_but == v) {
			finish();
		} else if (right_but == v) {
			Intent inten = new Intent(this, Shipping_address_act.class);
			inten.putExtra("Jumptype", "0");
			inten.putExtra("Jumpdata", Jumpdata);
			// If Shipping_address_act is already in the task, the activities above it close and it
			// is reused rather than stacked again.
			inten.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(inten);
		}

	}

	@Override
	public void onEdit(ShippingAddress_Json info, String type) {
		if (Jumptype.equals("1")) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("Address_Json", info);
			intent.putExtras(bundle);
			// The caller gets the address under "Address_Json" with result code 4009.
			setResult(SETDEFLTADRESS, intent);
			Log.e("传值  -地址---》","info--------->"+info.getTrueName());
			finish();
		} else {
			Intent inten = new Intent(this, Shipping_address_act.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("Address_Json", info);
			inten.putExtras(bundle);
			inten.putExtra("Jumptype", "1");
			inten.putExtra("Jumpdata", Jumpdata);
			inten.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(inten);
		}
	}

	@Override
	protected void onResume() {
		// Reloads the list each time the screen returns to the front, for example after
		// Shipping_address_act finishes.
		getData();
		super.onResume();
	}
}
