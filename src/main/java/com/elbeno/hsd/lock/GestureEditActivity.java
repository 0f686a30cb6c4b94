/*
 * Lets the user set a gesture password by drawing the same pattern twice on a nine-point grid. A
 * GestureContentView in edit mode reports each finished pattern to the callback here. The first
 * valid pattern is remembered and the next one is compared against it. On a match, the pattern is
 * saved and the gesture switch is stored as "1" in DiagnosisPreference before the screen closes.
 * After a mismatch, the first pattern is kept, so only the confirmation needs redrawing.
 */
package com.elbeno.hsd.lock;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elbeno.hsd.R;
import com.elbeno.hsd.lock.widget.GestureContentView;
import com.elbeno.hsd.lock.widget.GestureDrawline;
import com.elbeno.hsd.util.DiagnosisPreference;

/**
 * 设置手势密码：绘制两次一致后保存并开启
 */
public class GestureEditActivity extends Activity implements View.OnClickListener {
	private TextView center_but;// 标题
	ImageView left_but;
	private TextView mTextTip;
	private FrameLayout mGestureContainer;
	private GestureContentView mGestureContentView;
	/**
	 * Stays true until a first pattern of at least four points has been accepted.
	 */
	private boolean mIsFirstInput = true;
	private String mFirstPassword = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_edit);
		setUpViews();
	}

	private void setUpViews() {
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		center_but.setText("设置手势密码");
		left_but.setOnClickListener(this);
		mTextTip = (TextView) findViewById(R.id.text_tip);
		mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
		// 初始化一个显示各个点的viewGroup
		mGestureContentView = new GestureContentView(this, false, "",
				new GestureDrawline.GestureCallBack() {
					@Override
					public void onGestureCodeInput(String inputCode) {
						// Each touched point adds one digit, so the length is the point count;
						// "1235" is four points. Returning before mIsFirstInput is cleared means a
						// too-short first drawing is not taken as the first pattern.
						if (inputCode.length() < 4) {
							mTextTip.setText(Html.fromHtml("<font color='#FF4400'>最少链接4个点, 请重新输入</font>"));
							mGestureContentView.clearDrawlineState(0L);
							return;
						}
						if (mIsFirstInput) {
							mFirstPassword = inputCode;
							mTextTip.setText("再次绘制解锁图案");
							// A zero delay resets the grid as soon as the posted reset runs, with
							// no red error display.
							mGestureContentView.clearDrawlineState(0L);
						} else {
							if (inputCode.equals(mFirstPassword)) {
								Toast.makeText(GestureEditActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
								mGestureContentView.clearDrawlineState(0L);
								// The pattern and the switch are saved before finish, so the next
								// screen can read both.
								DiagnosisPreference.saveGesture_password(GestureEditActivity.this, inputCode);
								DiagnosisPreference.saveSwich_password(GestureEditActivity.this, "1");
								GestureEditActivity.this.finish();
							} else {
								mTextTip.setText(Html.fromHtml("<font color='#FF4400'>与上一次绘制不一致，请重新绘制</font>"));
								// 左右移动动画
								Animation shakeAnimation = AnimationUtils.loadAnimation(GestureEditActivity.this, R.anim.shake);
								mTextTip.startAnimation(shakeAnimation);
								// 保持绘制的线，1.3秒后清除
								mGestureContentView.clearDrawlineState(1300L);
							}
						}
						// Reached after the first valid pattern and after a mismatch; in both
						// cases the next drawing is compared against mFirstPassword.
						mIsFirstInput = false;
					}

					@Override
					public void checkedSuccess() {
					}

					@Override
					public void checkedFail() {
					}
				});
		// 设置手势解锁显示到哪个布局里面
		mGestureContentView.setParentView(mGestureContainer);
	}

	@Override
	public void onClick(View v) {
		// The back button only closes this screen; nothing is saved unless both drawings matched.
		if (left_but == v) {
			finish();
		}
	}
}
