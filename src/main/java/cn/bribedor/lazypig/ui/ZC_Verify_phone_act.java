/*
 * Second registration step, reached with the number in "Moble_Number". A 60-second countdown
 * starts as soon as the screen opens; the SMS button can request another code through
 * ZC_getcodeTask. A 4-character code is sent to Register_Manager.confirmVerifyCode by
 * ZC_Verify_phone_actTask. daojishi runs a Timer whose thread posts each remaining second to
 * mHandler. mHandler updates the button on the UI thread and cancels the timer at zero. On success
 * the number is forwarded to ZC_Set_password_act.
 */
package cn.bribedor.lazypig.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.uitil.MyApplication;
import cn.bribedor.lazypig.uitil.Utils;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.zcregister.service.Register_Manager;
import com.bribedor.lazypig.cn.zcregister.vo.Register_result_vo;

import java.util.Timer;
import java.util.TimerTask;

public class ZC_Verify_phone_act extends Activity implements View.OnClickListener
{
	TextView center_but;
	ImageView left_but;
    TextView right_but;
    
    TextView 获取验证手机号码短信验证短信,确认验证;
    EditText 验证手机号码短信验证;

	Register_Manager mRegister_Manager;
	Register_result_vo mRegister_result_vo;
	String Moble_Number = "";
	String code = "";
	/**
	 * Holds the latest instance; ZC_Set_password_act finishes it after registration succeeds.
	 */
	public static ZC_Verify_phone_act ZC_=null;
	/**
	 * Replaced on each daojishi call. mHandler cancels whichever timer is stored at the time it
	 * reaches zero.
	 */
	private Timer timer;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zc_verify_phone_act);
		MyApplication.getInstance().addActivity(this);
		mRegister_Manager= new Register_Manager(this);
		ZC_=this;
		Moble_Number = getIntent().getStringExtra("Moble_Number");
		view();
	
	}
	
	private void view() {

		center_but=(TextView)findViewById(R.id.center_but);
		left_but=(ImageView)findViewById(R.id.left_but);
		right_but=(TextView)findViewById(R.id.right_but);		
		
		验证手机号码短信验证=(EditText)findViewById(R.id.验证手机号码短信验证);
		
		获取验证手机号码短信验证短信=(TextView)findViewById(R.id.获取验证手机号码短信验证短信);
		
		确认验证=(TextView)findViewById(R.id.确认验证);
		
		left_but.setOnClickListener(this);
		获取验证手机号码短信验证短信.setOnClickListener(this);
		确认验证.setOnClickListener(this);
		// The countdown starts at once, since the previous screen has just requested a code.
		daojishi();
	}

	@Override
	public void onClick(View v) {
		if(left_but==v)
		{
			finish();		
		}
		else if(获取验证手机号码短信验证短信==v)
		{
			if (!Utils.isFastDoubleChick()) {
				ZC_getcodeTask task=new ZC_getcodeTask();
				task.execute();
			}			
		}
		else if(确认验证==v)
		{
			if (!Utils.isFastDoubleChick()) {
				code=验证手机号码短信验证.getText().toString().trim();
				// Only the length is checked, so "12a4" passes; the server decides validity.
				if(code.length()==4)
				{
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					ZC_Verify_phone_actTask task= new ZC_Verify_phone_actTask();
					task.execute();
				}else{
					Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
				}
			}			
		}
	}
	
	private class ZC_Verify_phone_actTask extends AsyncTask<String, String, Register_result_vo>
	{
		@Override
		protected Register_result_vo doInBackground(String... params) {
			mRegister_result_vo=mRegister_Manager.confirmVerifyCode(Moble_Number,code);
			return mRegister_result_vo;
		}
		
		@Override
		protected void onPostExecute(Register_result_vo mRegister_result_vo) 
		{
			if(mRegister_result_vo==null){
				Toast.makeText(ZC_Verify_phone_act.this, "网络异常！", Toast.LENGTH_SHORT).show();
			}else if(mRegister_result_vo.getErrcode().equals("0")){
				Intent inte=new Intent(ZC_Verify_phone_act.this,ZC_Set_password_act.class);
				inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				inte.putExtra("Moble_Number", Moble_Number);
				startActivity(inte);
			}else{
				Toast.makeText(ZC_Verify_phone_act.this, mRegister_result_vo.getErrmsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}	
	private class ZC_getcodeTask extends AsyncTask<String, String, Register_result_vo>
	{
		@Override
		protected Register_result_vo doInBackground(String... params) {
			mRegister_result_vo=mRegister_Manager.getVerifyCodeForRegister(Moble_Number);
			return mRegister_result_vo;
		}
		
		@Override
		protected void onPostExecute(Register_result_vo mRegister_result_vo) 
		{
			if(mRegister_result_vo==null){
				Toast.makeText(ZC_Verify_phone_act.this, "网络异常！", Toast.LENGTH_SHORT).show();
				// After a failed request the button stays tappable, so the user can retry at once.
				获取验证手机号码短信验证短信.setClickable(true);
			}else if(mRegister_result_vo.getErrcode().equals("0")){
				// A success restarts the countdown, which makes the button unclickable until it
				// reaches zero.
				daojishi();
			}else{
				获取验证手机号码短信验证短信.setClickable(true);
				Toast.makeText(ZC_Verify_phone_act.this, mRegister_result_vo.getErrmsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Created without a Looper, so it binds to the thread that builds the activity. Messages from
	 * the Timer thread therefore update views on the UI thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// arg1 runs from 59 down to 0, one message per second.
				if (msg.arg1 > 0) {
					获取验证手机号码短信验证短信.setClickable(false);
					获取验证手机号码短信验证短信.setText(msg.arg1 + "s");
				} else {
					获取验证手机号码短信验证短信.setText("重新获取");
					获取验证手机号码短信验证短信.setClickable(true);
					// Stops the Timer thread, so no further messages arrive after the zero
					// message.
					timer.cancel();
				}
				break;

			default:
				break;
			}
		}
	};
	
	// Counts down from 60 seconds, posting each remaining second to mHandler.
	private void daojishi() {
		timer = new Timer();
		TimerTask timerTask = new TimerTask() {
			// Each task has its own counter. The first run fires with no delay, so the messages
			// carry 59, 58, … 0, and the zero arrives after about 59 seconds.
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
		// Runs on the Timer's background thread every 1000 ms, which is why views are touched only
		// through mHandler.
		timer.schedule(timerTask, 0, 1000);
	}
}
