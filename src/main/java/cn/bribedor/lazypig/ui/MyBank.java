/*
 * Shows the user's bank-card binding state, which it reads from DiagnosisPreference, and starts
 * the binding flow. intt compares the stored status with "1", "2", "3" and "0". "1" shows card
 * details read from preferences. "2" and "3" show a pending message, and "0" or any other value
 * shows a bind prompt. Only the "0" and fallback branches make bank_sure_1 clickable. A tap there
 * shows the loading overlay and runs getmBankCardSaveTask, which calls
 * BankCardManager.SetBankCardManager off the main thread. On errcode "0" the screen forwards the
 * response to AuthenWebViewLod and closes.
 */
package cn.bribedor.lazypig.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.uitil.MyApplication;
import com.elbeno.hsd.util.DiagnosisPreference;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.bankcard.service.BankCardManager;
import com.bribedor.lazypig.cn.rechargesave.vo.RechargeSave_Result_Json;

public class MyBank extends Activity implements
		View.OnClickListener {
	private TextView center_but;
	TextView bank_sure,bank_sure_1,bank_name,bank_card_number;
	ImageView left_but;
	private TextView right_but;
	RelativeLayout loadingRel;
	LinearLayout bank_show;
	BankCardManager mBankCardManager;
	RechargeSave_Result_Json mRechargeSave_Result_Json;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mybank);
		// Obtained before intt runs, because a click set up there starts the task that uses this
		// manager.
		mBankCardManager = BankCardManager.get(MyBank.this);
		MyApplication.getInstance().addActivity(this);
       // Must follow setContentView, since intt looks up every view with findViewById.
       intt();
	}

	private void intt() {                   
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		right_but.setVisibility(View.VISIBLE);
		center_but.setText("我的银行卡");
		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);
		bank_sure = (TextView) findViewById(R.id.bank_sure);
		bank_sure_1 = (TextView) findViewById(R.id.bank_sure_1);
		bank_name = (TextView) findViewById(R.id.bank_name);
		bank_card_number = (TextView) findViewById(R.id.bank_card_number);
		bank_show = (LinearLayout) findViewById(R.id.bank_show);
		loadingRel = (RelativeLayout) findViewById(R.id.loadingRel);
		if(DiagnosisPreference.geBindStatusDataByPreferenees(this).equals("0")){ //没有绑卡
		bank_sure_1.setOnClickListener(this);
		bank_show.setVisibility(View.GONE);
		bank_sure.setVisibility(View.VISIBLE);
		bank_sure_1.setVisibility(View.VISIBLE);
		bank_sure_1.setText("马上绑卡");
		}else if(DiagnosisPreference.geBindStatusDataByPreferenees(this).equals("2")){//绑卡申请
			bank_sure.setVisibility(View.VISIBLE);
			bank_show.setVisibility(View.GONE);
		bank_sure_1.setText("您已提交银行卡信息，系统审核中！");
		bank_sure_1.setVisibility(View.VISIBLE);
		}else if(DiagnosisPreference.geBindStatusDataByPreferenees(this).equals("1")){//已经绑卡
		bank_sure.setVisibility(View.GONE);
		bank_sure_1.setVisibility(View.GONE);
		bank_show.setVisibility(View.VISIBLE);
		// Fills branch and card number from cached preferences only; no network call is made for
		// an already-bound card.
		Loding();
		}else if(DiagnosisPreference.geBindStatusDataByPreferenees(this).equals("3")){
			bank_show.setVisibility(View.GONE);
			bank_sure.setVisibility(View.VISIBLE);
			bank_sure_1.setVisibility(View.VISIBLE);
			bank_sure_1.setText("您已提交解除银行卡的申请，系统审核中！");
		}else {
		bank_sure_1.setOnClickListener(this);
		bank_show.setVisibility(View.GONE);
		bank_sure.setVisibility(View.VISIBLE);
		bank_sure_1.setVisibility(View.VISIBLE);
		bank_sure_1.setText("马上绑卡");
		}
		}

	
	@Override
	public void onClick(View v) {

		if (left_but == v) {
			finish();
		}else if(bank_sure_1 == v){
			// The overlay is shown before the task starts, and onPostExecute hides it on every
			// outcome.
			loadingRel.setVisibility(View.VISIBLE);	                    
			getmBankCardSaveTask mBankCardSaveTask = new getmBankCardSaveTask();
			mBankCardSaveTask.execute();
		}
	}
	void Loding(){
		bank_name.setText(DiagnosisPreference.getBranchDataByPreferenees(this));
		bank_card_number.setText(DiagnosisPreference.getCardIdDataByPreferenees(this));
	}
	private class getmBankCardSaveTask extends
			AsyncTask<String, String, RechargeSave_Result_Json> {
		@Override
		protected RechargeSave_Result_Json doInBackground(String... lgs) {
			
			// Runs on a background thread; the result is also kept in the activity field as well
			// as returned to onPostExecute.
			mRechargeSave_Result_Json = mBankCardManager.SetBankCardManager();
			return mRechargeSave_Result_Json;
		}

	

		@Override
		protected void onPostExecute(RechargeSave_Result_Json result) {
			loadingRel.setVisibility(View.GONE);
			// A null response is reported as a network error, and the user stays on this screen.
			if (result == null) {
				Toast.makeText(MyBank.this, "网络异常！",
						Toast.LENGTH_SHORT).show();
			} else if (result.getErrcode().equals("0")) {
				Intent inte = new Intent(MyBank.this,
						AuthenWebViewLod.class);
				inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				inte.putExtra("title","绑卡");
				Bundle mBundle= new Bundle();
				// The whole response goes to the next screen as a Serializable extra under
				// "mRechargeSave_Result_Json".
				mBundle.putSerializable("mRechargeSave_Result_Json",result);
				inte.putExtras(mBundle);
				startActivity(inte);
				// Finishing here means Back from the web view does not return to a screen showing
				// the old status.
				finish();
			} else {
				// For any non-zero errcode, the server's errmsg is shown as is.
				Toast.makeText(MyBank.this, result.getErrmsg(),
						Toast.LENGTH_SHORT).show();

			}
		}
	}
}
