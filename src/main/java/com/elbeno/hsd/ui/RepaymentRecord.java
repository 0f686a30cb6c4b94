/*
 * Shows the repayment schedule of one investment, which arrives as the Serializable intent extra
 * "info". On creation it binds the header and summary views, fills in the investment's name and
 * status, then loads its repayment records off the main thread and hands them to a list adapter.
 * The loading overlay is shown before each load and hidden when the result returns. Tapping the
 * summary row opens the order details screen for the same order, and the left header button closes
 * this screen.
 */
package com.elbeno.hsd.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talrolor.android.investrecor.vo.Invests_Result_Json;
import cn.talrolor.android.repaymentrecord.po.RepaymentRecord_Json_Result;
import cn.talrolor.android.repaymentrecord.service.RepaymentRecordManager;

import com.elbeno.hsd.R;
import com.elbeno.hsd.adapter.RepaymentRecord_Adapter;
import cn.bribedor.lazypig.uitil.MyApplication;

public class RepaymentRecord extends Activity implements OnClickListener {
	GetRepaymentRecord_Task task;
	RepaymentRecordManager mRepaymentRecordManager;
	RepaymentRecord_Json_Result mRepaymentRecord_Json_Result;
	String createTime = "0";
	/**
	 * Gates getData; the task sets it back to true after every result, so each getData call starts
	 * a new load.
	 */
	boolean showtask = true;
	public static final int NONE = 0;
	private TextView center_but;   //标题
	ImageView left_but;  //左边按钮
	private TextView right_but;  //右边　按钮
	private ListView lstv;
	RelativeLayout loadingRel;
	private RepaymentRecord_Adapter adapter;
	Invests_Result_Json info;
	TextView investment_record_item_title,investment_record_item_status ,repayment_record_nulldata;
	ImageView investment_record_bidType;
	LinearLayout repayment_record_lay;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.repayment_record);
		MyApplication.getInstance().addActivity(this);
		mRepaymentRecordManager = RepaymentRecordManager.get(this);
		
		// intt and the background task read this without a null check, so the launching screen
		// must supply it.
		info = (Invests_Result_Json) getIntent().getSerializableExtra("info");
		intt();
		
	}
	/**
	 * Must run after setContentView and after info is read, since it looks up views and fills them
	 * from info.
	 */
	private void intt() {
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView)findViewById(R.id.right_but);
		
		center_but.setText("还款明细");
		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);
		loadingRel = (RelativeLayout)findViewById(R.id.loadingRel);
		lstv = (ListView)findViewById(R.id.repayment_record_lstv);
		investment_record_item_title = (TextView)findViewById(R.id.investment_record_item_title);
		investment_record_item_status = (TextView)findViewById(R.id.investment_record_item_status);
		repayment_record_lay = (LinearLayout) findViewById(R.id.repayment_record_lay);
		repayment_record_nulldata = (TextView)findViewById(R.id.repayment_record_nulldata);
		investment_record_bidType = (ImageView)findViewById(R.id.investment_record_bidType);
		repayment_record_lay.setOnClickListener(this);
		//设置数据
		investment_record_item_title.setText(info.getName());
		investment_record_item_status.setText(info.getStatus());
			
		getData();
	}
	
	public void getData() {
		loadingRel.setVisibility(View.VISIBLE);
		if (showtask) {
			task = new GetRepaymentRecord_Task();
			task.execute();
		}
	}
	@Override
	public void onClick(View v) {
		// Views are matched by identity against the stored header and summary references.
		if(left_but==v){
			this.finish();
		} 
		if(repayment_record_lay==v){
			Intent inten=new Intent(RepaymentRecord.this, Orderdetails.class);
			inten.putExtra("orderNo", info.getOrderNo());
			inten.putExtra("orderType", "1");
			// If an Orderdetails screen is already on the back stack, the screens above it are
			// finished rather than a second one being stacked.
			inten.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(inten);
		}
		
	}
	private class GetRepaymentRecord_Task extends
			AsyncTask<String, String, RepaymentRecord_Json_Result> {

		@Override
		protected RepaymentRecord_Json_Result doInBackground(String... params) {
			// Runs on a worker thread; the result is kept in the field as well as returned.
			mRepaymentRecord_Json_Result = mRepaymentRecordManager.myRepaymentRecord_list(info.getInvestId());
			return mRepaymentRecord_Json_Result;
		}

		@Override
		protected void onPostExecute(RepaymentRecord_Json_Result result) {
			// Runs on the UI thread, so views can be updated here.
			loadingRel.setVisibility(View.GONE);
		      showtask=true;
				if (result == null) {
					Toast.makeText(RepaymentRecord.this, "网络异常！", Toast.LENGTH_SHORT)
							.show();
				} else {
					// Only errcode "0" is treated as success; when the list is empty or null, the
					// empty-data text keeps its layout visibility and no adapter is set.
					if (result.getErrcode().equals("0")) {
						if (result.getRepaymentRecords() != null&&result.getRepaymentRecords().size()>0) {
							repayment_record_nulldata.setVisibility(View.GONE);
							adapter = new RepaymentRecord_Adapter(
									RepaymentRecord.this, result.getRepaymentRecords());
							lstv.setAdapter(adapter);
						}
					} else {
						// Shows the error message from the result as is.
						Toast.makeText(RepaymentRecord.this, result.getErrmsg(), Toast.LENGTH_SHORT)
								.show();
					}
				}
			
		}
	}
	
}
