/*
 * Logs a user in with a mobile number and password and caches their profile. onClick validates the
 * input locally, stores it in the moble and pass fields and starts loginTask, whose background
 * thread reads those fields and calls LoginManager.GetLogin. On errcode "0" the customer id is
 * saved, and getUserInfoTask fetches the profile and writes each of its fields to
 * DiagnosisPreference. The static instance field is set to the most recently created LoginIn so
 * other code can reach it.
 */
package cn.bribedor.lazypig.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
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
import com.bribedor.lazypig.cn.denglu.services.GetUserInfoManager;
import com.bribedor.lazypig.cn.denglu.services.LoginManager;
import com.bribedor.lazypig.cn.denglu.vo.GetUserInfoResult_json;
import com.bribedor.lazypig.cn.denglu.vo.LoginResult_json;

public class LoginIn extends Activity implements View.OnClickListener {

	ImageView left_but;
	private TextView right_but;

	private TextView center_but;
	private TextView login_sure;

	TextView 忘记密码;
	TextView 加入懒猪理财;

	Message m = null;

	/**
	 * Set in onCreate to the latest instance; nothing in this class resets it.
	 */
	public static LoginIn instance = null;

	/** 手机号 */
	EditText login_edit_user;
	/** 密码 */
	EditText login_edit_pass;
	LoginResult_json LoginResult;
	/**
	 * Assigned by onClick before loginTask starts, because the task's background thread reads
	 * them.
	 */
	String moble;
	String pass;

	GetUserInfoResult_json getUserInfoResult_json;


	LoginManager loginManager;
	GetUserInfoManager getUserInfoManager;

	loginTask  logintask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		MyApplication.getInstance().addActivity(this);
		instance = this;
		// Each manager is obtained once through its static get(Context) factory; loginTask uses
		// loginManager and getUserInfoTask uses getUserInfoManager.
		loginManager = LoginManager.get(this);
		getUserInfoManager = GetUserInfoManager.get(this);
		Widget();

	}

	private void Widget() {

		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		center_but.setText("登录");

		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);

		login_edit_pass = (EditText) findViewById(R.id.login_edit_pass);
		login_edit_user = (EditText) findViewById(R.id.login_edit_user);
		login_sure = (TextView) findViewById(R.id.login_sure);
		忘记密码 = (TextView) findViewById(R.id.忘记密码);
		加入懒猪理财 = (TextView) findViewById(R.id.加入懒猪理财);
		
		
		login_sure.setOnClickListener(this);
		忘记密码.setOnClickListener(this);
		加入懒猪理财.setOnClickListener(this);

	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		// The back button closes the screen at once; the other actions are skipped whenever
		// Utils.isFastDoubleChick() returns true.
		if (left_but == v) {
			finish();
		} else if (right_but == v) {

		} else if (忘记密码 == v) {
			if (!Utils.isFastDoubleChick()) {
				// WJ_Register_act opens on top of this screen, so Back returns here, whereas the
				// ZC_Register_act branch below replaces this screen.
				Intent intt = new Intent(this,
						WJ_Register_act.class);
				startActivity(intt);
			}
		} else if (加入懒猪理财 == v) {
			if (!Utils.isFastDoubleChick()) {
				// This screen finishes after starting ZC_Register_act, so Back from there does not
				// return to login.
				Intent intt = new Intent(this,
						ZC_Register_act.class);
				startActivity(intt);
				finish();
			}
		} else if (login_sure == v) {
			if (!Utils.isFastDoubleChick()) {
				// Both values are trimmed, so leading or trailing spaces in the password are
				// dropped before it is sent.
				moble = login_edit_user.getText().toString().trim();
				pass = login_edit_pass.getText().toString().trim();
				if (!Utils.isMobile(moble)) {
					Toast.makeText(this, "输入手机号格式不正确，请重新输入！", Toast.LENGTH_SHORT).show();
				} else if (pass.length() < 6) {
					Toast.makeText(LoginIn.this, "请输入6-16位的密码", Toast.LENGTH_SHORT).show();
				} else {
					if (Utils.isMobile(moble)) {
						// Hides the soft keyboard, using the focused view's window token, before
						// the request starts.
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(
								getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
						 // A fresh task is made on each attempt because an AsyncTask instance runs
						 // only once.
						 logintask = new loginTask();
						logintask.execute();

					} else {
						Toast.makeText(this, "输入手机号格式不正确，请重新输入！", Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}

	

	

	/** 登录 */
	private class loginTask extends
			AsyncTask<String, String, LoginResult_json> {
		@Override
		protected LoginResult_json doInBackground(String... params) {
			// Called off the main thread with the moble and pass values that onClick set.
			LoginResult = loginManager.GetLogin(moble,
					pass);

			return LoginResult;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(LoginResult_json LoginResult) {
			// Null means no usable response and is reported as a network error; otherwise errcode
			// "0" is success, and any other code shows the server's errmsg.
			if (LoginResult == null) {
				Toast.makeText(LoginIn.this, "网络异常！", Toast.LENGTH_SHORT).show();
			} else {
				if (LoginResult.getErrcode().equals("0")) {
					// The customer id is stored before getUserInfoTask starts; GetUserInfo itself
					// is called with no arguments.
					DiagnosisPreference.saveUUIData(LoginIn.this,
							LoginResult.getCustomerId());
					new getUserInfoTask().execute();

					Toast.makeText(LoginIn.this, LoginResult.getErrmsg(), Toast.LENGTH_SHORT)
							.show();
					// The screen finishes right after starting getUserInfoTask; that task still
					// runs and writes the profile, and its own finish() then applies to an
					// activity that is already finishing.
					finish();
				} else {
					Toast.makeText(LoginIn.this, LoginResult.getErrmsg(), Toast.LENGTH_SHORT)
							.show();
				}
			}
		}
	}
	
	
	  /** 获取基本数据*/
	private class getUserInfoTask extends
			AsyncTask<String, String, GetUserInfoResult_json> {
		@Override
		protected GetUserInfoResult_json doInBackground(String... params) {
			// Runs only after a successful login, since it is started solely from
			// loginTask.onPostExecute.
			getUserInfoResult_json = getUserInfoManager.GetUserInfo();
			return getUserInfoResult_json;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(GetUserInfoResult_json getUserInfoResult_json) {
			if (getUserInfoResult_json == null) {
				Toast.makeText(LoginIn.this, "网络异常！", Toast.LENGTH_SHORT).show();
			} else {
				if (getUserInfoResult_json.getErrcode().equals("0")) {
					
					
					
					// Each profile field from the response is copied into its own
					// DiagnosisPreference entry, stored exactly as returned, with no checks.
					DiagnosisPreference.savetrueNameData(LoginIn.this,
							getUserInfoResult_json.getTrueName());
					DiagnosisPreference.saveStatusData(LoginIn.this,
							getUserInfoResult_json.getStatus());
					DiagnosisPreference.saveCardBackgroundImage(LoginIn.this,
							getUserInfoResult_json.getFavicon());
					DiagnosisPreference.savePhoneData(LoginIn.this,
							getUserInfoResult_json.getMobile());
					DiagnosisPreference.saveIdNumberData(LoginIn.this,
							getUserInfoResult_json.getIdNumber());
					DiagnosisPreference.saveBranchData(LoginIn.this,
							getUserInfoResult_json.getBranch());
					DiagnosisPreference.saveBindStatusData(LoginIn.this,
							getUserInfoResult_json.getBindStatus());
					DiagnosisPreference.saveCardIdData(LoginIn.this,
							getUserInfoResult_json.getCardId());
					DiagnosisPreference.saveEmalCode(LoginIn.this,
							getUserInfoResult_json.getEmail());
					DiagnosisPreference.saveUser_cardStatus(LoginIn.this,
							getUserInfoResult_json.getCardStatus());
					finish();
				} else {
					Toast.makeText(LoginIn.this,
							getUserInfoResult_json.getErrmsg(), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

}
