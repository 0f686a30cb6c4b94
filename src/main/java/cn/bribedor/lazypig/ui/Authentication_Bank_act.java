/*
 * Shows whether the user has passed real-name verification and bound a bank card, and lets them
 * start verification, start binding, or open card management. The panels are first filled from
 * values cached in DiagnosisPreference, so the screen shows something before any network call
 * returns. Each onResume starts a background fetch of user info, writes every returned field back
 * into the preferences, then re-runs loding so the panels show the new values. Binding starts only
 * when the stored status is "1"; a second task gets binding data from BankCardManager and hands
 * the whole result to AuthenWebViewLod.
 */
package cn.bribedor.lazypig.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.uitil.MyApplication;
import cn.bribedor.lazypig.uitil.Utils;
import com.elbeno.hsd.util.DiagnosisPreference;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.bankcard.service.BankCardManager;
import com.bribedor.lazypig.cn.denglu.services.GetUserInfoManager;
import com.bribedor.lazypig.cn.denglu.vo.GetUserInfoResult_json;
import com.bribedor.lazypig.cn.rechargesave.vo.RechargeSave_Result_Json;

/**
 * 认证与绑定
 */
public class Authentication_Bank_act extends Activity implements View.OnClickListener{
	TextView center_but,right_but,user_name,user_idcard,user_banknumber,user_branch;
	ImageView left_but,user_branch_img;
	LinearLayout is_renzhen,No_renzheng,is_bank,No_bank;
	/**
	 * Written on the background thread in doInBackground; the onPostExecute parameter of the same
	 * name hides this field.
	 */
	GetUserInfoResult_json getUserInfoResult_json;
	BankCardManager mBankCardManager;
	GetUserInfoManager mGetUserInfoManager ;
	/**
	 * Written on the background thread by the bind task; its onPostExecute reads its own
	 * parameter, not this field.
	 */
	RechargeSave_Result_Json mRechargeSave_Result_Json;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.authentication_bank);
		MyApplication.getInstance().addActivity(this);
		mBankCardManager=BankCardManager.get(this);
		mGetUserInfoManager=GetUserInfoManager.get(this);
		view();
	}
	private void view() {
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		center_but.setText("认证绑卡");
		left_but.setOnClickListener(this);
		No_renzheng=(LinearLayout) findViewById(R.id.No_renzhen);
		is_renzhen=(LinearLayout) findViewById(R.id.is_renzhen);
		No_bank=(LinearLayout) findViewById(R.id.No_bangka);
		is_bank=(LinearLayout) findViewById(R.id.is_bangka);	
		user_name=(TextView) findViewById(R.id.user_name);
		user_idcard=(TextView) findViewById(R.id.user_idcard);
		user_branch=(TextView) findViewById(R.id.user_branch);
		user_branch_img=(ImageView) findViewById(R.id.user_branch_img);
		user_banknumber=(TextView) findViewById(R.id.user_banknumber);
		No_renzheng.setOnClickListener(this);
		No_bank.setOnClickListener(this);
		is_bank.setOnClickListener(this);	
		// This first pass shows only cached values; onResume runs after onCreate and replaces them
		// with server data once it arrives.
		loding();
	}
	/**
	 * Each preference getter must return non-null, since equals is called on its result. Each of
	 * the three pairs of layouts ends with exactly one of the pair visible.
	 */
	private void loding() {
		// Only card status "0" gets the warning image; any other value hides the image.
		if(DiagnosisPreference.getUser_cardStatus(this).equals("0")){
			user_branch_img.setBackgroundResource(R.drawable.tanhao2);
		}else{
			user_branch_img.setVisibility(View.GONE);
		}
		// Only status "1" fills in the stored name and ID number and shows the verified panel; any
		// other value, such as "0" or "", shows the verify prompt instead.
		if(DiagnosisPreference.getStatusDataByPreferenees(this).equals("1")){
			user_name.setText(DiagnosisPreference.gettrueNameDataByPreferenees(this));
			user_idcard.setText(DiagnosisPreference.getIdNumberDataByPreferenees(this));
			No_renzheng.setVisibility(View.GONE);
			is_renzhen.setVisibility(View.VISIBLE);
		}else{
			No_renzheng.setVisibility(View.VISIBLE);
			is_renzhen.setVisibility(View.GONE);
		}
		// Only bind status "0" counts as unbound; any other value, including an empty string,
		// shows the stored branch and card number.
		if(DiagnosisPreference.geBindStatusDataByPreferenees(this).equals("0")){
			No_bank.setVisibility(View.VISIBLE);
			is_bank.setVisibility(View.GONE);	
		}else{
			user_branch.setText(DiagnosisPreference.getBranchDataByPreferenees(this));
			user_banknumber.setText(DiagnosisPreference.getCardIdDataByPreferenees(this));
			No_bank.setVisibility(View.GONE);
			is_bank.setVisibility(View.VISIBLE);	
		}
		
	}
	@Override
	public void onClick(View v) {
		if (left_but==v) {
			//点击后退按钮
			this.finish();
		}else if (No_renzheng==v) {
			// A tap the fast-double-click check flags is dropped with no feedback.
			if (Utils.isFastDoubleChick()) {
				
			} else {
				//点击立即认证
				Intent intt = new Intent(this, Authentication.class);
				// If Authentication is already on the back stack, the activities above it are
				// closed and that instance is reused instead of a second copy being stacked.
				intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intt);
			}	
		}else if (No_bank==v) {
			if (Utils.isFastDoubleChick()) {
				
			} else {
				//点击立即绑卡
				if(DiagnosisPreference.getStatusDataByPreferenees(this).equals("1")){
					getmBankCardSaveTask task=new getmBankCardSaveTask();
					task.execute();
				}else{
					Toast.makeText(this, "请先实名认证！", Toast.LENGTH_LONG).show();
				}			
			}	
		}else if (is_bank==v) {
			if (Utils.isFastDoubleChick()) {
				
			} else {
				//绑卡之后点击跳转到银行卡管理
				Intent intt = new Intent(this, My_Bank_State_act.class);
				intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intt);
			}	
		}
		
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// An AsyncTask instance can run only once, so a new one is built on every resume. Coming
		// back from verification or binding therefore refreshes the panels.
		getUserInfoTask task=new getUserInfoTask();
		task.execute();
	
	}
	/**
	 * 获取个人信息
	 */
	private class getUserInfoTask extends AsyncTask<String, String, GetUserInfoResult_json>{
		
		
		
		@Override
		protected GetUserInfoResult_json doInBackground(
				String... params) {
			getUserInfoResult_json=mGetUserInfoManager.GetUserInfo();
			return getUserInfoResult_json;
		}
		@Override
		protected void onPostExecute(
				GetUserInfoResult_json getUserInfoResult_json) {
			// A null result is reported as a network error, and the cached panels stay as they
			// are.
			if(getUserInfoResult_json==null){
				Toast.makeText(Authentication_Bank_act.this, "网络异常！", Toast.LENGTH_SHORT).show();
			}else{
				// Errcode "0" means success. Every field is saved before loding runs, because
				// loding reads the values back from the preferences, not from this result.
				if(getUserInfoResult_json.getErrcode().equals("0")){
					//保存最新的用户信息并刷新显示
					DiagnosisPreference.savetrueNameData(Authentication_Bank_act.this, getUserInfoResult_json.getTrueName());
					DiagnosisPreference.saveStatusData(Authentication_Bank_act.this, getUserInfoResult_json.getStatus());
					DiagnosisPreference.saveCardBackgroundImage(Authentication_Bank_act.this, getUserInfoResult_json.getCardBackgroundImage());
					DiagnosisPreference.savePhoneData(Authentication_Bank_act.this, getUserInfoResult_json.getMobile());
					DiagnosisPreference.saveIdNumberData(Authentication_Bank_act.this, getUserInfoResult_json.getIdNumber());
					DiagnosisPreference.saveBranchData(Authentication_Bank_act.this, getUserInfoResult_json.getBranch());
					DiagnosisPreference.saveBindStatusData(Authentication_Bank_act.this, getUserInfoResult_json.getBindStatus());
					DiagnosisPreference.saveCardIdData(Authentication_Bank_act.this, getUserInfoResult_json.getCardId());	
					DiagnosisPreference.saveEmalCode(Authentication_Bank_act.this,getUserInfoResult_json.getEmail());
					DiagnosisPreference.saveUser_cardStatus(Authentication_Bank_act.this,getUserInfoResult_json.getCardStatus());
					loding();
				}else{
					Toast.makeText(Authentication_Bank_act.this, getUserInfoResult_json.getErrmsg(), Toast.LENGTH_SHORT).show();
				}
			}
			
		}
	}
	
	
	/**
	 * 绑卡
	 */
	private class getmBankCardSaveTask extends AsyncTask<String, String, RechargeSave_Result_Json>{
		
		@Override
		protected RechargeSave_Result_Json doInBackground(
				String... params) {
			mRechargeSave_Result_Json=mBankCardManager.SetBankCardManager();
			return mRechargeSave_Result_Json;
		}
		@Override
		protected void onPostExecute(RechargeSave_Result_Json mRechargeSave_Result_Json) {
			if(mRechargeSave_Result_Json==null){
				Toast.makeText(Authentication_Bank_act.this, "网络异常！", Toast.LENGTH_SHORT).show();
			}else{
				// On success the whole result is passed under the key "mRechargeSave_Result_Json",
				// so the receiving screen must read that exact key.
				if(mRechargeSave_Result_Json.getErrcode().equals("0")){
					Intent inte = new Intent(Authentication_Bank_act.this,AuthenWebViewLod.class);
					inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					inte.putExtra("title", "绑卡");
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("mRechargeSave_Result_Json",
							mRechargeSave_Result_Json);
					inte.putExtras(mBundle);
					startActivity(inte);
				}else{
					Toast.makeText(Authentication_Bank_act.this, mRechargeSave_Result_Json.getErrmsg(), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}


	
	
}
