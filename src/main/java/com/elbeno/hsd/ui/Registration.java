/*
 * Drives a three-step phone sign-up or SMS login screen inside one activity by swapping which
 * layout is visible. The user enters a phone number and accepts the terms, then
 * GetVerificationCodeTask requests an SMS code and starts a one-minute countdown. Next,
 * MobleCodeTask checks the four-character code, and if the server reports no password yet,
 * registerTask sends the new password and optional referrer. Form values live in activity fields
 * that onClick writes before starting each AsyncTask and that the tasks read in the background.
 * Either path that ends the flow saves the customer id, launches getUserInfoTask to cache the
 * profile, and finishes.
 */
package com.elbeno.hsd.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talrolor.android.accountdetail.po.AccountDetail_Result_Json;
import cn.talrolor.android.accountdetail.service.AccountDetailManager;
import com.bribedor.lazypig.cn.denglu.services.GetUserInfoManager;
import com.bribedor.lazypig.cn.denglu.vo.GetUserInfoResult_json;
import cn.talrolor.android.register.service.RegisterManager;
import cn.talrolor.android.register.vo.Register_Result_json;
import cn.talrolor.android.verificationcode.service.VerificationCode_Manager;
import cn.talrolor.android.verificationcode.vo.VerificateMobile_Result_Json;
import cn.talrolor.android.verificationcode.vo.VerificationCode_Result_json;

import cn.bribedor.lazypig.ui.WebViewLod;

import com.elbeno.hsd.R;
import com.elbeno.hsd.util.DiagnosisPreference;
import cn.bribedor.lazypig.uitil.MyApplication;
import com.elbeno.hsd.util.URLConfig;
import cn.bribedor.lazypig.uitil.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册
 * */
public class Registration extends Activity implements View.OnClickListener {
	ImageView left_but;
	private TextView center_but, right_but;
	EditText register_phone_edit_user, register_phone_edit_code,
			register_pass_edit_password_1, register_pass_edit_password_2,
			register_phone_show_user, register__recommended_code;
	private TextView login_new_user, register_phone_sure, register_phone_next,
			register_phone_submit, tiaokuan, register_phone_edit_code_remark;
	/**
	 * up_lay, up_01_lay and next_lay are the phone, code and password steps; the task callbacks
	 * hide one and show the next.
	 */
	LinearLayout up_lay, next_lay, up_01_lay;
	private Timer timer;
	RegisterManager registerManager;
	
	GetUserInfoManager getUserInfoManager;
	AccountDetailManager mAccountDetailManager;
	
	/**
	 * Filled by onClick from the form and read by the tasks' doInBackground; recommended_code can
	 * also be overwritten from the code-check reply.
	 */
	String trueName,company,Verify_Phone_Number, code, pass1, pass2, recommended_code = "";
	
	SelectPicPopupWindow menuWindow;
	
	
	/**
	 * Handles the popup opened from the countdown label. The popup is dismissed first for any
	 * button. Resend requests a new code for the same Verify_Phone_Number, and the other button
	 * starts a phone call through ACTION_CALL.
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		public void onClick(View v) {
			menuWindow.dismiss();
			switch (v.getId()) {
			case R.id.btn_re_sending:
				GetVerificationCodeTask getVerificationCodeTask = new GetVerificationCodeTask();
				getVerificationCodeTask.execute();
				loadingRel.setVisibility(View.VISIBLE);
				break;
			case R.id.btn_call_phone:
				Uri uri = Uri.parse("tel:4000000000");
				Intent intent = new Intent(Intent.ACTION_CALL, uri);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * isSend mirrors the terms checkbox ("1" checked, "0" unchecked) and gates the code request.
	 * id holds the customer id from the code check, which registerTask sends and saves on success.
	 */
	String isSend = "1", id = "", login_type = "", isRegister = "0";
	VerificateMobile_Result_Json verificateMobile;
	VerificationCode_Result_json verificationCode_Result_json;
	VerificationCode_Manager verificationCode_Manager;
	Register_Result_json register_Result;
	registerTask registerTask;

	
	GetUserInfoResult_json getUserInfoResult_json;
	AccountDetail_Result_Json mAccountDetail_Result_Json;
	
	/**
	 * Public static reference to the most recently created instance, assigned in onCreate.
	 */
	public static Registration Registrationinstance = null;
	/**
	 * Loading overlay shown when each of the three form tasks starts. GetVerificationCodeTask and
	 * MobleCodeTask always hide it; registerTask hides it only on failure, because on success the
	 * activity finishes.
	 */
	RelativeLayout loadingRel;

	/**
	 * The managers are obtained before intt wires the views. login_type from the launching intent
	 * decides where a successful sign-in goes, and it may be null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registration);
		MyApplication.getInstance().addActivity(this);
		registerManager = RegisterManager.get(Registration.this);
		verificationCode_Manager = VerificationCode_Manager.get(this);
		getUserInfoManager = GetUserInfoManager.get(Registration.this);
		mAccountDetailManager = AccountDetailManager.get(Registration.this);
		
		
		login_type = getIntent().getStringExtra("login_type");
		Registrationinstance = this;
		intt();
	}

	/**
	 * Binds views and listeners; it must run after setContentView because every findViewById
	 * targets the registration layout.
	 */
	private void intt() {
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		center_but.setText("短信登录");
		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);
		register_phone_edit_user = (EditText) findViewById(R.id.register_phone_edit_user);
		register_phone_edit_code = (EditText) findViewById(R.id.register_phone_edit_code);
		register_pass_edit_password_1 = (EditText) findViewById(R.id.register_pass_edit_password_1);
		register_pass_edit_password_2 = (EditText) findViewById(R.id.register_pass_edit_password_2);
		login_new_user = (TextView) findViewById(R.id.login_new_user);
		up_lay = (LinearLayout) findViewById(R.id.up_lay);
		next_lay = (LinearLayout) findViewById(R.id.next_lay);
		up_01_lay = (LinearLayout) findViewById(R.id.up_01_lay);
		register_phone_sure = (TextView) findViewById(R.id.register_phone_sure);
		register_phone_next = (TextView) findViewById(R.id.register_phone_next);
		register_phone_submit = (TextView) findViewById(R.id.register_phone_submit);
		register_phone_show_user = (EditText) findViewById(R.id.register_phone_show_user);
		register_phone_edit_code_remark = (TextView) findViewById(R.id.register_phone_edit_remark);
		register__recommended_code = (EditText) findViewById(R.id.register__recommended_code);
		register_phone_edit_code_remark.setOnClickListener(this);
		register_phone_sure.setOnClickListener(this);
		register_phone_next.setOnClickListener(this);
		register_phone_submit.setOnClickListener(this);
		login_new_user.setOnClickListener(this);
		CheckBox cb = (CheckBox) findViewById(R.id.chick);
		// Keeps isSend in step with the checkbox, so the next button refuses to request a code
		// until the terms are accepted.
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (!isChecked) {
					isSend = "0";
				} else {
					isSend = "1";
				}
			}
		});
		tiaokuan = (TextView) findViewById(R.id.tiaokuan);
		tiaokuan.setOnClickListener(this);
		loadingRel=(RelativeLayout)findViewById(R.id.loadingRel);
	}

	@Override
	public void onClick(View v) {
		if (left_but == v) {
			// Back clears the value stored by saveUUIData with an empty string before closing.
			DiagnosisPreference.saveUUIData(this, "");
			finish();
		} else if (register_phone_submit == v) {
			code = register_phone_edit_code.getText().toString().trim();
			// Only a code of exactly four characters after trimming is sent. For example, " 1234 "
			// passes, while "123" or "12345" shows a toast.
			if (code.length() == 4) {
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(
								getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
				register_phone_next.setClickable(false);
				MobleCodeTask moblecodetask = new MobleCodeTask();
				moblecodetask.execute();
				loadingRel.setVisibility(View.VISIBLE);
			} else {
				Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
			}
		} else if (register_phone_next == v) {
			// The number is kept untrimmed and reused by both the code request and the code check.
			// It is also copied into register_phone_show_user for the next step.
			Verify_Phone_Number = register_phone_edit_user.getText().toString();
			if (Utils.isMobile(Verify_Phone_Number)) {
				if (isSend == "1") {
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(
									getCurrentFocus().getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
					register_phone_show_user.setText(Verify_Phone_Number);
					GetVerificationCodeTask getVerificationCodeTask = new GetVerificationCodeTask();
					getVerificationCodeTask.execute();
					loadingRel.setVisibility(View.VISIBLE);
				} else {
					Toast.makeText(this, "您还未同意本服务条款", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, "输入手机号格式不正确，请重新输入！", Toast.LENGTH_SHORT)
						.show();
			}
		} else if (register_phone_sure == v) {
			pass1 = register_pass_edit_password_1.getText().toString().trim();
			pass2 = register_pass_edit_password_2.getText().toString().trim();
			recommended_code = register__recommended_code.getText().toString()
					.trim();
			// Lengths are checked on the trimmed text: 6 and 20 pass, while 5 or 21 characters are
			// rejected. pass2 must then equal pass1 exactly.
			if (pass1.length() < 6 || pass1.length() > 20) {
				Toast.makeText(this, "请输入 6 到 20位的密码", Toast.LENGTH_SHORT)
						.show();
			} else if (!pass2.equals(pass1)) {
				Toast.makeText(this, "两次密码不一致请重新输入", Toast.LENGTH_SHORT)
						.show();
			} else {
				// An empty referrer skips the referrer checks. Otherwise it must pass
				// Utils.isMobile and differ from the user's own number.
				if (recommended_code.length() < 1) {
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(
							getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					registerTask = new registerTask();
					registerTask.execute();
					loadingRel.setVisibility(View.VISIBLE);
					// Disabling the confirm button blocks a second submit; registerTask re-enables
					// it at the end of onPostExecute whatever the result.
					register_phone_sure.setClickable(false);
				} else {
					if (Utils.isMobile(recommended_code)) {
						if (!Verify_Phone_Number.equals(recommended_code)) {
							((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
									.hideSoftInputFromWindow(
											getCurrentFocus()
													.getWindowToken(),
											InputMethodManager.HIDE_NOT_ALWAYS);
							registerTask = new registerTask();
							registerTask.execute();
							loadingRel.setVisibility(View.VISIBLE);
							register_phone_sure.setClickable(false);
						} else {
							Toast.makeText(this, "推荐人不能为自己！",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(this, "推荐人手机号格式不正确，请重新输入！",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		} else if (tiaokuan == v) {
			new URLConfig();
			Intent inte = new Intent(Registration.this, WebViewLod.class);
			inte.putExtra("title", "服务条款");
			inte.putExtra("url", "http://api.finance.example" + "/config/agreementAticle.xhtml");
			inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(inte);
		} else if (register_phone_edit_code_remark == v) {
			// The countdown label opens the resend/call popup. Its clickability is switched off
			// during the countdown and back on at zero or when a code request fails.
			menuWindow = new SelectPicPopupWindow(Registration.this, itemsOnClick);
			menuWindow.showAtLocation((View) findViewById(R.id.registration_main),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		} else if (login_new_user == v) {
			// Opens LoginIn with login_type passed on unchanged.
			Intent inte = new Intent(Registration.this, LoginIn.class);
			inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			inte.putExtra("login_type", login_type);
			startActivity(inte);
		}
	}

	// Counts down 60 seconds before the code can be requested again
	private void daojishi() {
		timer = new Timer();
		// Each run decrements before posting. With a zero delay and a 1000 ms period, the label
		// shows 59 at once and 58 a second later. It reaches 0 after about 59 seconds, when the
		// handler cancels this timer.
		TimerTask timerTask = new TimerTask() {
			int i = 60;

			@Override
			public void run() {
				i--;
				Message msg = new Message();
				msg.what = 0;
				msg.arg1 = i;
				mHandler.sendMessage(msg);
			}
		};
		timer.schedule(timerTask, 0, 1000);
	}

	/**
	 * Created with the activity on its thread, so the TimerTask's background ticks reach the views
	 * through messages rather than touching them directly.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// A positive count keeps the label disabled and shows the seconds left. At zero
				// the label becomes the tappable "not received" prompt and the timer is cancelled,
				// ending the ticks.
				if (msg.arg1 > 0) {
					register_phone_edit_code_remark.setClickable(false);
					register_phone_edit_code_remark.setText("验证码已发送，收取验证码大概需要"
							+ msg.arg1 + "秒");

				} else {
					register_phone_edit_code_remark.setText("没有收到验证码");
					register_phone_edit_code_remark.setClickable(true);
					timer.cancel();
				}
				break;
			}
		}
	};

	/**
	 * Requests an SMS code for Verify_Phone_Number. A null reply is treated as a network failure.
	 * On errcode "0" it moves from the phone step to the code step and starts daojishi; otherwise
	 * it shows the server's errmsg and re-enables the resend label.
	 */
	private class GetVerificationCodeTask extends
			AsyncTask<String, String, VerificationCode_Result_json> {
		@Override
		protected VerificationCode_Result_json doInBackground(
				String... params) {
			verificationCode_Result_json = verificationCode_Manager
					.GetVerificationCode(Verify_Phone_Number);
			return verificationCode_Result_json;
		}

		@Override
		protected void onPostExecute(
				VerificationCode_Result_json verificationCode_Result_json) {
			loadingRel.setVisibility(View.GONE);
			if (verificationCode_Result_json == null) {
				Toast.makeText(Registration.this, "网络异常！", Toast.LENGTH_SHORT).show();
				register_phone_edit_code_remark.setClickable(true);
			} else {
				// errcode is compared as the string "0"; any other value, including a non-numeric
				// one, counts as failure.
				if (verificationCode_Result_json.getErrcode().equals("0")) {
					Toast.makeText(Registration.this, verificationCode_Result_json.getErrmsg(),
							Toast.LENGTH_SHORT).show();
					up_lay.setVisibility(View.GONE);
					up_01_lay.setVisibility(View.VISIBLE);
					daojishi();
				} else {
					register_phone_edit_code_remark.setClickable(true);
					Toast.makeText(Registration.this, verificationCode_Result_json.getErrmsg(),
							Toast.LENGTH_SHORT).show();
				}
			}

		}
	}

	/**
	 * Checks Verify_Phone_Number together with code on the server and, on success, uses isSetPwd
	 * to decide between logging in directly and asking for a password.
	 */
	private class MobleCodeTask extends
			AsyncTask<String, String, VerificateMobile_Result_Json> {

		@Override
		protected VerificateMobile_Result_Json doInBackground(String... params) {
			verificateMobile = verificationCode_Manager.Codeverify(
					Verify_Phone_Number, code);

			return verificateMobile;
		}

		@Override
		protected void onPostExecute(VerificateMobile_Result_Json result) {
			loadingRel.setVisibility(View.GONE);
			if (result == null) {
				Toast.makeText(Registration.this, "网络异常！", Toast.LENGTH_SHORT).show();
				register_phone_next.setClickable(true);
			} else {
				if (result.getErrcode().equals("0")) {
					Toast.makeText(Registration.this, result.getErrmsg(), Toast.LENGTH_SHORT).show();
					// A non-empty referrer from the server is put in the field, which is then
					// locked and greyed. registerTask therefore sends that value when confirm
					// re-reads the field.
					recommended_code = result.getReferrerCode();
					if (result.getReferrerCode().length() > 0) {
						register__recommended_code.setText(recommended_code);
						register__recommended_code.setFocusable(false);
						register__recommended_code.setTextColor(Color
								.parseColor("#b1b1b1"));

					}
					// isSetPwd "true" logs the user in at once with the returned customer id. Any
					// other value keeps the id in the id field and shows the password step.
					if (result.getIsSetPwd().equals("true")) {
						DiagnosisPreference.saveUUIData(Registration.this,result.getCustomerId());
						getUserInfoTask getUserInfoTask=new getUserInfoTask();
						getUserInfoTask.execute();
						// Navigation rule shared with registerTask. When login_type is null, empty
						// or the text "null", MainActivity opens. For "4" or "5", the switch and
						// gesture passwords are cleared first and then MainActivity opens. Any
						// other value opens nothing and the activity only finishes. Testing
						// "".equals first is harmless on null because equals is called on the
						// literal.
						if ("".equals(login_type) || login_type == null
								|| "null".equals(login_type)) {
							Intent inte = new Intent(Registration.this,
									MainActivity.class);
							inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(inte);
						} else {
							if (login_type.equals("4")
									|| login_type.equals("5")) {
								DiagnosisPreference.saveSwich_password(
										Registration.this, "");
								DiagnosisPreference.saveGesture_password(
										Registration.this, "");
								Intent inte = new Intent(Registration.this,
										MainActivity.class);
								inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(inte);
							}
						}
						// The getUserInfoTask started above keeps running after finish and writes
						// preferences through this activity's context.
						finish();
					} else {
						id = result.getCustomerId();
						up_01_lay.setVisibility(View.GONE);
						next_lay.setVisibility(View.VISIBLE);
					}
				} else {
					register_phone_next.setClickable(true);
					Toast.makeText(Registration.this, result.getErrmsg(),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Sends the final password step and, on success, logs the user in the same way as
	 * MobleCodeTask does for an account that already has a password.
	 */
	private class registerTask extends
			AsyncTask<String, String, Register_Result_json> {
		@Override
		protected Register_Result_json doInBackground(String... params) {
			// Sends the customer id from the code check, the first password and the referrer text
			// read from the field at confirm time.
			register_Result = registerManager.ResetPassword(id,
					pass1, recommended_code);
			return register_Result;
		}

		@Override
		protected void onPostExecute(Register_Result_json result) {
			if (result == null) {
				Toast.makeText(Registration.this, "网络异常！", Toast.LENGTH_SHORT).show();
				loadingRel.setVisibility(View.GONE);
			} else {
				// On errcode "0", an analytics event records the device model, app version and id.
				// Any exception there, such as a failed package lookup, is printed and ignored, so
				// the login still proceeds.
				if (result.getErrcode().equals("0")) {
					try {
						Map<String, String> map_value = new HashMap<String, String>();
						map_value.put("system", Build.MODEL);
						map_value.put("versionName", Registration.this
								.getPackageManager().getPackageInfo(
										Registration.this.getPackageName(), 0).versionName);
						map_value.put("phone", id);
						MobclickAgent.onEventValue(Registration.this, "login",
								map_value, 0);
					} catch (Exception e) {
						e.printStackTrace();
					}
					Toast.makeText(Registration.this, result.getErrmsg(), Toast.LENGTH_SHORT).show();
					// Saves id as the logged-in user, then follows the same profile fetch and
					// login_type navigation as MobleCodeTask.
					DiagnosisPreference.saveUUIData(Registration.this, id);
					getUserInfoTask getUserInfoTask=new getUserInfoTask();
					getUserInfoTask.execute();
					if ("".equals(login_type) || login_type == null
							|| "null".equals(login_type)) {
						Intent inte = new Intent(Registration.this,
								MainActivity.class);
						inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(inte);
					} else {
						if (login_type.equals("4")
								|| login_type.equals("5")) {
							DiagnosisPreference.saveSwich_password(
									Registration.this, "");
							DiagnosisPreference.saveGesture_password(
									Registration.this, "");
							Intent inte = new Intent(Registration.this,
									MainActivity.class);
							inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(inte);
						}
					}
					finish();
				} else {
					loadingRel.setVisibility(View.GONE);
					Toast.makeText(Registration.this, result.getErrmsg(), Toast.LENGTH_SHORT).show();
				}

			}
			register_phone_sure.setClickable(true);

		}
	}
	
	
/**
 * Started right after a customer id is saved. It fetches the profile with no arguments and, on
 * errcode "0", caches each returned field in DiagnosisPreference. On a null reply or an error code
 * it only shows a toast and stores nothing.
 */
private class getUserInfoTask extends
			AsyncTask<String, String, GetUserInfoResult_json> {
		@Override
		protected GetUserInfoResult_json doInBackground(String... params) {
			getUserInfoResult_json=getUserInfoManager.GetUserInfo();
			return getUserInfoResult_json;
		}

		@Override
		protected void onPostExecute(GetUserInfoResult_json result) {
			if (result == null) {
				Toast.makeText(Registration.this, "网络异常！", Toast.LENGTH_SHORT)
						.show();

			} else {
				if (result.getErrcode().equals("0")) {
					DiagnosisPreference.savetrueNameData(Registration.this,result.getTrueName());
					DiagnosisPreference.saveStatusData(Registration.this,result.getStatus());
					DiagnosisPreference.saveFaviconData(Registration.this,result.getFavicon());
					DiagnosisPreference.savePhoneData(Registration.this,result.getMobile());
					DiagnosisPreference.saveIdNumberData(Registration.this,result.getIdNumber());
					DiagnosisPreference.saveBranchData(Registration.this,result.getBranch());
					DiagnosisPreference.saveBindStatusData(Registration.this,result.getBindStatus());
					DiagnosisPreference.saveCardIdData(Registration.this,result.getCardId());
					DiagnosisPreference.saveEmalCode(Registration.this,result.getEmail());
					DiagnosisPreference.saveUser_integral(Registration.this,result.getPoints());
		
				} else {
					Toast.makeText(Registration.this, result.getErrmsg(), Toast.LENGTH_SHORT).show();
				}
			}

		}
	}
	
	}
