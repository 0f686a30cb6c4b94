/*
 * Last step of a password setup flow. The user enters a password of 6 to 16 characters, which is
 * sent with the CustomerId from the launching intent through MissPwd_Manager.editPassword on a
 * background task. On errcode "0" the customer id returned by the server is saved with
 * DiagnosisPreference. The registration, phone verification, login and current screens are then
 * closed through their static instance fields. The static WJ_ field holds the current instance for
 * this closing.
 */
package cn.bribedor.lazypig.ui;

import android.app.Activity;
import android.content.Context;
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
import com.elbeno.hsd.util.DiagnosisPreference;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.wjmisspwd.service.MissPwd_Manager;
import com.bribedor.lazypig.cn.wjmisspwd.vo.MissPwd_result_vo;

public class WJ_Set_password_act extends Activity implements View.OnClickListener {
	/**
	 * Set to the live instance in onCreate so the success path can finish this screen along with
	 * the others.
	 */
	public static WJ_Set_password_act WJ_ = null;
	ImageView left_but;
	TextView right_but;
	TextView center_but;
	EditText 设置密码;
	TextView 确认设置密码;
	MissPwd_Manager mMissPwd_Manager;
	MissPwd_result_vo mMissPwd_result_vo;
	String CustomerId = "";
	String pass="";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wj_set_password_act);
		MyApplication.getInstance().addActivity(this);
		WJ_ = this;
		mMissPwd_Manager = new MissPwd_Manager(WJ_Set_password_act.this);
		// Null when the launching intent carries no "CustomerId" extra.
		CustomerId = this.getIntent().getStringExtra("CustomerId");
		view();
	}

	private void view() {
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		设置密码 = (EditText) findViewById(R.id.设置密码);
		确认设置密码 = (TextView) findViewById(R.id.确认设置密码);
		left_but.setOnClickListener(this);
		确认设置密码.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (left_but == v) {
			finish();
		} else if (确认设置密码 == v) {
			// A fast repeated tap is ignored, so one press starts at most one request.
			if (Utils.isFastDoubleChick()) {
			} else {
				 pass = 设置密码.getText().toString().trim();
				if (pass.length() >= 6 && pass.length() <= 16) {
					// Hides the keyboard from the focused view before the request starts.
					InputMethodManager imm = (InputMethodManager) this
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(this.getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					WJ_Set_password_actTask task = new WJ_Set_password_actTask();
					task.execute();
				} else {
					Toast.makeText(this, "请输入 6 到 16位的密码", Toast.LENGTH_SHORT).show();
				}
			}
		}

	}

	private class WJ_Set_password_actTask extends
			AsyncTask<String, String, MissPwd_result_vo> {
		@Override
		protected MissPwd_result_vo doInBackground(String... params) {
			mMissPwd_result_vo = mMissPwd_Manager
					.editPassword(CustomerId, pass);
			return mMissPwd_result_vo;
		}

		@Override
		protected void onPostExecute(MissPwd_result_vo result) {
			if (result == null) {
				Toast.makeText(WJ_Set_password_act.this, "网络异常！",
						Toast.LENGTH_SHORT).show();
			} else {
				if (result.getErrcode().equals("0")) {
					// Stores the customer id from the server reply, not the one from the intent.
					DiagnosisPreference.saveUUIData(
							WJ_Set_password_act.this,
							result.getCustomerId());
					// Each screen is closed only if its static reference is set.
					if (WJ_Register_act.WJ_ != null) WJ_Register_act.WJ_.finish();
					if (WJ_Verify_phone_act.WJ_ != null) WJ_Verify_phone_act.WJ_.finish();
					if (WJ_Set_password_act.WJ_ != null) WJ_Set_password_act.WJ_.finish();
					if (LoginIn.instance != null) LoginIn.instance.finish();
					// The server's message is shown on success as well as on failure.
					Toast.makeText(WJ_Set_password_act.this,
							result.getErrmsg(),
							Toast.LENGTH_SHORT).show();
					finish();
				} else {
					Toast.makeText(WJ_Set_password_act.this,
							result.getErrmsg(), Toast.LENGTH_SHORT).show();
				}

			}
		}
	}

}
