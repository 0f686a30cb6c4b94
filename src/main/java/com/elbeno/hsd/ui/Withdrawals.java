/*
 * Withdrawal screen. It shows the available balance passed in by the caller, limits the amount
 * field to a plain decimal with at most two places, and checks the amount against 1 and the
 * balance. It then logs an analytics event and submits the amount in a background task. If the
 * server accepts the request, the result is passed on to AuthenWebViewLod and this screen closes.
 */
package com.elbeno.hsd.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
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

import cn.talrolor.android.rechargesave.service.RechargeSaveManager;
import cn.talrolor.android.rechargesave.vo.RechargeSave_Result_Json;

import com.elbeno.hsd.R;
import cn.bribedor.lazypig.uitil.MyApplication;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 提现页面
 *
 */
public class Withdrawals extends Activity implements View.OnClickListener{
	private TextView center_but;
	ImageView left_but;
	private TextView right_but;
	RechargeSaveManager mRechargeSaveManager;
	String withdrawalsMoney;
	/**
	 * Available balance, set from the launching intent; it is the upper limit for a withdrawal.
	 */
	Double k_Money=0.00;
	EditText withdrawals_Money;
	RechargeSave_Result_Json mRechargeSave_Result_Json;
	RelativeLayout loadingRel;
	LinearLayout withdrawals_butt;
	private TextView withdrawals_mark;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.withdrawals);
		MyApplication.getInstance().addActivity(this);
		mRechargeSaveManager=RechargeSaveManager.get(this);
		intt();
	}
	private void intt(){
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		center_but.setText("提现");
		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);
		withdrawals_Money=(EditText)findViewById(R.id.withdrawals_Money);
		loadingRel = (RelativeLayout) findViewById(R.id.loadingRel);
		withdrawals_butt=(LinearLayout)findViewById(R.id.withdrawals_butt);
		withdrawals_butt.setOnClickListener(this);
		withdrawals_mark=(TextView)findViewById(R.id.withdrawals_mark);//标记
		// Requires the "keyongyue" extra to be a numeric string; a missing or non-numeric extra
		// makes Double.valueOf throw.
		k_Money=Double.valueOf(getIntent().getStringExtra("keyongyue"));
		// Always two decimals, so a balance of 5 shows as "5.00".
		DecimalFormat decimalFormat=new DecimalFormat("#0.00");
		withdrawals_mark.setText("账户金额  "+decimalFormat.format(k_Money)+"元，注： 当天充值金额24小时后方可提现,每次提现金额不少于1元!");
		withdrawals_Money.addTextChangedListener(new TextWatcher() {  
			public void onTextChanged(CharSequence s, int start, int before,  
					int count) {  
				if(s.toString().contains(".")) {  
					// Cuts the text to two digits after the point. For "12.345" the point is at
					// index 2 and 6 − 1 − 2 = 3 > 2, so the text becomes "12.34" with the cursor
					// at the end.
					if(s.length() - 1 - s.toString().indexOf(".") > 2) {  
						s = s.toString().subSequence(0,   
								s.toString().indexOf(".") + 3);  
						withdrawals_Money.setText(s);  
						withdrawals_Money.setSelection(s.length());  
					}  
				}  
				// A lone "." becomes "0." with the cursor after the point.
				if(s.toString().trim().substring(0).equals(".")) {  
					s = "0" + s;  
					withdrawals_Money.setText(s);  
					withdrawals_Money.setSelection(2);  
				}  
				// A leading zero may only be followed by a point. "05" is reset to "0", while
				// "0.5" is kept.
				if(s.toString().startsWith("0")  
						&& s.toString().trim().length() > 1) {  
					if(!s.toString().substring(1, 2).equals(".")) {  
						withdrawals_Money.setText(s.subSequence(0, 1));  
						withdrawals_Money.setSelection(1);  
						return;  
					}  
				}  
			}  
			public void beforeTextChanged(CharSequence s, int start, int count,  
					int after) {  
			}  
			public void afterTextChanged(Editable s) {    
			}  
		});  
	}
	@Override
	public void onClick(View v) {
		if(left_but == v){////返回初始
			finish();
		}else if(withdrawals_butt==v){
			withdrawalsMoney=withdrawals_Money.getText().toString().trim();
			if(withdrawalsMoney.isEmpty()){
				Toast.makeText(Withdrawals.this, "请输入提现金额", Toast.LENGTH_SHORT).show();
			}else{
				// Non-empty text here is digits with at most one point, such as "0." or "12.5",
				// which Double.valueOf accepts.
				Double Money=Double.valueOf(withdrawalsMoney);
				// Accepts only amounts from 1 to the balance inclusive. With a balance of 50, 0.5
				// and 60 are rejected and 20 is accepted.
				if(!(1<=Money&&Money<=k_Money)){
					Toast.makeText(Withdrawals.this, "提现金额不能大于"+k_Money+"元, 不能小于1.00",Toast.LENGTH_SHORT).show();
				}else{
					// Analytics failures, including a failed package lookup, are caught so the
					// withdrawal is still submitted.
					try {
						Map<String, String> map_value = new HashMap<String, String>();
						map_value.put("system", android.os.Build.MODEL);
						map_value.put("versionName", this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName);
						map_value.put("Money",""+Money);
						// The current time in milliseconds is sent as the event's uuid.
						map_value.put("uuid", System.currentTimeMillis()+"");
						MobclickAgent.onEventValue(this,"tixian", map_value,0);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The overlay stays visible until onPostExecute hides it.
					loadingRel.setVisibility(View.VISIBLE);
					getRechargeSaveTask task = new getRechargeSaveTask();
					task.execute();
				}
			}
		}
	}	
	/**
	 * 异步提交提现金额
	 *获取提现结果
	 */
	private class  getRechargeSaveTask extends AsyncTask<String, String, RechargeSave_Result_Json>{
		@Override
		protected RechargeSave_Result_Json doInBackground(String... params) {
			// Sends the trimmed text as typed, not the parsed Double.
			mRechargeSave_Result_Json=mRechargeSaveManager.GetWithdrawals(withdrawalsMoney);
			return mRechargeSave_Result_Json;
		}
		@Override
		protected void onPostExecute(RechargeSave_Result_Json mRechargeSave_Result_Json) {
			loadingRel.setVisibility(View.GONE);
			if(mRechargeSave_Result_Json==null){
				Toast.makeText(Withdrawals.this, "网络异常！", Toast.LENGTH_SHORT).show();
			}else if(mRechargeSave_Result_Json.getErrcode().equals("0")){
				Intent inte = new Intent(Withdrawals.this,AuthenWebViewLod.class);
				inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				inte.putExtra("title","提现");
				Bundle mBundle=new Bundle();
				mBundle.putSerializable("mRechargeSave_Result_Json", mRechargeSave_Result_Json);
				inte.putExtras(mBundle);
				startActivity(inte);
				Withdrawals.this.finish();
			}else{
				Toast.makeText(Withdrawals.this, mRechargeSave_Result_Json.getErrmsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
