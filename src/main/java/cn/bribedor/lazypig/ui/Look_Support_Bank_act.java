/*
 * Lists the banks the app supports. onCreate binds the title bar and list, then starts
 * Look_Support_BankTask. That task calls BankCardManager.seeBankCard on a background thread and,
 * back on the main thread, fills the ListView through a Look_Support_Bank_actAdapter built from
 * the returned bank cards.
 */
package cn.bribedor.lazypig.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.adapter.Look_Support_Bank_actAdapter;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.bankcard.service.BankCardManager;
import com.bribedor.lazypig.cn.bankcard.vo.Look_Support_Bank_result_vo;
import com.bribedor.lazypig.cn.investingbids.vo.Investingbids_item_result_vo;

public class Look_Support_Bank_act extends Activity implements View.OnClickListener {
	TextView right_but;
	TextView center_but;
	ImageView left_but;


	BankCardManager mBankCardManager;
	Look_Support_Bank_result_vo mLook_Support_Bank_result_vo;
	Investingbids_item_result_vo mInvestingbids_item_result_vo;
	Look_Support_Bank_actAdapter adapter;
	
	ListView look_support_bank_lstv;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.look_support_bank);
		mBankCardManager = new BankCardManager(this);
		// view() must run first so that look_support_bank_lstv is bound before the task's
		// onPostExecute sets its adapter.
		view();
		
		
		Look_Support_BankTask task = new Look_Support_BankTask();
		task.execute();
	}
	private void view() {
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		center_but.setText("支持银行");
		look_support_bank_lstv = (ListView) findViewById(R.id.look_support_bank_lstv);
		left_but.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		if (left_but == v) {
			finish();
			} 
	}

	private class Look_Support_BankTask extends
			AsyncTask<String, String, Look_Support_Bank_result_vo> {
		@Override
		protected Look_Support_Bank_result_vo doInBackground(String... params) {
			// The result is kept in the field as well as returned; onPostExecute uses its
			// parameter, which shadows that field.
			mLook_Support_Bank_result_vo = mBankCardManager.seeBankCard();
			return mLook_Support_Bank_result_vo;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(
				Look_Support_Bank_result_vo mLook_Support_Bank_result_vo) {
			// A null result shows a network error; errcode "0" fills the list, and any other code
			// shows the server's errmsg and leaves the list empty.
			if (mLook_Support_Bank_result_vo == null) {
				Toast.makeText(Look_Support_Bank_act.this, "网络异常！", Toast.LENGTH_SHORT).show();
			} else {
				if (mLook_Support_Bank_result_vo.getErrcode().equals("0")) {
					// The adapter takes the bank card list straight from the response and is set
					// on the ListView right away.
					adapter = new Look_Support_Bank_actAdapter(Look_Support_Bank_act.this,
							mLook_Support_Bank_result_vo.getBankCards());
							look_support_bank_lstv.setAdapter(adapter);
						}
				else {
					Toast.makeText(Look_Support_Bank_act.this, mLook_Support_Bank_result_vo.getErrmsg(),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
