/*
 * Collects a real name and ID-card number, checks them locally, and submits them through
 * AuthenticationManager on a background task. onCreate binds the views through intt. Tapping the
 * confirm button runs the checks, logs an analytics event, hides the keyboard, shows a loading
 * overlay and starts AuthenTask. The task reads the truename and Idcard fields that the click
 * handler fills just before execute. On errcode "0" it forwards the result to AuthenWebViewLod and
 * finishes; otherwise it shows errmsg.
 */
package cn.bribedor.lazypig.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.uitil.MyApplication;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.authentication.service.AuthenticationManager;
import com.bribedor.lazypig.cn.rechargesave.vo.RechargeSave_Result_Json;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 
 * 实名认证 
 */  
public class Authentication extends Activity implements View.OnClickListener{
	private TextView center_but,right_but;
	TextView appy_sure;
	ImageView left_but;
	EditText Authen_trueName_input,Authen_Idcard_input;
	RelativeLayout loadingRel;
	AuthenticationManager mAuthenticationManager;
	RechargeSave_Result_Json mRechargeSave_Result_Json;
	String truename;
	String Idcard;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.authentication);
		MyApplication.getInstance().addActivity(this);
		// The manager is obtained once here and is later used by AuthenTask on its worker thread,
		// so it must exist before any click.
		mAuthenticationManager=AuthenticationManager.get(this);
		intt();
	}
	private void intt() {
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		right_but.setVisibility(View.VISIBLE);
		center_but.setText("实名认证");
		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);
		appy_sure=(TextView) findViewById(R.id.appy_sure);
		appy_sure.setOnClickListener(this);
		Authen_trueName_input=(EditText) findViewById(R.id.Authen_trueName_input);
		Authen_Idcard_input=(EditText) findViewById(R.id.Authen_Idcard_input);
		loadingRel = (RelativeLayout) findViewById(R.id.loadingRel);
	}
	public void onClick(View v) {
		if (left_but==v) {
			//点击后退按钮
			this.finish();
		}else if (appy_sure==v) {
			//提交认证
			truename=Authen_trueName_input.getText().toString().trim();
			Idcard=Authen_Idcard_input.getText().toString().trim();	
			// After trimming, the name needs at least two characters; a single character falls
			// through to the name prompt.
			if(!truename.isEmpty()&& truename.length()>=2){
				if(!Idcard.isEmpty()){						
					// 验证身份证号码
					Pattern idNumPattern=Pattern.compile("(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])");
					Matcher idNumMatcher=idNumPattern.matcher(Idcard);
					if(idNumMatcher.matches()){
						// After the six leading digits, a 15-character number holds a two-digit
						// year and an 18-character one holds a four-digit year. For example, 18
						// characters starting 11010519900307 give groups 1990, 03 and 07.
						Pattern birthDatePattern=Pattern.compile(Idcard.length()==15?"\\d{6}(\\d{2})(\\d{2})(\\d{2}).*":"\\d{6}(\\d{4})(\\d{2})(\\d{2}).*");
						Matcher birthDateMather=birthDatePattern.matcher(Idcard);
						if(birthDateMather.find()){
							// Only two-digit years get 1900 added, so "90" becomes 1990; an
							// 18-character year such as 1899 is rejected by the check below.
							int year=Integer.parseInt(birthDateMather.group(1))+(Idcard.length()==15?1900:0);
							int month=Integer.parseInt(birthDateMather.group(2));
							int date=Integer.parseInt(birthDateMather.group(3));
							//简单判断一些生日
							if(year<1900||month==0||month>12||date==0||date>31){				
								Toast.makeText(this, "您的输入的身份证信息有误请重新输入！", Toast.LENGTH_SHORT).show();
							}else{
								//正确的身份证
								//友盟埋点
								try {
									Map<String, String> map_value = new HashMap<String, String>();
									map_value.put("system", android.os.Build.MODEL); 
									map_value.put("versionName", this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName); 
									// The current time in milliseconds gives each event a new
									// value.
									map_value.put("uuid", System.currentTimeMillis() + "");//用时间戳作为uuid
									MobclickAgent.onEventValue(this, "renzheng", map_value, 0);
								} catch (Exception e) {
									e.printStackTrace();
								}
								InputMethodManager imm = (InputMethodManager) this
									.getSystemService(INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(Authentication.this
									.getCurrentFocus().getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
								// The name and number fields are already set at this point, so the
								// task sends this tap's input.
								AuthenTask mAuthenTask=new AuthenTask();
								mAuthenTask.execute();
								loadingRel.setVisibility(View.VISIBLE);	
							}
						}
					}else{				
						Toast.makeText(this, "您的输入的身份证信息有误请重新输入！", Toast.LENGTH_SHORT).show();
						// Only a format failure clears the ID field; a bad birth date leaves both
						// inputs in place.
						Authen_Idcard_input.setText("");
					}
				}else{
					Toast.makeText(this, "身份证号不可为空", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(this, "请输入您的真实姓名！", Toast.LENGTH_SHORT).show();
			}	
		}
	}
	
	private class AuthenTask extends AsyncTask<String, String, RechargeSave_Result_Json>{
		
		@Override
		protected RechargeSave_Result_Json doInBackground(
				String... params) {
			// The result is also stored in the activity field before it is handed to onPostExecute
			// on the UI thread.
			mRechargeSave_Result_Json=mAuthenticationManager.ApplyAuthentication(Idcard, truename);
			return mRechargeSave_Result_Json;
		}
		@Override
		protected void onPostExecute(RechargeSave_Result_Json mRechargeSave_Result_Json) {
			right_but.setFocusable(true);
			// The overlay is hidden on every outcome, so the screen is usable again after an
			// error.
			loadingRel.setVisibility(View.GONE);
			// A null result is reported as a network error.
			if(mRechargeSave_Result_Json==null){
				Toast.makeText(Authentication.this, "网络异常！", Toast.LENGTH_SHORT).show();
			}else{
				if(mRechargeSave_Result_Json.getErrcode().equals("0")){			
					/**
					 * 错误码为0，跳转到H5页面
					 */
					Toast.makeText(Authentication.this, mRechargeSave_Result_Json.getErrmsg(), Toast.LENGTH_SHORT).show();
					Intent inte = new Intent(Authentication.this,AuthenWebViewLod.class);
					// The whole result object travels as a serializable extra. Finishing
					// afterwards removes this form from the back stack.
					inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					inte.putExtra("title", "实名认证");
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("mRechargeSave_Result_Json",
							mRechargeSave_Result_Json);
					inte.putExtras(mBundle);
					startActivity(inte);
			        finish();
				}else{
					/**
					 * 错误码不为零，提示错误，显示错误信息
					 */
					Toast.makeText(Authentication.this, mRechargeSave_Result_Json.getErrmsg(), Toast.LENGTH_SHORT).show();
				}
			}
			
		}
	}

}
