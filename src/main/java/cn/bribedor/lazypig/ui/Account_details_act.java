/*
 * Shows the signed-in user's account summary. onCreate binds the views first and only then starts
 * an AsyncTask that fetches the details through GetUserInfoManager off the main thread.
 * onPostExecute writes each figure into the already-bound TextViews, or shows a toast on failure.
 * The back button closes the screen, and the red-envelope row opens the red package record screen.
 */
package cn.bribedor.lazypig.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.adapter.NoScrollGridView;
import cn.bribedor.lazypig.uitil.MyApplication;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.denglu.services.GetUserInfoManager;
import com.bribedor.lazypig.cn.denglu.vo.AccountDetailNew_result_vo;

public class Account_details_act extends Activity implements View.OnClickListener {
 
	GetUserInfoManager mGetUserInfoManager;
	TextView center_but,balance,collectingPrincipal,collectingRevenue,blockedAmount,totalInvestment,totalRevenue,redPacketTotalMoney,usablePoints;
	ImageView left_but;
	TextView right_but;
	NoScrollGridView lstv;
	LinearLayout look_readpage;
	AccountDetailNew_result_vo mAccountDetailNew_result_vo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_details);
		// Registers this activity with the application-wide MyApplication instance.
		MyApplication.getInstance().addActivity(this);
		
		mGetUserInfoManager = new GetUserInfoManager(this);
		view();
		// The task starts after view(), because onPostExecute writes into the fields that view()
		// assigns.
		getAccount_detailsTask task = new getAccount_detailsTask();
		task.execute();
		

	}

	private void view() {
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		center_but.setText("账户详情");

		left_but.setOnClickListener(this);
		//总资产
	    balance=(TextView) findViewById(R.id.balance);
	    //待收本金
        collectingPrincipal=(TextView) findViewById(R.id.collectingPrincipal);
        //待收收益
        collectingRevenue=(TextView) findViewById(R.id.collectingRevenue);
        //冻结金额
        blockedAmount=(TextView) findViewById(R.id.blockedAmount);
        //红包
        redPacketTotalMoney=(TextView) findViewById(R.id.redPacketTotalMoney);
        //累计出借
        totalInvestment=(TextView) findViewById(R.id.totalInvestment);
        //累计收益
        totalRevenue=(TextView) findViewById(R.id.totalRevenue);
        //可用积分
        usablePoints=(TextView) findViewById(R.id.usablePoints);

		look_readpage=(LinearLayout) findViewById(R.id.look_readpage);
		look_readpage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Clicks are matched by view reference, so only these two registered views react.
		if (left_but == v) {
			this.finish();
		}else if (look_readpage ==v) {
			Intent intt = new Intent(Account_details_act.this, Red_Package_Record.class);
			// With CLEAR_TOP, if a record screen is already in the task, the activities above it
			// are closed and it is reused instead of stacking a new copy.
			intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intt);
		}
	}

	/**
	 * The String parameters and progress type are never used; execute() is called with no
	 * arguments.
	 */
	private class getAccount_detailsTask extends
			AsyncTask<String, String, AccountDetailNew_result_vo> {

		@Override
		protected AccountDetailNew_result_vo doInBackground(String... arg0) {
			// Runs on a background thread and also caches the result in a field.
			mAccountDetailNew_result_vo = mGetUserInfoManager
					.myAccountDetailNew();
			return mAccountDetailNew_result_vo;
		}

		@Override
		protected void onPostExecute(AccountDetailNew_result_vo result) {
			// A null result is reported as a network error. Otherwise errcode "0" means success,
			// and any other code shows the server's errmsg.
			if (result == null) {
				Toast.makeText(Account_details_act.this, "网络异常！",
						Toast.LENGTH_SHORT).show();
			} else if (result.getErrcode().equals("0")) {
				//总资产
				balance.setText("￥"+result.getBalance());
				//待收本金
				collectingPrincipal.setText("￥"+result.getCollectingPrincipal());
				//待收收益
				collectingRevenue.setText("￥"+result.getCollectingRevenue());
				//冻结金额
				blockedAmount.setText("￥"+result.getBlockedAmount());
				//红包
				redPacketTotalMoney.setText("￥"+result.getRedPacketTotalMoney());
				//累计出借
				totalInvestment.setText("￥"+result.getTotalInvestment());
				//累计收益
				totalRevenue.setText("￥"+result.getTotalRevenue());
				//可用积分
				usablePoints.setText(result.getUsablePoints()); 

			} else {

				Toast.makeText(Account_details_act.this, result.getErrmsg(),
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
