/*
 * Screen that takes a phone number plus a typed copy of a random code shown on screen, then asks
 * MissPwd_Manager for a verification code on a background AsyncTask. On an errcode of "0" it opens
 * WJ_Verify_phone_act with the number. The number is stored in Moble_Number on the main thread
 * before the task starts, and the task reads it from there.
 */
package cn.bribedor.lazypig.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.uitil.MyApplication;
import cn.bribedor.lazypig.uitil.Utils;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.wjmisspwd.service.MissPwd_Manager;
import com.bribedor.lazypig.cn.wjmisspwd.vo.MissPwd_result_vo;

public class WJ_Register_act extends Activity implements View.OnClickListener {
	/**
	 * Set in onCreate to the most recently created instance, so other code can reach this screen
	 * statically.
	 */
	public static WJ_Register_act WJ_ = null;
	ImageView left_but;
	TextView right_but;
	TextView center_but;
	EditText 忘记密码手机号;
	TextView 下一步;
	TextView 直接登录;
	EditText 验证图形验证;
	TextView 图形验证码;
	MissPwd_Manager mMissPwd_Manager;
	MissPwd_result_vo mMissPwd_result_vo;
	/**
	 * Filled from 忘记密码手机号 on each tap of 下一步 that passes the fast-click check; the task sends this
	 * value and forwards it in the Intent.
	 */
	String Moble_Number = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wj_register_act);
		// Adds this screen to MyApplication's activity list.
		MyApplication.getInstance().addActivity(this);
		WJ_ = this;
		mMissPwd_Manager = new MissPwd_Manager(WJ_Register_act.this);
		view();
	}

	private void view() {
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		忘记密码手机号 = (EditText) findViewById(R.id.忘记密码手机号);
		下一步 = (TextView) findViewById(R.id.下一步);
		直接登录 = (TextView) findViewById(R.id.直接登录);
		下一步.setOnClickListener(this);
		验证图形验证 = (EditText) findViewById(R.id.验证图形验证);
		图形验证码 = (TextView) findViewById(R.id.图形验证码);
		直接登录.setOnClickListener(this);
		left_but.setOnClickListener(this);
		// The user must type this value back into 验证图形验证. Tapping 图形验证码 replaces it with a new
		// one.
		图形验证码.setText(Utils.getRandomNum(4));
		图形验证码.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (left_but == v) {
			finish();
		} else if (下一步 == v) {
			// A tap that Utils reports as too soon after the previous one does nothing.
			if (Utils.isFastDoubleChick()) {
			} else {
				Moble_Number = 忘记密码手机号.getText().toString();
				if (Utils.isMobile(Moble_Number)) {
					InputMethodManager imm = (InputMethodManager) this
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(this.getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					// Exact string match against the shown code. An empty entry reaches the next
					// branch only because it fails this comparison.
					if (验证图形验证.getText().toString()
							.equals(图形验证码.getText().toString())) {
						WJ_RegisterTask task = new WJ_RegisterTask();
						task.execute();
					} else if (验证图形验证.getText().toString().length() == 0) {
						Toast.makeText(this, "请输入图形验证码！",
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(this, "图形验证码输入错误，请重新输入！",
								Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(this, "输入手机号格式不正确，请重新输入！",
							Toast.LENGTH_SHORT).show();
				}
			}
		} else if (直接登录 == v) {
			if (Utils.isFastDoubleChick()) {
			} else {
				finish();

			}

		} else if (图形验证码 == v) {
			图形验证码.setText(Utils.getRandomNum(4));
		}

	}

	private class WJ_RegisterTask extends
			AsyncTask<String, String, MissPwd_result_vo> {
		@Override
		protected MissPwd_result_vo doInBackground(String... params) {
			// Runs off the main thread. onPostExecute treats a null result as a network failure.
			mMissPwd_result_vo = mMissPwd_Manager
					.getVerifyCodeForMissPwd(Moble_Number);
			return mMissPwd_result_vo;
		}

		@Override
		protected void onPostExecute(MissPwd_result_vo result) {
			if (result == null) {
				Toast.makeText(WJ_Register_act.this, "网络异常！",
						Toast.LENGTH_SHORT).show();
			} else {
				// Only errcode "0" moves on to WJ_Verify_phone_act. Any other code shows the
				// server's errmsg.
				if (result.getErrcode().equals("0")) {
					Intent inte = new Intent(WJ_Register_act.this,
							WJ_Verify_phone_act.class);
					// If WJ_Verify_phone_act is already in the task stack, the activities above it
					// are cleared instead of stacking a second copy.
					inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					inte.putExtra("Moble_Number", Moble_Number);
					startActivity(inte);
				} else {
					Toast.makeText(WJ_Register_act.this, result.getErrmsg(),
							Toast.LENGTH_SHORT).show();
				}

			}
		}
	}
}
