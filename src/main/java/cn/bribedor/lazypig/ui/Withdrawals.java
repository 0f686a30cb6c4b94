/*
 * Lets the user withdraw part or all of the available balance, which arrives as the "keyongyue"
 * intent extra. onCreate calls intt, which reads that balance into k_Money and wires the buttons
 * and the amount field. onClick checks the amount, stores it in withdrawalsMoney, shows loadingRel
 * and starts getRechargeSaveTask. The task calls RechargeSaveManager.GetWithdrawals off the UI
 * thread. On errcode "0" it hands the result to AuthenWebViewLod and closes this screen; otherwise
 * it shows a toast.
 */
package cn.bribedor.lazypig.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.uitil.MyApplication;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.rechargesave.service.RechargeSaveManager;
import com.bribedor.lazypig.cn.rechargesave.vo.RechargeSave_Result_Json;

public class Withdrawals extends Activity implements View.OnClickListener{
	private TextView center_but;
	ImageView left_but;
	private TextView right_but;
	
	
	LinearLayout withdrawals_butt;

	private TextView withdrawals_mark;
	TextView keyongyue,quanbutixian;

	RelativeLayout loadingRel;
	RechargeSave_Result_Json mRechargeSave_Result_Json;
	
	RechargeSaveManager mRechargeSaveManager;
	
	EditText withdrawals_Money;
	
	/**
	 * Available balance. intt overwrites it from the intent, so the 0.00 default holds only until
	 * onCreate runs.
	 */
	Double k_Money = 0.00;
	
	/**
	 * Amount for the next request. onClick sets it just before each task starts, because
	 * doInBackground reads this field rather than task parameters.
	 */
	String withdrawalsMoney;
	@Override
	public void onClick(View v) {
		if(left_but==v){
			finish();
		}else if(withdrawals_butt==v){
			withdrawalsMoney = withdrawals_Money.getText().toString().trim();
			if(withdrawalsMoney.isEmpty()){
				Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show();
			}else{
				Double Money = Double.valueOf(withdrawalsMoney);
				// Both bounds are inclusive. With k_Money 50.0, "1" and "50" pass, while "0.99"
				// and "50.01" get the toast.
				if(1<=Money&&Money<=k_Money){
					loadingRel.setVisibility(View.VISIBLE);
					getRechargeSaveTask task = new getRechargeSaveTask();
					task.execute();
				}else{
					Toast.makeText(this, "提现金额不能大于" + k_Money + "元, 不能小于1.00", Toast.LENGTH_SHORT).show();
				}
			}
		}else if(quanbutixian==v){
			// The test is strictly greater than 1, so a balance of exactly 1.0 gets the toast
			// here. Typing "1" by hand with that balance passes the inclusive check above.
			if(k_Money>1){
				// Double.toString drops trailing zeros, so a balance of 12.50 is sent as "12.5".
				withdrawalsMoney=k_Money.toString();
				loadingRel.setVisibility(View.VISIBLE);
				getRechargeSaveTask task = new getRechargeSaveTask();
				task.execute();
			}else{
				Toast.makeText(this, "提现金额不能小于1元", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.withdrawals);
		MyApplication.getInstance().addActivity(this);
		mRechargeSaveManager = RechargeSaveManager.get(this);
		intt();
	}

	private void intt() {
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		center_but.setText("提现");
		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);
		withdrawals_Money = (EditText) findViewById(R.id.withdrawals_Money);
		loadingRel = (RelativeLayout) findViewById(R.id.loadingRel);
		withdrawals_butt = (LinearLayout) findViewById(R.id.withdrawals_butt);
		withdrawals_butt.setOnClickListener(this);
		withdrawals_mark = (TextView) findViewById(R.id.withdrawals_mark);
		
		keyongyue = (TextView) findViewById(R.id.keyongyue);
		quanbutixian = (TextView) findViewById(R.id.quanbutixian);
		// The extra must be a numeric string. A missing extra is null, and Double.valueOf throws
		// on null.
		k_Money = Double.valueOf(getIntent().getStringExtra("keyongyue"));
		keyongyue.setText(k_Money+"元");
		
		quanbutixian.setOnClickListener(this);
		
		// Keeps the amount to at most two decimals, prefixes a leading "." with "0"
		// and drops extra digits after a leading "0".
		withdrawals_Money.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.toString().contains(".")) { 
					// Counts the digits after the point. For "3.456", that is 5 - 1 - 1 = 3, so
					// the text is cut at indexOf + 3 to "3.45" and the cursor moves to its end.
					if (s.length() - 1 - s.toString().indexOf(".") > 2) { 
						s = s.toString().subSequence(0, s.toString().indexOf(".") + 3); 
						// setText re-enters this callback. The shortened text passes every check,
						// so the recursion stops after one round.
						withdrawals_Money.setText(s); 
						withdrawals_Money.setSelection(s.length());
						}
				}
				// substring(0) is the whole trimmed string, so only a lone "." matches. It becomes
				// "0." with the cursor after the point.
				if (s.toString().trim().substring(0).equals(".")) { 
					s = "0" + s; 
					withdrawals_Money.setText(s); 
					withdrawals_Money.setSelection(2); 
					}
					if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
					// A leading zero may only be followed by a point. "05" is cut back to "0",
					// while "0.5" is kept.
					if (!s.toString().substring(1, 2).equals(".")) { 
							withdrawals_Money.setText(s.subSequence(0, 1)); 
							withdrawals_Money.setSelection(1); 
							}
						}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {} 
			@Override
			public void afterTextChanged(Editable arg0) {}
		});
	}
	
	private class getRechargeSaveTask extends AsyncTask<String, String, RechargeSave_Result_Json>{
		@Override
		protected RechargeSave_Result_Json doInBackground(String... params) {
			// The result is also kept in mRechargeSave_Result_Json. Only the returned value is
			// used in onPostExecute.
			mRechargeSave_Result_Json = mRechargeSaveManager.GetWithdrawals(withdrawalsMoney);
			return mRechargeSave_Result_Json;
		}
		
		@Override
		protected void onPostExecute(RechargeSave_Result_Json mRechargeSave_Result_Json) {
			// The loader is hidden before branching, so it clears on every outcome.
			loadingRel.setVisibility(View.GONE);
			if(mRechargeSave_Result_Json==null){
				Toast.makeText(Withdrawals.this, "网络异常！", Toast.LENGTH_SHORT).show();
			}else if(mRechargeSave_Result_Json.getErrcode().equals("0")){
				
				// errcode "0" is the success case. The whole result object goes along as a
				// Serializable extra.
				Intent inte = new Intent(Withdrawals.this, AuthenWebViewLod.class);
				inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				inte.putExtra("title", "提现");
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("mRechargeSave_Result_Json",mRechargeSave_Result_Json);
				inte.putExtras(mBundle);
				startActivity(inte);
				// Finishing here means Back from the next screen does not return to this form.
				finish();
			}else{
				Toast.makeText(Withdrawals.this, mRechargeSave_Result_Json.getErrmsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
