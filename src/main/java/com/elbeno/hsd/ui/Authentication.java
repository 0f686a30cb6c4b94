/*
 * Lets the user submit a real name and ID number for identity verification, or shows the stored
 * ones when the saved status is "1". onCreate gets the authentication manager and calls intt,
 * which wires up the views and picks which panel to show. Tapping the apply view checks the name
 * length, the ID's shape and its birth date, logs an analytics event, hides the keyboard and
 * starts AuthenTask. AuthenTask calls the manager off the main thread using the trimmed values
 * held in Idcard and truename. On error code "0" the result is passed to AuthenWebViewLod and this
 * screen closes.
 */
package com.elbeno.hsd.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talrolor.android.authentication.service.AuthenticationManager;
import cn.talrolor.android.rechargesave.vo.RechargeSave_Result_Json;

import com.elbeno.hsd.R;
import com.elbeno.hsd.util.DiagnosisPreference;
import cn.bribedor.lazypig.uitil.MyApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Authentication extends Activity implements View.OnClickListener {

	ImageView left_but;
	TextView appy_sure;
	private TextView center_but, right_but;
	TextView true_name, setting_idcard_number;
	EditText Authen_trueName_input, Authen_Idcard_input;
	LinearLayout Authen_input, Authen_true;
	AuthenticationManager mAuthenticationManager;
	RechargeSave_Result_Json mRechargeSave_Result_Json;
	/**
	 * Set in onClick just before AuthenTask is started and read by doInBackground, so they must be
	 * assigned before execute is called.
	 */
	String Idcard, truename;
	RelativeLayout loadingRel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.authentication);
		MyApplication.getInstance().addActivity(this);
		mAuthenticationManager = AuthenticationManager.get(this);
		intt();
	}

	private void intt() {
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		right_but.setVisibility(View.VISIBLE);
		center_but.setText("实名认证");
		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);

		appy_sure = (TextView) findViewById(R.id.appy_sure);
		true_name = (TextView) findViewById(R.id.true_name);
		setting_idcard_number = (TextView) findViewById(R.id.setting_idcard_number);
		Authen_true = (LinearLayout) findViewById(R.id.Authen_true);
		appy_sure.setOnClickListener(this);

		Authen_input = (LinearLayout) findViewById(R.id.Authen_input);
		Authen_trueName_input = (EditText) findViewById(R.id.Authen_trueName_input);
		Authen_Idcard_input = (EditText) findViewById(R.id.Authen_Idcard_input);

		loadingRel = (RelativeLayout) findViewById(R.id.loadingRel);

		// Status "1" shows the stored name and ID read-only and hides the input panel and apply
		// button; any other value, including the empty string written by IndexPage.clearData,
		// shows the form.
		if (DiagnosisPreference.getStatusDataByPreferenees(this).equals("1")) {
			Loding();
			Authen_input.setVisibility(View.GONE);
			appy_sure.setVisibility(View.GONE);
			Authen_true.setVisibility(View.VISIBLE);
		} else {
			Authen_input.setVisibility(View.VISIBLE);
			appy_sure.setVisibility(View.VISIBLE);
			Authen_true.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		if (left_but == v) {
			finish();
		} else if (appy_sure == v) {
			truename = Authen_trueName_input.getText().toString().trim();
			Idcard = Authen_Idcard_input.getText().toString().trim();

			// The length check already covers the empty case, so any name shorter than two
			// characters after trimming, such as a single character, is rejected.
			if (truename.isEmpty() || truename.length() < 2) {
				Toast.makeText(this, "您的输入的真实姓名！", Toast.LENGTH_SHORT).show();
			} else {
				if (Idcard.isEmpty()) {
					Toast.makeText(this, "身份证号不可为空", Toast.LENGTH_SHORT).show();

				} else {
					// matches() needs the whole string to fit, so only 15 or 18 characters pass:
					// all digits except that the last may be a letter, e.g. 17 digits followed by
					// X.
					Pattern idNumPattern = Pattern
							.compile("(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])");
					// 通过Pattern获得Matcher
					Matcher idNumMatcher = idNumPattern.matcher(Idcard);
					if (idNumMatcher.matches()) {
						// 身份证出生日期验证正则表达式
						Pattern birthDatePattern = Pattern
								.compile(Idcard.length() == 15 ? "\\d{6}(\\d{2})(\\d{2})(\\d{2}).*"
										: "\\d{6}(\\d{4})(\\d{2})(\\d{2}).*");
						Matcher birthDateMather = birthDatePattern
								.matcher(Idcard);
						// 通过Pattern获得Matcher
						if (birthDateMather.find()) {
							// Two-digit years get 1900 added, so "85" becomes 1985. Only ranges
							// are checked, so a day such as 31 in month 02 still passes.
							int year = Integer.parseInt(birthDateMather.group(1))
									+ (Idcard.length() == 15 ? 1900 : 0);
							int month = Integer.parseInt(birthDateMather
									.group(2));
							int date = Integer.parseInt(birthDateMather
									.group(3));
							if (year < 1900 || month == 0 || month > 12
									|| date == 0 || date > 31) {

								Toast.makeText(this, "您的输入的身份证信息有误请重新输入！",
										Toast.LENGTH_SHORT).show();
							} else {
								// Analytics failures, including the package version lookup, are
								// caught and printed so they never stop the submission.
								try {
									Map<String, String> map_value = new HashMap<String, String>();
									map_value.put("system", android.os.Build.MODEL);// 系统
									map_value
											.put("versionName",
													getPackageManager()
															.getPackageInfo(
																	getPackageName(),
																	0).versionName);// 版本号
									// The uuid value is just the current time in milliseconds as a
									// string.
									map_value
											.put("uuid",
													new StringBuilder(
															String.valueOf(System
																	.currentTimeMillis()))
															.toString());// 当前时间

									MobclickAgent.onEventValue(this, "renzheng",
											map_value, 0);
								} catch (Exception e) {
									e.printStackTrace();
								}

								InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
								// 隐藏软键盘
								imm.hideSoftInputFromWindow(getCurrentFocus()
										.getWindowToken(),
										InputMethodManager.HIDE_NOT_ALWAYS);
								// The loading overlay stays visible until onPostExecute hides it.
								AuthenTask mAuthenTask = new AuthenTask();
								mAuthenTask.execute();
								loadingRel.setVisibility(View.VISIBLE);
							}

						}

					} else {
						Toast.makeText(this, "您的输入的身份证信息有误请重新输入！",
								Toast.LENGTH_SHORT).show();
						Authen_Idcard_input.setText("");
					}

				}

			}
		}

	}

	private class AuthenTask extends AsyncTask<String, String, RechargeSave_Result_Json> {

		@Override
		protected RechargeSave_Result_Json doInBackground(String... params) {
			// Runs on a background thread; the result is also kept in the activity field.
			mRechargeSave_Result_Json = mAuthenticationManager
					.ApplyAuthentication(Idcard, truename);

			return mRechargeSave_Result_Json;
		}

		@Override
		protected void onPostExecute(
				RechargeSave_Result_Json mRechargeSave_Result_Json) {
			right_but.setFocusable(true);
			loadingRel.setVisibility(View.GONE);
			// A null result is treated as a network failure; the form stays so the user can retry.
			if (mRechargeSave_Result_Json == null) {
				Toast.makeText(Authentication.this, "网络异常！",
						Toast.LENGTH_SHORT).show();
			} else {
				// On success the server message is shown and the whole result is serialized into
				// the intent bundle. finish() then removes this screen, so Back does not return to
				// the form.
				if (mRechargeSave_Result_Json.getErrcode().equals("0")) {
					Toast.makeText(Authentication.this,
							mRechargeSave_Result_Json.getErrmsg(),
							Toast.LENGTH_SHORT).show();

					Intent inte = new Intent(Authentication.this, AuthenWebViewLod.class);
					inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					inte.putExtra("title", "实名认证");
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("mRechargeSave_Result_Json",
							mRechargeSave_Result_Json);
					inte.putExtras(mBundle);
					startActivity(inte);
					finish();
				} else {
					// Any other error code only shows the server's message and leaves the input in
					// place.
					Toast.makeText(Authentication.this,
							mRechargeSave_Result_Json.getErrmsg(),
							Toast.LENGTH_SHORT).show();
				}
			}

		}
	}

	/**
	 * Fills the read-only panel from preferences; intt calls it only when the status is "1".
	 */
	private void Loding() {
		true_name.setText(DiagnosisPreference
				.gettrueNameDataByPreferenees(this));
		setting_idcard_number.setText(DiagnosisPreference
				.getIdNumberDataByPreferenees(this));

	}

}
