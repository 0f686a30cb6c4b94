/*
 * Shows the bank card bound to the user, choosing the screen state from a bind status string held
 * in DiagnosisPreference. With status "1" it fills the card view from stored preferences without
 * any network call. With status "0" or any unrecognised value it offers a bind button, and a tap
 * runs BankCardManager.SetBankCardManager on a background AsyncTask. A result with errcode "0" is
 * passed on, serialized, to AuthenWebViewLod, and this screen then closes. Status "2" and "3" only
 * show a message, with no click listener, so taps there do nothing.
 */
package com.elbeno.hsd.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talrolor.android.bankcard.service.BankCardManager;
import cn.talrolor.android.rechargesave.vo.RechargeSave_Result_Json;

import com.elbeno.hsd.R;
import com.elbeno.hsd.util.DiagnosisPreference;
import cn.bribedor.lazypig.uitil.MyApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的银行卡
 * */
public class MyBank extends Activity implements View.OnClickListener{
	TextView bank_sure, bank_sure_1;
	TextView bank_name, bank_card_number;
	LinearLayout bank_show;
	private TextView center_but;
	ImageView left_but;
	private TextView right_but;

	/**
	 * Obtained in onCreate before intt runs, so it exists by the time the bind task can start.
	 */
	BankCardManager mBankCardManager;
	/**
	 * Written by the background task as well as passed to onPostExecute; onPostExecute reads its
	 * own parameter, not this field.
	 */
	RechargeSave_Result_Json mRechargeSave_Result_Json;
	/**
	 * Overlay shown while the bind request runs and hidden in onPostExecute whether or not the
	 * request succeeded.
	 */
	RelativeLayout loadingRel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mybank);
		mBankCardManager = BankCardManager.get(this);
		MyApplication.getInstance().addActivity(this);
		intt();
	}

	/**
	 * Binds the title bar and card views, then shows exactly one of two layouts: bank_show with
	 * the card details, or the bank_sure texts.
	 */
	private void intt() {
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		right_but.setVisibility(View.VISIBLE);
		center_but.setText("我的银行卡");
		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);

		bank_sure = (TextView) findViewById(R.id.bank_sure);
		bank_sure_1 = (TextView) findViewById(R.id.bank_sure_1);
		bank_name = (TextView) findViewById(R.id.bank_name);
		bank_card_number = (TextView) findViewById(R.id.bank_card_number);
		bank_show = (LinearLayout) findViewById(R.id.bank_show);
		loadingRel = (RelativeLayout) findViewById(R.id.loadingRel);

		// Each branch reads the preference again; "0" and the final else branch are identical, so
		// an unknown or unexpected status still gets the bind button.
		if (DiagnosisPreference.geBindStatusDataByPreferenees(MyBank.this)
				.equals("0")) {
			// The click listener is attached only in the bind-button branches, so onClick can
			// receive bank_sure_1 only when binding is offered.
			bank_sure_1.setOnClickListener(this);
			bank_show.setVisibility(View.GONE);
			bank_sure.setVisibility(View.VISIBLE);
			bank_sure_1.setVisibility(View.VISIBLE);
			bank_sure_1
					.setBackgroundResource(R.drawable.clickselector);
			bank_sure_1.setText("马上绑卡");
		} else if (DiagnosisPreference.geBindStatusDataByPreferenees(
				MyBank.this).equals("2")) {
			bank_sure.setVisibility(View.VISIBLE);
			bank_show.setVisibility(View.GONE);
			bank_sure_1.setText("您已提交银行卡信息，系统审核中！");
			bank_sure_1.setVisibility(View.VISIBLE);
		} else if (DiagnosisPreference.geBindStatusDataByPreferenees(
				MyBank.this).equals("1")) {
			bank_sure.setVisibility(View.GONE);
			bank_sure_1.setVisibility(View.GONE);
			bank_show.setVisibility(View.VISIBLE);
			// Card details come from local preferences, so this branch needs no network request.
			Loding();
		} else if (DiagnosisPreference.geBindStatusDataByPreferenees(
				MyBank.this).equals("3")) {
			bank_show.setVisibility(View.GONE);
			bank_sure.setVisibility(View.VISIBLE);
			bank_sure_1.setVisibility(View.VISIBLE);
			bank_sure_1.setText("您已提交解除银行卡的申请，系统审核中！");
		} else {
			bank_sure_1.setOnClickListener(this);
			bank_show.setVisibility(View.GONE);
			bank_sure.setVisibility(View.VISIBLE);
			bank_sure_1.setVisibility(View.VISIBLE);
			bank_sure_1
					.setBackgroundResource(R.drawable.clickselector);
			bank_sure_1.setText("马上绑卡");
		}

	}

	@Override
	public void onClick(View v) {
		// Clicks on right_but also arrive here but match neither branch and are ignored.
		if (left_but == v) {
			this.finish();
		} else if (bank_sure_1 == v) {
			// The analytics event is best effort: if getPackageInfo or the report throws, the
			// exception is printed and the bind request below still runs.
			try {
	            Map<String, String> map_value = new HashMap<String, String>();
	            map_value.put("system", Build.MODEL);
	            map_value.put("versionName", this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName);
	            // The "uuid" value is the current time in milliseconds as a string, not a
	            // generated identifier.
	            map_value.put("uuid", System.currentTimeMillis() + "");
	            MobclickAgent.onEventValue(this, "bangka", map_value, 0);
			
			} catch (Exception e) {
				e.printStackTrace();
			}		
			
			// Shown before execute so the overlay covers the screen for the whole request.
			loadingRel.setVisibility(View.VISIBLE);
			getmBankCardSaveTask mBankCardSaveTask = new getmBankCardSaveTask();
			mBankCardSaveTask.execute();
		}
	}

	/**
	 * Sets the branch name and card number text from values already saved in DiagnosisPreference.
	 */
	void Loding() {
		bank_name.setText(DiagnosisPreference.getBranchDataByPreferenees(this));
		bank_card_number.setText(DiagnosisPreference
				.getCardIdDataByPreferenees(this));
	}

	private class getmBankCardSaveTask extends
			AsyncTask<String, String, RechargeSave_Result_Json> {

		@Override
		protected RechargeSave_Result_Json doInBackground(String... params) {
			// Runs off the UI thread, so it must not touch views; the result reaches the UI
			// through onPostExecute.
			mRechargeSave_Result_Json = mBankCardManager
					.SetBankCardManager();
			return mRechargeSave_Result_Json;
		}

		@Override
		protected void onPostExecute(
				RechargeSave_Result_Json mRechargeSave_Result_Json) {
			loadingRel.setVisibility(View.GONE);
			// A null result is treated as a network failure.
			if (mRechargeSave_Result_Json == null) {
				Toast.makeText(MyBank.this, "网络异常！", Toast.LENGTH_SHORT)
						.show();
			} else {
				if (mRechargeSave_Result_Json.getErrcode().equals("0")) {

					Intent inte = new Intent(MyBank.this,
							AuthenWebViewLod.class);
					// FLAG_ACTIVITY_CLEAR_TOP reuses an existing AuthenWebViewLod in the task, if
					// one exists, instead of stacking a new one.
					inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					inte.putExtra("title", "绑卡");
					Bundle mBundle = new Bundle();
					mBundle.putSerializable(
							"mRechargeSave_Result_Json",
							mRechargeSave_Result_Json);
					inte.putExtras(mBundle);
					startActivity(inte);
					// Finishing here removes the bind screen from the back stack once the web flow
					// has started.
					MyBank.this.finish();

				} else {
					Toast.makeText(MyBank.this,
							mRechargeSave_Result_Json.getErrmsg(),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

}
