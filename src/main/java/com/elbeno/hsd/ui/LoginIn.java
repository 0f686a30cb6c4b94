/*
 * Logs a user in with a mobile number and password. onClick checks the input, records an analytics
 * event, shows the loading overlay and starts loginTask. On success, loginTask saves the customer
 * id and starts getUserInfoTask, which stores the profile fields in DiagnosisPreference. Depending
 * on the "login_type" extra it may open MainActivity, and it then finishes both the Registration
 * screen and this one. A null result is reported as a network error and a non-"0" errcode shows
 * the server message, both as toasts.
 */
package com.elbeno.hsd.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bribedor.lazypig.cn.denglu.services.GetUserInfoManager;
import com.bribedor.lazypig.cn.denglu.services.LoginManager;
import com.bribedor.lazypig.cn.denglu.vo.GetUserInfoResult_json;
import com.bribedor.lazypig.cn.denglu.vo.LoginResult_json;

import com.elbeno.hsd.R;
import com.elbeno.hsd.util.DiagnosisPreference;
import cn.bribedor.lazypig.uitil.MyApplication;
import cn.bribedor.lazypig.uitil.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class LoginIn extends Activity implements View.OnClickListener {
	/**
	 * Set in onCreate to the newest LoginIn, so other classes can reach it. It is not cleared here
	 * when the activity finishes.
	 */
	public static LoginIn instance = null;

	EditText login_edit_pass, login_edit_user;

	Message m = null;

	private TextView login_sure;

	private TextView center_but;
	ImageView left_but;
	private TextView right_but;
	// 网络请求Manager
	LoginManager loginManager;
	GetUserInfoManager getUserInfoManager;
	// 用户登陆名
	String user;
	// 用户密码
	String pass;
	// 登陆返回Json
	LoginResult_json LoginResult ;
	loginTask logintask;
	
	GetUserInfoResult_json getUserInfoResult_json ;
	RelativeLayout loadingRel ;

	// 登录哪来
	String login_type = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		MyApplication.getInstance().addActivity(this);
		instance = LoginIn.this;
		loginManager = LoginManager.get(LoginIn.this);
		getUserInfoManager = GetUserInfoManager.get(LoginIn.this);
		// Is null when the extra is missing. onPostExecute treats null, empty and the literal text
		// "null" the same way.
		login_type = getIntent().getStringExtra("login_type");
		Widget();
	}

	private void Widget() {
		 center_but = (TextView)findViewById(R.id.center_but);
		 left_but = (ImageView)findViewById(R.id.left_but);
		 right_but = (TextView)findViewById(R.id.right_but);
		 center_but.setText("登录");
		 left_but.setOnClickListener(this);
		 right_but.setOnClickListener(this);
		login_edit_pass = (EditText) findViewById(R.id.login_edit_pass);
		login_edit_user = (EditText) findViewById(R.id.login_edit_user);
		login_sure = (TextView) findViewById(R.id.login_sure);
		loadingRel = (RelativeLayout) findViewById(R.id.loadingRel);
		login_sure.setOnClickListener(this);
		login_edit_user.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});
		
		login_edit_pass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});

	}

	@Override
	public void onClick(View v) {
		if (left_but == v) {
			finish();
		}else if(right_but==v){
			
		}else if (login_sure == v) {
			// user and pass are kept in fields because loginTask.doInBackground reads them, so
			// they must be set before execute is called.
			user = login_edit_user.getText().toString().trim();
			pass = login_edit_pass.getText().toString().trim();
			// Only a number accepted by Utils.isMobile goes on. After that, a password shorter
			// than 6 characters is rejected before any request: "abc12" gets the toast, while
			// "abc123" goes ahead.
			if(	Utils.isMobile(user)){
				if (pass.length() < 6) {
					Toast.makeText(LoginIn.this,
							"请输入6-16位的密码", Toast.LENGTH_SHORT).show();

				} else {
					if (Utils.isMobile(user)) {
						// Failures while building the analytics event, such as missing package
						// info, are printed and ignored, so the login still proceeds.
						try {
							HashMap<String, String> map_value = new HashMap<String, String>();
							map_value.put("system", Build.MODEL);
							map_value.put("versionName", getPackageManager().getPackageInfo(
									getPackageName(), 0).versionName);
							// The phone value puts the entered number between two random numbers
							// in the range 0 to 100, giving for example "42.1…" + number + "7.3…".
							map_value.put("phone", Math.random()*100+""+user+""+Math.random()*100+"");
							MobclickAgent.onEventValue(this, "login",
									map_value, 0);
						} catch (Exception e) {
							e.printStackTrace();
						}
						loadingRel.setVisibility(View.VISIBLE);
						InputMethodManager imm = (InputMethodManager)
								getSystemService(Context.INPUT_METHOD_SERVICE);
								// Hides the keyboard using the window token of the view that
								// currently has focus.
								imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						logintask = new loginTask();
						logintask.execute();
						
					} else {
						Toast.makeText(LoginIn.this,
								"输入手机号格式不正确，请重新输入！", Toast.LENGTH_SHORT)
								.show();

					}
				}
			}else{
				Toast.makeText(LoginIn.this,
						"输入手机号格式不正确，请重新输入！", Toast.LENGTH_SHORT)
						.show();

			}
			
			
		}

	}

	/**
	 * 登陆接口
	 */
	private class loginTask extends
			AsyncTask<String, String, LoginResult_json> {
		@Override
		protected LoginResult_json doInBackground(String... params) {
			// Runs off the UI thread and also keeps the result in the LoginResult field. A null
			// return is shown as a network error in onPostExecute.
			LoginResult = loginManager.GetLogin(user, pass);
			return LoginResult;
		}

		@Override
		protected void onPostExecute(LoginResult_json result) {
			if (result == null) {
				Toast.makeText(LoginIn.this, "网络异常！", Toast.LENGTH_SHORT).show();
				loadingRel.setVisibility(View.GONE);
				
			} else if (result.getErrcode().equals("0")) {
				// 登陆成功
				DiagnosisPreference.saveUUIData(LoginIn.this,result.getCustomerId());
				// The customer id is saved before the profile request starts. getUserInfoTask
				// keeps running while this activity finishes further down, and its toasts still
				// use LoginIn.this as their context.
				getUserInfoTask mInfoTask = new getUserInfoTask();
				mInfoTask.execute();
				// A missing, empty or "null" login_type opens MainActivity. Types "4" and "5"
				// first clear the switch and gesture passwords and then open it. Any other type
				// opens nothing and only closes this screen.
				if (login_type != null && !login_type.equals("")
						&& !login_type.equals("null")) {
					if (login_type.equals("4") || login_type.equals("5")) {
						DiagnosisPreference.saveSwich_password(LoginIn.this,"");
						DiagnosisPreference.saveGesture_password(LoginIn.this,"");
						Intent inte = new Intent(LoginIn.this, MainActivity.class);
						// CLEAR_TOP removes any activities above an existing MainActivity in the
						// task, so the user returns to that instance.
						inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(inte);
					}
				} else {
					Intent inte = new Intent(LoginIn.this, MainActivity.class);
					inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(inte);
				}
				// Registration.Registrationinstance is used without a check, so a Registration
				// activity must exist before a login succeeds.
				Registration.Registrationinstance.finish();
				LoginIn.this.finish();
			} else {
				// On a server error the overlay is hidden so the user can try again, and the
				// server's errmsg is shown.
				loadingRel.setVisibility(View.GONE);
				Toast.makeText(LoginIn.this, result.getErrmsg(), Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	private class getUserInfoTask extends AsyncTask<String, String, GetUserInfoResult_json> {

		@Override
		protected GetUserInfoResult_json doInBackground(String... params) {
			getUserInfoResult_json = getUserInfoManager.GetUserInfo();
			return getUserInfoResult_json;
		}

		@Override
		protected void onPostExecute(GetUserInfoResult_json result) {
			// A failed profile fetch only shows a toast, and the customer id that loginTask saved
			// stays stored.
			if (result == null) {
				Toast.makeText(LoginIn.this, "网络异常！", Toast.LENGTH_SHORT).show();
			} else if (result.getErrcode().equals("0")) {
				//成功！保存用户信息
				DiagnosisPreference.savetrueNameData(LoginIn.this,result.getTrueName());
				// Each profile field goes to its own DiagnosisPreference entry, and the points are
				// saved as the user integral.
				DiagnosisPreference.saveStatusData(LoginIn.this,result.getStatus());
				DiagnosisPreference.saveFaviconData(LoginIn.this,result.getFavicon());
				DiagnosisPreference.savePhoneData(LoginIn.this,result.getMobile());
				DiagnosisPreference.saveIdNumberData(LoginIn.this,result.getIdNumber());
				DiagnosisPreference.saveBranchData(LoginIn.this,result.getBranch());
				DiagnosisPreference.saveBindStatusData(LoginIn.this,result.getBindStatus());
				DiagnosisPreference.saveCardIdData(LoginIn.this,result.getCardId());
				DiagnosisPreference.saveEmalCode(LoginIn.this,result.getEmail());
				DiagnosisPreference.saveUser_integral(LoginIn.this, result.getPoints());
			}else {
				Toast.makeText(LoginIn.this, result.getErrmsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
