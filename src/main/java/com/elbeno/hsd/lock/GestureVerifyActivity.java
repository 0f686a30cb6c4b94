/*
 * Shows a gesture pad that checks the drawn pattern against the gesture password stored in
 * DiagnosisPreference. The "Gesture_type" intent extra picks the mode: null or empty means
 * unlock-to-login, "1" turns the gesture lock off and "2" turns it on. On a match the activity
 * either opens MainActivity or saves the switch flag and closes. Each mismatch is counted, and the
 * third one sends the user to Registration with a login_type that depends on the mode.
 */
package com.elbeno.hsd.lock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbeno.hsd.R;
import com.elbeno.hsd.lock.widget.GestureContentView;
import com.elbeno.hsd.lock.widget.GestureDrawline;
import com.elbeno.hsd.ui.MainActivity;
import com.elbeno.hsd.ui.Registration;
import com.elbeno.hsd.util.DiagnosisPreference;

public class GestureVerifyActivity extends Activity implements View.OnClickListener {

	public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";

	public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";

	private long mExitTime = 0;

	private String mParamPhoneNumber;

	private int mParamIntentCode;

	private RelativeLayout mTopLayout;

	private ImageView mImgUserLogo;

	private TextView mTextPhoneNumber;

	private FrameLayout mGestureContainer;

	private GestureContentView mGestureContentView;

	private TextView mTextTip;

	private TextView mTextForget;

	private TextView mTextOther;

	private TextView mTextCancel;

	private TextView center_but;// 标题

	private TextView right_but;

	/**
	 * Back arrow, shown only in the off and on modes.
	 */
	ImageView left_but;

	/**
	 * Overwritten in setUpViews by the intent extra, so it can become null; the mode checks test
	 * for both null and empty.
	 */
	String Gesture_type = "";// 关闭1，开启2，为空时为解锁登录

	/**
	 * Failed attempts in this activity instance; it is not reset on success, and reaching 3 leaves
	 * the screen.
	 */
	int pwd_sum = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_verify);

		// Order matters: setUpListeners attaches to views that setUpViews looks up.
		ObtainExtraData();
		setUpViews();
		setUpListeners();
	}

	private void ObtainExtraData() {
		mParamPhoneNumber = getIntent().getStringExtra(PARAM_PHONE_NUMBER);
		mParamIntentCode = getIntent().getIntExtra(PARAM_INTENT_CODE, 0);
	}

	private void setUpViews() {
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		left_but.setVisibility(View.GONE);
		center_but.setText("手势解锁");
		mTextTip = (TextView) findViewById(R.id.text_tip);

		mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);

		mTextOther = (TextView) findViewById(R.id.text_other_account);

		Gesture_type = getIntent().getStringExtra("Gesture_type");
		if (Gesture_type == null || Gesture_type.length() == 0) {
		} else {
			if (Gesture_type.equals("1")) {
				center_but.setText("关闭手势");
			} else if (Gesture_type.equals("2")) {
				center_but.setText("开启手势");
			}

			// In the off and on modes, the other-account link is hidden and the back arrow is
			// shown so the user can cancel instead.
			mTextOther.setVisibility(View.GONE);
			left_but.setVisibility(View.VISIBLE);
		}

		// 创建解锁手势键盘
		mGestureContentView = new GestureContentView(this, true,
				DiagnosisPreference.getGesture_password_ByPreferenees(this),
				new GestureDrawline.GestureCallBack() {

					@Override
					public void onGestureCodeInput(String inputCode) {

					}

					@Override
					public void checkedSuccess() {
						// 清除手势绘制键盘上得状态
						mGestureContentView.clearDrawlineState(0L);
						if (Gesture_type == null || Gesture_type.length() == 0) {
							Intent mainIntent = new Intent(
									GestureVerifyActivity.this, MainActivity.class);
							// If MainActivity is already in the task, CLEAR_TOP closes the
							// activities stacked above it instead of adding another copy.
							mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(mainIntent);
							finish();

						} else {
							if (Gesture_type.equals("1")) {//关闭手势
								// finish only schedules the close, so the save below still runs in
								// this callback.
								GestureVerifyActivity.this.finish();

								// "0" is stored as the switch value when turning the lock off, and
								// "1" when turning it on.
								DiagnosisPreference.saveSwich_password(
										GestureVerifyActivity.this, "0");

							} else if (Gesture_type.equals("2")) {//开启手势
								Log.e("Gesture_type--->", "Gesture_type-->"
										+ Gesture_type);
								GestureVerifyActivity.this.finish();

								DiagnosisPreference.saveSwich_password(
										GestureVerifyActivity.this, "1");

							}
						}

					}

					@Override
					public void checkedFail() {
						pwd_sum += 1;
						// 1.3秒后清除手势绘制键盘上得状态
						mGestureContentView.clearDrawlineState(1300L);
						mTextTip.setVisibility(View.VISIBLE);
						// Remaining attempts shown are 3 minus failures: after the first miss
						// pwd_sum is 1 and the tip shows 2; the third miss shows 0 and then
						// leaves.
						mTextTip.setText(Html
								.fromHtml("<font color='#FF4400'>密码错误,您还可以输入"
										+ (3 - pwd_sum) + "次</font>"));

						// 左右移动动画
						Animation shakeAnimation = AnimationUtils
								.loadAnimation(GestureVerifyActivity.this,
										R.anim.shake);
						mTextTip.startAnimation(shakeAnimation);
						if (pwd_sum >= 3) {
							Log.e("pwd_sum------------->", "pwd_sum------------>"
									+ pwd_sum);
							// Unlock-to-login mode sends login_type "5" to Registration.
							if (Gesture_type == "" || Gesture_type == null) {

								Intent mainIntent = new Intent(
										GestureVerifyActivity.this,
										Registration.class);
								mainIntent
										.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								mainIntent.putExtra("login_type", "5");

								startActivity(mainIntent);
								finish();

							} else {
								// Failing while turning the lock on sends login_type "4", the same
								// value the other-account link uses; failing while turning it off
								// sends "5".
								if (Gesture_type.equals("2")) {//开启手势
									Intent mainIntent = new Intent(
											GestureVerifyActivity.this,
											Registration.class);
									mainIntent
											.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									mainIntent.putExtra("login_type", "4");

									startActivity(mainIntent);
									finish();

								} else {
									Intent mainIntent = new Intent(
											GestureVerifyActivity.this,
											Registration.class);
									mainIntent
											.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									mainIntent.putExtra("login_type", "5");

									startActivity(mainIntent);
									finish();
								}
							}
						}
					}
				});
		// 设置手势解锁显示到哪个布局里面
		mGestureContentView.setParentView(mGestureContainer);

	}

	private void setUpListeners() {
		left_but.setOnClickListener(this);
		mTextOther.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the back arrow and the other-account link are registered with this listener.
		switch (v.getId()) {
		case R.id.left_but:
			// Closing here saves nothing, so the stored switch value is left as it was.
			finish();
			break;
		case R.id.text_other_account:// 其他账户登录
			Intent mainIntent = new Intent(GestureVerifyActivity.this,
					Registration.class);
			mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mainIntent.putExtra("login_type", "4");

			startActivity(mainIntent);
			finish();
			break;
		}
	}
}
