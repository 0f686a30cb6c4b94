/*
 * First step of phone registration: the user enters a mobile number and retypes a 4-character code
 * shown on screen. view() fills that code from Utils.getRandomNum(4), and each tap on it draws a
 * new one. When the number and code check out, ZC_RegisterTask asks
 * Register_Manager.getVerifyCodeForRegister for a code for the number. On errcode "0" it opens
 * ZC_Verify_phone_act with the number as "Moble_Number". This screen stays open; its static ZC_
 * lets ZC_Set_password_act finish it later.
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
import com.bribedor.lazypig.cn.zcregister.service.Register_Manager;
import com.bribedor.lazypig.cn.zcregister.vo.Register_result_vo;

public class ZC_Register_act extends Activity implements View.OnClickListener
{
	TextView center_but;
	ImageView left_but;
    TextView right_but;
    
    TextView 下一步,直接登录,图形验证码;
    EditText 验证图形验证,注册手机号;
    /**
     * Read on each tap before the task starts; doInBackground reads it from this field.
     */
    String Moble_Number = "";
	Register_Manager mRegister_Manager;
	Register_result_vo mRegister_result_vo;
	
	/**
	 * Holds the latest instance, set in onCreate. ZC_Set_password_act finishes it once
	 * registration succeeds.
	 */
	public static ZC_Register_act ZC_=null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zc_register_act);
		MyApplication.getInstance().addActivity(this);
		mRegister_Manager= new Register_Manager(this);
		ZC_=this;
		view();
	}
	
	private void view() {
		center_but=(TextView)findViewById(R.id.center_but);
		left_but=(ImageView)findViewById(R.id.left_but);
		right_but=(TextView)findViewById(R.id.right_but);		
		
		center_but.setText("注册");		
		
		注册手机号=(EditText)findViewById(R.id.注册手机号);
		下一步=(TextView)findViewById(R.id.下一步);
		直接登录=(TextView)findViewById(R.id.直接登录);
		
		验证图形验证=(EditText)findViewById(R.id.验证图形验证);
		图形验证码=(TextView)findViewById(R.id.图形验证码);
		

		下一步.setOnClickListener(this);
		直接登录.setOnClickListener(this);		
		图形验证码.setText(Utils.getRandomNum(4));
		图形验证码.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(left_but==v)
		{
			finish();		
		}else if(下一步==v)
		{
			// When Utils.isFastDoubleChick reports true, the tap is ignored, so a rapid second tap
			// starts no second request.
			if (!Utils.isFastDoubleChick()) {
				Moble_Number=注册手机号.getText().toString();
				if(Utils.isMobile(Moble_Number))
				{
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					// This is an exact string comparison with the displayed code, and it runs
					// before the empty test. An empty entry reaches the empty-input toast only
					// after failing to match.
					if(验证图形验证.getText().toString().equals(图形验证码.getText().toString())){
						ZC_RegisterTask task = new ZC_RegisterTask();
						task.execute();						
					}else if(验证图形验证.getText().toString().length()==0){
						Toast.makeText(this, "请输入图形验证码！", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(this, "图形验证码输入错误，请重新输入！", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(this, "输入手机号格式不正确，请重新输入！", Toast.LENGTH_SHORT).show();
				}
			}
		}else if(直接登录==v)
		{
			if (!Utils.isFastDoubleChick()) {
				Intent intt=new Intent(this, LoginIn.class);
				startActivity(intt);
				finish();
			}
		}else if(图形验证码==v)
		{
			// A fresh code replaces the old one, so any earlier entry no longer matches until
			// retyped.
			图形验证码.setText(Utils.getRandomNum(4));
		}
	}
	
	private class ZC_RegisterTask extends AsyncTask<String, String, Register_result_vo>
	{
		@Override
		protected Register_result_vo doInBackground(String... params) {
			// ZC_Verify_phone_act uses the same server call to resend the code.
			mRegister_result_vo=mRegister_Manager.getVerifyCodeForRegister(Moble_Number);
			return mRegister_result_vo;
		}
		
		@Override
		protected void onPostExecute(Register_result_vo mRegister_result_vo) 
		{
			if(mRegister_result_vo==null){
				Toast.makeText(ZC_Register_act.this, "网络异常！", Toast.LENGTH_SHORT).show();
			}else if(mRegister_result_vo.getErrcode().equals("0")){
				Intent inte=new Intent(ZC_Register_act.this,ZC_Verify_phone_act.class);
				inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				inte.putExtra("Moble_Number", Moble_Number);
				startActivity(inte);
			}else{
				Toast.makeText(ZC_Register_act.this, mRegister_result_vo.getErrmsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
