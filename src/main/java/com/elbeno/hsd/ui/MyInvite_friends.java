/*
 * Shows the user's invitation summary: the avatar, three money totals and a list of referred
 * users. init binds the views, loads the avatar and calls getData. getData shows a loading overlay
 * and runs ReferrerManager.getReferrers on a background AsyncTask. When errcode is "0",
 * onPostExecute formats the totals to two decimals and fills the shared result list, which also
 * backs the list adapter. Any other result produces a toast.
 */
package com.elbeno.hsd.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talrolor.android.referre.service.ReferrerManager;
import cn.talrolor.android.referre.vo.Referrer;
import cn.talrolor.android.referre.vo.Referrer_Result_Json;

import com.elbeno.hsd.R;
import com.elbeno.hsd.adapter.ReferrerPackageAdapter;
import com.elbeno.hsd.util.DiagnosisPreference;
import cn.bribedor.lazypig.uitil.MyApplication;
import com.elbeno.hsd.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的邀请 邀请好友
 * */
public class MyInvite_friends extends Activity implements View.OnClickListener {

	TextView invite_friends_cumulativeCommission, invite_friends_commission,
	invite_friends_redamount, invite_friends_gone;
	ImageView left_but;
	private TextView center_but;
	private TextView right_but;
	private ListView lstv;

	CircleImageView invite_friends_red_user_icon;
	ReferrerPackageAdapter adapter;// 适配器
	ReferrerManager referrerManager;
	Referrer_Result_Json mReferrer_Result_Json;
	/**
	 * Created empty in onCreate before init, so onPostExecute can append to it; the adapter is
	 * built over this same list.
	 */
	List<Referrer> result;
	getReferrers_Task task;
	private Handler mHandler;
	RelativeLayout loadingRel;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinvite_friends);
		MyApplication.getInstance().addActivity(this);
		referrerManager = ReferrerManager.get(this);
		result = new ArrayList<Referrer>();
		init();
	}

	public void init() {
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		center_but.setText("我的邀请");

		invite_friends_cumulativeCommission = (TextView) findViewById(R.id.invite_friends_cumulativeCommission);
		invite_friends_commission = (TextView) findViewById(R.id.invite_friends_commission);
		invite_friends_redamount = (TextView) findViewById(R.id.invite_friends_redamount);

		invite_friends_red_user_icon = (CircleImageView) findViewById(R.id.invite_friends_red_user_icon);

		invite_friends_gone = (TextView) findViewById(R.id.invite_friends_gone);
		loadingRel = (RelativeLayout) findViewById(R.id.loadingRel);
		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);

		lstv = (ListView) findViewById(R.id.invite_friends_lstv);

		// Created on the main thread, but no code here posts to it.
		mHandler = new Handler();
		loadingRel = (RelativeLayout) findViewById(R.id.loadingRel);

		// An empty favicon string falls back to the bundled default image; any other value is
		// handed to ImageLoader to fetch and display.
		if (DiagnosisPreference.getFaviconDataByPreferenees(
				MyInvite_friends.this).isEmpty()) {
			invite_friends_red_user_icon.setImageResource(R.drawable.mrtx_2);
		} else {
			ImageLoader.getInstance().displayImage(
					DiagnosisPreference
							.getFaviconDataByPreferenees(MyInvite_friends.this),
							invite_friends_red_user_icon);
		}
		getData();
	}

	@Override
	public void onClick(View v) {
		if (left_but == v) {
			this.finish();
		}
	}

	/**
	 * Must run after loadingRel is bound, since it makes the overlay visible before starting the
	 * task.
	 */
	public void getData() {
		loadingRel.setVisibility(View.VISIBLE);
		task = new getReferrers_Task();
		task.execute();
	}

	private class getReferrers_Task extends
			AsyncTask<String, String, Referrer_Result_Json> {

		@Override
		protected Referrer_Result_Json doInBackground(String... params) {
			// Runs off the UI thread; the response is also kept in the activity field, while
			// onPostExecute uses its own parameter.
			mReferrer_Result_Json = referrerManager.getReferrers();

			return mReferrer_Result_Json;
		}

		@Override
		protected void onPostExecute(Referrer_Result_Json mReferrer_Result_Json) {
			// Hidden first so the overlay goes away on failure as well as on success.
			loadingRel.setVisibility(View.GONE);
			if (mReferrer_Result_Json == null) {
				Toast.makeText(MyInvite_friends.this, "网络异常！",
						Toast.LENGTH_SHORT).show();
			} else {
				if (mReferrer_Result_Json.getErrcode().equals("0")) {
					// Appends rather than replaces, so a second call to getData would add the
					// referrers again.
					result.addAll(mReferrer_Result_Json.getReferrers());
					// "#0.00" always keeps two decimals and at least one integer digit, so "12.5"
					// becomes "12.50" and "0.456" becomes "0.46"; each amount string must parse as
					// a Double.
					DecimalFormat decimalFormat = new DecimalFormat("#0.00");
					invite_friends_cumulativeCommission
							.setText(decimalFormat
									.format(Double.valueOf(mReferrer_Result_Json
											.getCumulativeCommission())));
					invite_friends_redamount.setText(decimalFormat
							.format(Double.valueOf(mReferrer_Result_Json
									.getCumulativeRedEnvelope())));
					invite_friends_commission.setText(decimalFormat
							.format(Double.valueOf(mReferrer_Result_Json
									.getMonthCommission())));
					// An empty referrer list shows the invite_friends_gone text and leaves the
					// list hidden.
					if (result.size() < 1) {
						invite_friends_gone.setVisibility(View.VISIBLE);
					} else {
						invite_friends_gone.setVisibility(View.GONE);
						lstv.setVisibility(View.VISIBLE);
					// The adapter is created only when there is data, so the list view has no
					// adapter for an empty result.
					adapter = new ReferrerPackageAdapter(MyInvite_friends.this,result);
					lstv.setAdapter(adapter);
					}
				} else {
					Toast.makeText(MyInvite_friends.this, mReferrer_Result_Json.getErrmsg(),
							Toast.LENGTH_SHORT).show();
				}
			}

		}

	}
}
