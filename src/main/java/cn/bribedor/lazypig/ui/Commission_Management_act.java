/*
 * Shows the user's commission summary. onCreate inflates the layout, registers the activity with
 * the application singleton, binds the views in view(), then starts a background task that fetches
 * the invitation amount data. When the task finishes on the UI thread, an errcode of "0" fills the
 * text views and stores the rule URL. Otherwise a toast shows the server message, or a fixed
 * message when the result is null. Clicks close the page, copy the invitation code to the
 * clipboard, or open the rule URL in WebViewLod. The url field is shared between the task result
 * and the click handler.
 */
package cn.bribedor.lazypig.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.adapter.NoScrollGridView;
import cn.bribedor.lazypig.uitil.MyApplication;
import cn.bribedor.lazypig.uitil.Utils;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.commission_management.service.InvitationAmountManager;
import com.bribedor.lazypig.cn.commission_management.vo.InvitationAmount_result_vo;

/**
 *  佣金管理页
 */
public class Commission_Management_act extends Activity implements View.OnClickListener{
	ImageView left_but;
	TextView right_but;
	TextView center_but;
	NoScrollGridView lstv;
	public static final int NONE = 0;
	TextView firing_time,currentMonthCommission,status,lastMonthCommission,
	commissionRuleUrl ,invitation_code,invitation_code_copy;
	InvitationAmountManager  mInvitationAmountManager;
	InvitationAmount_result_vo  mInvitationAmount_result_vo;
	/**
	 * Starts empty and changes only after a successful load, so tapping the rule link before then
	 * passes an empty url to WebViewLod.
	 */
	String  url = "";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.commission_management);
		MyApplication.getInstance().addActivity(this);
		// The manager must exist before the task runs, because doInBackground calls it.
		mInvitationAmountManager = new InvitationAmountManager(this);
		// Views are bound before the task starts so that onPostExecute can set their text.
		view();
		getInvitationAmountTask task = new getInvitationAmountTask();
		task.execute();
	}
	
	private void view() {
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		center_but.setText("佣金管理");
		left_but.setOnClickListener(this);
		
		firing_time = (TextView) findViewById(R.id.firing_time);
		currentMonthCommission =(TextView)findViewById(R.id.currentMonthCommission);
		status =(TextView)findViewById(R.id.status);
		lastMonthCommission =(TextView)findViewById(R.id.lastMonthCommission);
		commissionRuleUrl =(TextView)findViewById(R.id.commissionRuleUrl);
		invitation_code =(TextView)findViewById(R.id.invitation_code);
		invitation_code_copy =(TextView)findViewById(R.id.invitation_code_copy);
		invitation_code_copy.setOnClickListener(this);
		commissionRuleUrl.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if (left_but == v) {
			finish();
		}else if (invitation_code_copy == v) {
			ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			// Copies the displayed code without surrounding whitespace. Before a successful load,
			// it copies whatever text the layout gave the view.
			cmb.setText(invitation_code.getText().toString().trim());
			Toast.makeText(Commission_Management_act.this, "已复制至剪切板", Toast.LENGTH_SHORT).show();
		}else if (commissionRuleUrl == v) {
			// When Utils.isFastDoubleChick() reports true, the tap is ignored, so a quick repeat
			// does not open a second page.
			if(Utils.isFastDoubleChick()){
				return;
			}
			Intent inte = new Intent(Commission_Management_act.this,
					WebViewLod.class);
			inte.putExtra("title", "佣金规则");
			inte.putExtra("url",url);
			// FLAG_ACTIVITY_CLEAR_TOP brings an existing WebViewLod in the task to the front and
			// clears the activities above it, instead of stacking a new one.
			inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(inte);
		}
	}

	/**
	 * 获取  佣金管理
	 */
	private class getInvitationAmountTask extends
	AsyncTask<String, String, InvitationAmount_result_vo> {
		@Override
		protected InvitationAmount_result_vo doInBackground(
				String... params) {
			// Runs off the UI thread. The result is also kept in the field, though onPostExecute
			// reads its parameter instead.
			mInvitationAmount_result_vo = mInvitationAmountManager.
					myInvitationAmount();
			return mInvitationAmount_result_vo;
		}
		@Override
		protected void onPostExecute(
				InvitationAmount_result_vo result_vo) {
			
			if (result_vo==null) {
				Toast.makeText(Commission_Management_act.this, "网络异常！", Toast.LENGTH_SHORT).show();
			}else{
				// Only errcode "0" counts as success, and any other code shows the returned
				// errmsg.
				if(result_vo.getErrcode().equals("0")){
				    url = result_vo.getCommissionRuleUrl();
					firing_time.setText(result_vo.getIssueExplain());
					// Amounts get a yuan sign prefixed, so a value of 12.5 is shown as "￥12.5".
					currentMonthCommission.setText("￥"+result_vo.getCurrentMonthCommission());
					status.setText(result_vo.getStatus());
					lastMonthCommission.setText("￥"+result_vo.getLastMonthCommission());
					invitation_code.setText(result_vo.getInvteCode());
				}else{
					 Toast.makeText(Commission_Management_act.this, result_vo.getErrmsg(), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
