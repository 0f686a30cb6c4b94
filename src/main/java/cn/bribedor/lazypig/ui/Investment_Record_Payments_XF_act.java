/*
 * Shows the repayment and shipping detail of one order record. onCreate reads the order item
 * passed in the intent extra "info", finds the views, and then starts a background task. That task
 * fetches the order detail using the item's order record id and bid record id. On success it fills
 * the text views, colours the shipping status and appends the repayment records to the list that
 * backs the ListView; otherwise it shows a toast. view() must run before getData(), because
 * onPostExecute writes into the views it looks up.
 */
package cn.bribedor.lazypig.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.adapter.Investment_Record_PaymentsAdapter;
import cn.bribedor.lazypig.uitil.MyApplication;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.investment_record.service.Investment_recordManager;
import com.bribedor.lazypig.cn.investment_record.vo.Investment_record_orderitem_result_vo;
import com.bribedor.lazypig.cn.investment_record.vo.OrderRecordDetail_item_result_vo;
import com.bribedor.lazypig.cn.investment_record.vo.OrderRecordDetail_result_vo;
import com.bribedor.lazypig.cn.investment_record.vo.RepaymentRecords_result_vo;

import java.util.ArrayList;
import java.util.List;

public class Investment_Record_Payments_XF_act extends Activity implements View.OnClickListener {
	TextView center_but,right_but,
	_bidName,_status,_collectingPrincipal,_collectingRevenue,_investTime,
	_logisticsMethod,_logisticsCompany,_logisticsCode;
	Button 立即投资;
	ImageView left_but;
	ListView lstv;
	
	GetInvestor_Task task;
	/**
	 * getData starts a task only while this is true, and onPostExecute sets it back to true.
	 */
	boolean showtask = true;
	
	OrderRecordDetail_item_result_vo mOrderRecordDetail_item_result_vo;
	OrderRecordDetail_result_vo mOrderRecordDetail_result_vo;
	Investment_recordManager mInvestment_recordManager;
	Investment_record_orderitem_result_vo mInvestment_record_orderitem_result_vo;
	Investment_Record_PaymentsAdapter adapter;
	/**
	 * Shared list behind the adapter. result_data appends to it and nothing here clears it.
	 */
	List<RepaymentRecords_result_vo> result;
	String BidId = "";
	
	@Override
	 public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.investment_record_payments_xf);
		 MyApplication.getInstance().addActivity(this);
		 mInvestment_recordManager = Investment_recordManager.get(this);
		 result = new ArrayList<RepaymentRecords_result_vo>();
		 // The extra must be present, since doInBackground reads its two ids with no null check.
		 mInvestment_record_orderitem_result_vo = (Investment_record_orderitem_result_vo) getIntent().getSerializableExtra("info");
		 view();
		 getData();
	 }
	 
	 private void view(){
		center_but=(TextView)findViewById(R.id.center_but);
		left_but=(ImageView)findViewById(R.id.left_but);
		right_but=(TextView)findViewById(R.id.right_but);
		
		// Only the back image gets this listener, so onClick compares against it alone.
		left_but.setOnClickListener(this);
		
		center_but.setText("还款详情");
		
		_bidName=(TextView)findViewById(R.id._bidName);
		_status=(TextView)findViewById(R.id._status);
		_collectingPrincipal=(TextView)findViewById(R.id._collectingPrincipal);
		_collectingRevenue=(TextView)findViewById(R.id._collectingRevenue);
		_investTime=(TextView)findViewById(R.id._investTime);
		_logisticsMethod=(TextView)findViewById(R.id._logisticsMethod);
		_logisticsCompany=(TextView)findViewById(R.id._logisticsCompany);
		_logisticsCode=(TextView)findViewById(R.id._logisticsCode);
		lstv=(ListView)findViewById(R.id.investment_record_payments_xf_lstv);
	 }

	 public void getData() {
		 if(showtask){
		 task = new GetInvestor_Task();
		 task.execute();	
		 }
	}
	 
	@Override
	public void onClick(View v) {
		if(left_but==v){
			 finish();
		 }

	}
	
	private class GetInvestor_Task extends AsyncTask<String, String, OrderRecordDetail_item_result_vo> {
	
		@Override
		protected OrderRecordDetail_item_result_vo doInBackground(String... arg0) {
		
			// Runs off the main thread. The detail is kept in the field as well as returned to
			// onPostExecute.
			mOrderRecordDetail_item_result_vo = mInvestment_recordManager.myOrderRecordDetail(mInvestment_record_orderitem_result_vo.getOrderRecordId(),mInvestment_record_orderitem_result_vo.getBidRecordId());

			return mOrderRecordDetail_item_result_vo;
		}

		@Override
		protected void onPostExecute(OrderRecordDetail_item_result_vo result) {
			showtask = true;
			// A null result is reported as a network error, with no server message.
			if (result == null) {

				Toast.makeText(Investment_Record_Payments_XF_act.this, "网络异常！",
						Toast.LENGTH_SHORT).show();

			} else {
				
				// "0" is the success code; any other value shows the server's errmsg instead of
				// filling the views.
				if (result.getErrcode().equals("0")) {
					_bidName.setText(result.getItemName()+"  "+result.getItemTypeName());
					_status.setText(result.getShipStatus());
					
					// Each of the three known statuses gets its own colour; any other status keeps
					// the layout's text colour.
					if(result.getShipStatus().equals("已发货")){
						_status.setTextColor(Color.parseColor("#4fc281"));
					}else if(result.getShipStatus().equals("待发货")){
						_status.setTextColor(Color.parseColor("#ff4c4c"));
					}else if(result.getShipStatus().equals("已完成")){
						_status.setTextColor(Color.parseColor("#999999"));
					}
					
					// The value is prefixed with the yuan sign as it arrives, with no number
					// formatting.
					_collectingPrincipal.setText("￥"+result.getCollectingPrincipal());
					
					_collectingRevenue.setText("￥"+result.getCollectingRevenue());
					_investTime.setText(result.getInvestTime());
					_logisticsMethod.setText(result.getLogisticsMethod());
					_logisticsCompany.setText(result.getLogisticsCompany());
					_logisticsCode.setText(result.getLogisticsCode());
					
					result_data(result);
					
					
				} else {

					Toast.makeText(Investment_Record_Payments_XF_act.this, result.getErrmsg(), Toast.LENGTH_SHORT).show();
				}
			}

		}
	}
	 
	/**
	 * Each call adds the records to the shared list and sets a new adapter built on that list.
	 */
	private void result_data(OrderRecordDetail_item_result_vo result2){
		result.addAll(result2.getRepaymentRecords());
		adapter = new Investment_Record_PaymentsAdapter(this, result);
		lstv.setAdapter(adapter);
	}
	 
}
