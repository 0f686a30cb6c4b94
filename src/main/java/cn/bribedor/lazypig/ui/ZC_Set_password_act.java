/*
 * Final registration step: takes the number forwarded by ZC_Verify_phone_act, a password and an
 * optional referral code. ZC_Set_password_actTask sends them through Register_Manager.setPassword
 * off the UI thread. On errcode "0" it saves the returned customer id with
 * DiagnosisPreference.saveUUIData and finishes the earlier registration screens through their
 * static ZC_ fields. It then shows the server message and closes itself. A second link opens
 * WebViewLod with the user agreement.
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
import com.elbeno.hsd.util.DiagnosisPreference;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.zcregister.service.Register_Manager;
import com.bribedor.lazypig.cn.zcregister.vo.Register_result_vo;

public class ZC_Set_password_act extends Activity implements View.OnClickListener
{
	TextView center_but;
	ImageView left_but;
    TextView right_but;
    
    TextView 确认设置密码,用户协议;
    EditText 设置密码,邀请码;
	Register_Manager mRegister_Manager;
	Register_result_vo mRegister_result_vo;
	/**
	 * Set in onClick just before the task starts; doInBackground reads these fields rather than
	 * task parameters.
	 */
	String Moble_Number = "",recommended_code="",pass="";
	/**
	 * Set in onCreate; the success path below finishes through it.
	 */
	public static ZC_Set_password_act ZC_=null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zc_set_password_act);
		MyApplication.getInstance().addActivity(this);
		mRegister_Manager= new Register_Manager(this);
		Moble_Number = getIntent().getStringExtra("Moble_Number");
		ZC_=this;
		view();
	}
	
	private void view() {
		center_but=(TextView)findViewById(R.id.center_but);
		left_but=(ImageView)findViewById(R.id.left_but);
		right_but=(TextView)findViewById(R.id.right_but);
		
		设置密码=(EditText)findViewById(R.id.设置密码);
		
		邀请码=(EditText)findViewById(R.id.邀请码);
		
		确认设置密码=(TextView)findViewById(R.id.确认设置密码);
		用户协议=(TextView)findViewById(R.id.用户协议);
		
		left_but.setOnClickListener(this);
		确认设置密码.setOnClickListener(this);
		用户协议.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(left_but==v)
		{
			finish();		
		}
		else if(确认设置密码==v)
		{
			if (!Utils.isFastDoubleChick()) {
				// Length is counted after trimming, so "  abc123  " counts as 6 characters and is
				// accepted.
				pass=设置密码.getText().toString().trim();
				// Not trimmed, unlike the password, so surrounding spaces count against the format
				// check below.
				recommended_code=邀请码.getText().toString();
				
				if(pass.length()>=6&&pass.length()<=16)
				{
					// An empty referral code skips the check and is sent as "". A non-empty one
					// must pass Utils.isMobile.
					if(recommended_code.length()>0){
						if(Utils.isMobile(recommended_code)){
							InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
							ZC_Set_password_actTask task = new ZC_Set_password_actTask();
							task.execute();
						}else{
							Toast.makeText(ZC_Set_password_act.this, "推荐码格式错误请重新输入", Toast.LENGTH_SHORT).show();
						}
					}else{
						// Unlike the referral path above, this path leaves the soft keyboard open.
						ZC_Set_password_actTask task = new ZC_Set_password_actTask();
						task.execute();
					}
				}else{
					Toast.makeText(this, "请输入 6 到 16位的密码", Toast.LENGTH_SHORT).show();
				}
			}
		}else if(用户协议==v){
			if (!Utils.isFastDoubleChick()) {
				Intent inte = new Intent(this, WebViewLod.class);
				inte.putExtra("title", "用户协议");
				inte.putExtra("url", "http://api.company.example/agreement.xhtml");
				inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(inte);
			}
		}
	}
	
	private class ZC_Set_password_actTask extends AsyncTask<String, String, Register_result_vo>
	{
		@Override
		protected Register_result_vo doInBackground(String... params) {
			mRegister_result_vo=mRegister_Manager.setPassword(Moble_Number, pass, recommended_code);
			return mRegister_result_vo;
		}
		
		@Override
		protected void onPostExecute(Register_result_vo mRegister_result_vo) 
		{
			if(mRegister_result_vo==null){
				Toast.makeText(ZC_Set_password_act.this, "网络异常！", Toast.LENGTH_SHORT).show();
			}else if(mRegister_result_vo.getErrcode().equals("0")){
				
				DiagnosisPreference.saveUUIData(ZC_Set_password_act.this, mRegister_result_vo.getCustomerId());
				// The null checks cover screens that never set their static field. Finishing them
				// means Back does not lead into the registration flow again.
				if (ZC_Register_act.ZC_ != null) ZC_Register_act.ZC_.finish();
				if (ZC_Verify_phone_act.ZC_ != null) ZC_Verify_phone_act.ZC_.finish();
				// ZC_ is the instance most recently created by onCreate, so this closes the newest
				// password screen. The finish() call below closes this one.
				ZC_Set_password_act.ZC_.finish();
				Toast.makeText(ZC_Set_password_act.this, mRegister_result_vo.getErrmsg(), Toast.LENGTH_SHORT).show();
				finish();
			}else{
				Toast.makeText(ZC_Set_password_act.this, mRegister_result_vo.getErrmsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
