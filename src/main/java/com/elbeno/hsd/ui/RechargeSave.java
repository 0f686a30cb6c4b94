/*
 * Collects a top-up amount, keeps the text field to a money format as the user types, and on the
 * confirm tap logs an analytics event and sends the amount in the background. The entered amount
 * is kept in the rechargeMoney field, which the click handler writes and the background task
 * reads. A loading overlay covers the request. A result whose error code is "0" opens
 * AuthenWebViewLod with that result and closes this screen; otherwise a toast shows the error.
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

import java.util.HashMap;
import java.util.Map;

public class RechargeSave extends Activity implements View.OnClickListener{
	//构建顶部
	private TextView center_but;
	private TextView right_but;
	ImageView left_but;
	//充值按钮
	LinearLayout rechargesave_butt;
	//充值金额
	EditText rechargesave_Money;
	RelativeLayout loadingRel;
	//充值金额 接口
	RechargeSaveManager  mRechargeSaveManager;
	RechargeSave_Result_Json mRechargeSave_Result_Json;
	/**
	 * Set by onClick just before the task starts, so the task sends the value read at tap time.
	 */
	String rechargeMoney;//充值
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rechargesave);
		MyApplication.getInstance().addActivity(this);
		mRechargeSaveManager=RechargeSaveManager.get(this);
		intt();
	}
	private void intt(){
		center_but=(TextView)findViewById(R.id.center_but);
		left_but=(ImageView)findViewById(R.id.left_but);
		right_but=(TextView)findViewById(R.id.right_but);
		center_but.setText("充值");
		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);
		rechargesave_Money=(EditText)findViewById(R.id.rechargesave_Money);
		loadingRel=(RelativeLayout)findViewById(R.id.loadingRel);
		rechargesave_butt=(LinearLayout)findViewById(R.id.rechargesave_butt);
		rechargesave_butt.setOnClickListener(this);
		//限制金额格式：最多两位小数，补全前导0，去掉多余的前导0
		rechargesave_Money.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.toString().contains(".")) {
					// Cuts input to two decimals, e.g. "12.345": the dot is at 2, 6-1-2=3>2, so
					// the text becomes the first 5 chars "12.34" and the cursor moves to the end.
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString().subSequence(0,
								s.toString().indexOf(".") + 3);
						rechargesave_Money.setText(s);
						rechargesave_Money.setSelection(s.length());
					}
				}
				// A lone "." becomes "0.", with the cursor after the dot at index 2.
				if (s.toString().trim().substring(0).equals(".")) {
					s = "0" + s;
					rechargesave_Money.setText(s);
					rechargesave_Money.setSelection(2);
				}

				// A leading 0 followed by anything but a dot collapses to "0", so "05" becomes
				// "0"; "0.5" is left alone.
				if (s.toString().startsWith("0")
						&& s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						// setText fires this watcher again on the new text, so the return stops
						// further checks on the stale value.
						rechargesave_Money.setText(s.subSequence(0, 1));
						rechargesave_Money.setSelection(1);
						return;
					}
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable editable) {
			}
		});
	}
	@Override
	public void onClick(View v) {
		if(left_but==v){
			finish();
		}else if(rechargesave_butt==v){
			//开始充值
			rechargeMoney=rechargesave_Money.getText().toString().trim();//获取充值
			// Only emptiness is checked here; the text is sent as typed, after trimming.
			if(rechargeMoney.isEmpty()){
				Toast.makeText(this, "请输入充值金额", Toast.LENGTH_SHORT).show();
			}else{
				//统计事件 系统版本
				try {
					Map<String, String> map_value = new HashMap<String, String>();
					map_value.put("system", Build.MODEL);
					map_value.put("versionName",getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
					map_value.put("Money", rechargeMoney + "");
					map_value.put("uuid", System.currentTimeMillis() + "");
					MobclickAgent.onEventValue(RechargeSave.this, "chongzhi",map_value, 0);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Shown here and hidden again in onPostExecute, whatever the result.
				loadingRel.setVisibility(View.VISIBLE);
				getRechargeSaveTask task = new getRechargeSaveTask();
				task.execute();
			}
		}
	}
	//充值
	private class getRechargeSaveTask extends AsyncTask<String, String, RechargeSave_Result_Json> {
		public getRechargeSaveTask() {
		}
		@Override
		protected RechargeSave_Result_Json doInBackground(String... params) {
			// Runs off the UI thread; the result is also kept in the activity field.
			mRechargeSave_Result_Json=mRechargeSaveManager.GetRechargeSave(rechargeMoney);
			return mRechargeSave_Result_Json;
		}
		@Override
		protected void onPostExecute(RechargeSave_Result_Json result) {
			loadingRel.setVisibility(View.GONE);
			// A null response is shown to the user as a network error.
			if(result==null){
				Toast.makeText(RechargeSave.this, "网络异常！",Toast.LENGTH_SHORT).show();
			}else{
				if(result.getErrcode().equals("0")){
					Intent inte=new Intent(RechargeSave.this,AuthenWebViewLod.class);
					// The whole result goes to the next screen as a Serializable extra, and this
					// screen then finishes.
					inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					inte.putExtra("title", "充值");
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("mRechargeSave_Result_Json", result);
					inte.putExtras(mBundle);
					startActivity(inte);
					finish();
				}else {
					Toast.makeText(RechargeSave.this, result.getErrmsg(), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
