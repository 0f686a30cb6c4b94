/*
 * Lets a signed-in user change the password. The confirm button reads the old and new passwords
 * and, when the trimmed new one is 6 to 16 characters, runs getUpdatepasswordTask to send both
 * through Up_PasswordManager.editOldPwd in the background. An errcode of "0" closes the screen;
 * any other reply shows the server message, and no reply shows a network error.
 */
package cn.bribedor.lazypig.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.uitil.MyApplication;
import cn.bribedor.lazypig.uitil.Utils;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.update_password.service.Up_PasswordManager;
import com.bribedor.lazypig.cn.update_password.vo.Up_Password_result_vo;

public class UpdatePassword_act extends Activity implements View.OnClickListener {
	Up_PasswordManager mUp_PasswordManager;
	ImageView left_but;
	TextView right_but;
	TextView center_but;
	EditText 旧密码, 新密码;
	Button 确认修改;
	Up_Password_result_vo mUp_Password_result_vo;
	/**
	 * Filled on the UI thread just before the task starts and read by doInBackground, so the task
	 * sends the values captured at click time.
	 */
	String oldpassword = "", newpassword = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.updatepassword_act);
		MyApplication.getInstance().addActivity(this);
		mUp_PasswordManager = new Up_PasswordManager(UpdatePassword_act.this);
		view();
	}

	private void view() {
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		center_but.setText("修改密码");
		旧密码 = (EditText) findViewById(R.id.旧密码);
		新密码 = (EditText) findViewById(R.id.新密码);
		确认修改 = (Button) findViewById(R.id.确认修改);
		left_but.setOnClickListener(this);
		确认修改.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (left_but == v) {
			finish();
		} else if (确认修改 == v) {
			// A fast repeated tap is ignored, so one press starts at most one request.
			if (Utils.isFastDoubleChick()) {
			} else {
				oldpassword = 旧密码.getText().toString().trim();
				newpassword = 新密码.getText().toString().trim();
				// Only the new password's length is checked: 5 characters gets the toast, while 6
				// or 16 goes ahead; the old password is sent as typed, trimmed.
				if (newpassword.length() >= 6 && newpassword.length() <= 16) {
					getUpdatepasswordTask task = new getUpdatepasswordTask();
					task.execute();
				} else {
					Toast.makeText(this, "请输入 6 到 16位新密码", Toast.LENGTH_SHORT).show();
				}

			}

		}

	}

	private class getUpdatepasswordTask extends
			AsyncTask<String, String, Up_Password_result_vo> {
		@Override
		protected Up_Password_result_vo doInBackground(String... params) {
			mUp_Password_result_vo = mUp_PasswordManager.editOldPwd(oldpassword,
					newpassword);
			return mUp_Password_result_vo;
		}

		@Override
		protected void onPostExecute(Up_Password_result_vo result) {
			// A null result means no reply came back and is reported as a network error.
			if (result == null) {
				Toast.makeText(UpdatePassword_act.this, "网络异常！",
						Toast.LENGTH_SHORT).show();
			} else {
				if (result.getErrcode().equals("0")) {
					finish();
				} else {
					Toast.makeText(UpdatePassword_act.this, result.getErrmsg(),
							Toast.LENGTH_SHORT).show();
				}

			}
		}
	}
}
