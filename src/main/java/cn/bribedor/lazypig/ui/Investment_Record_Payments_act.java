/*
 * Shows the repayment details for one investment. The investment summary passed in the launching
 * Intent fills a header, and a background task then asks the record manager for that investment's
 * repayment records and lists them. onCreate calls view(), lod() and getData() in that order
 * because each step reads the widgets or data the step before it set up. The back arrow closes the
 * screen.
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
import com.bribedor.lazypig.cn.investment_record.vo.Investment_records_item_result_vo;
import com.bribedor.lazypig.cn.investment_record.vo.OrderRecordDetail_result_vo;
import com.bribedor.lazypig.cn.investment_record.vo.RepaymentRecords_result_vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 还款记录
 * 
 */
public class Investment_Record_Payments_act extends Activity implements View.OnClickListener {
	TextView center_but, right_but, _bidName, _status, _collectingPrincipal, _collectingRevenue, _investTime;
	ImageView left_but;
	ListView lstv;
	GetInvestor_Task task;
	/**
	 * Obtained in onCreate before any fetch starts, because doInBackground calls it on a worker
	 * thread.
	 */
	Investment_recordManager mInvestment_recordManager;
	OrderRecordDetail_result_vo mOrderRecordDetail_result_vo;
	Investment_records_item_result_vo mInvestment_records_item_result_vo;
	Investment_Record_PaymentsAdapter adapter;
	/**
	 * getData() starts a fetch only while this is true, and onPostExecute sets it to true again.
	 */
	boolean showtask = true;
	String BidId = "";
	/**
	 * Created empty in onCreate and shared with the adapter, so rows from each successful fetch
	 * are added to the same list.
	 */
	List<RepaymentRecords_result_vo> result;
	Button 立即投资;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.investment_record_payments);
		MyApplication.getInstance().addActivity(this);
		mInvestment_recordManager = Investment_recordManager.get(this);
		result = new ArrayList<RepaymentRecords_result_vo>();
		// The launching Intent must carry the summary as a Serializable under "info", because
		// lod() and the background task call its getters; a missing extra leaves this null.
		mInvestment_records_item_result_vo = (Investment_records_item_result_vo) getIntent().getSerializableExtra("info");
		view();
		lod();
		getData();
	}

	private void view() {
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		left_but.setOnClickListener(Investment_Record_Payments_act.this);
		center_but.setText("还款详情");

		_bidName = (TextView) findViewById(R.id._bidName);
		_status = (TextView) findViewById(R.id._status);
		_collectingPrincipal = (TextView) findViewById(R.id._collectingPrincipal);
		_collectingRevenue = (TextView) findViewById(R.id._collectingRevenue);
		_investTime = (TextView) findViewById(R.id._investTime);
		lstv = (ListView) findViewById(R.id.investment_record_payments_lstv);
	}

	private void lod() {
		_bidName.setText(mInvestment_records_item_result_vo.getBidName());
		// The status colour is chosen by an exact match on one of four labels; any other label
		// keeps the colour set in the layout.
		if (mInvestment_records_item_result_vo.getStatus().equals("还款中")) {
			_status.setTextColor(Color.parseColor("#4fc281"));
		} else if (mInvestment_records_item_result_vo.getStatus().equals("投标中")) {
			_status.setTextColor(Color.parseColor("#ff4c4c"));
		} else if (mInvestment_records_item_result_vo.getStatus().equals("已结束")) {
			_status.setTextColor(Color.parseColor("#999999"));
		} else if (mInvestment_records_item_result_vo.getStatus().equals("逾期")) {
			_status.setTextColor(Color.parseColor("#ff9613"));
		}
		_status.setText(mInvestment_records_item_result_vo.getStatus());
		// Amounts are shown exactly as the summary returns them, with a yuan sign in front, so
		// "1000.00" appears as "￥1000.00".
		_collectingPrincipal.setText("￥" + mInvestment_records_item_result_vo.getCollectingPrincipal());
		_collectingRevenue.setText("￥" + mInvestment_records_item_result_vo.getCollectingRevenue());
		_investTime.setText(mInvestment_records_item_result_vo.getInvestTime());
	}

	public void getData() {
		if (showtask) {
			task = new GetInvestor_Task();
			task.execute();
		}
	}

	private class GetInvestor_Task extends AsyncTask<String, String, OrderRecordDetail_result_vo> {
		@Override
		protected OrderRecordDetail_result_vo doInBackground(String... params) {
			// Runs off the UI thread and asks for the records by the summary's investId. The reply
			// is also stored in the field, and onPostExecute receives it as a parameter that
			// shadows that field.
			mOrderRecordDetail_result_vo = mInvestment_recordManager.myRepaymentRecordDetail(mInvestment_records_item_result_vo.getInvestId());
			return mOrderRecordDetail_result_vo;
		}

		@Override
		protected void onPostExecute(OrderRecordDetail_result_vo mOrderRecordDetail_result_vo) {
			showtask = true;
			// A null reply is reported as a network error. Only errcode "0" counts as success, and
			// any other code shows nothing and leaves the list as it was.
			if (mOrderRecordDetail_result_vo == null) {
				Toast.makeText(Investment_Record_Payments_act.this, "网络异常！", Toast.LENGTH_SHORT).show();
			} else if (mOrderRecordDetail_result_vo.getErrcode().equals("0")) {
				result.addAll(mOrderRecordDetail_result_vo.getRepaymentRecords());
				// A new adapter is built over the shared list and set on the ListView each time a
				// fetch succeeds.
				adapter = new Investment_Record_PaymentsAdapter(Investment_Record_Payments_act.this, result);
				lstv.setAdapter(adapter);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (left_but == v) {
			Investment_Record_Payments_act.this.finish();
		}
	}
}
