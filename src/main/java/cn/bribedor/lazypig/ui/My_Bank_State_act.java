/*
 * Shows the cached bank card and lets the user request that it be unbound. onCreate creates a
 * BankCardManager and calls view(), which binds the widgets and fills the card number and card
 * image from DiagnosisPreference. view() then calls loding() to set the notice visibility and the
 * button state from the stored card and bind statuses. Tapping the state button while bind status
 * is "1" opens a confirm dialog whose OK button runs getunBankCardNewTask. On errcode "0" the task
 * stores bind status "3" and calls loding() again, so the button switches to its in-progress
 * state.
 */
package cn.bribedor.lazypig.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.uitil.MyApplication;
import cn.bribedor.lazypig.uitil.Utils;
import com.elbeno.hsd.util.DiagnosisPreference;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.bankcard.service.BankCardManager;
import com.bribedor.lazypig.cn.rechargesave.vo.RechargeSave_Result_Json;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 我的银行卡界面
 */

public class My_Bank_State_act extends Activity implements View.OnClickListener{
	TextView center_but,right_but,card_number,look_support_bank,show_bank_mark;
	ImageView left_but;
	LinearLayout my_bank_icon;
	Button my_bank_state;
	ImageView my_bank_icon_img;
	/**
	 * Written on the worker thread by getunBankCardNewTask; its onPostExecute reads its own
	 * parameter instead.
	 */
	RechargeSave_Result_Json mRechargeSave_Result_Json;
	BankCardManager mBankCardManager;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mybank_state);
		MyApplication.getInstance().addActivity(this);
		mBankCardManager=new BankCardManager(this);
		view();
		
		
	}
	//初始化组件
	private void view(){
		center_but=(TextView)findViewById(R.id.center_but);
		left_but=(ImageView)findViewById(R.id.left_but);
		right_but=(TextView)findViewById(R.id.right_but);
		center_but.setText("我的银行卡");
		left_but.setOnClickListener(this);
		my_bank_icon=(LinearLayout)findViewById(R.id.my_bank_icon);
		card_number=(TextView)findViewById(R.id.card_number);
		look_support_bank=(TextView)findViewById(R.id.look_support_bank);
		my_bank_state=(Button)findViewById(R.id.my_bank_state);
		my_bank_icon_img=(ImageView)findViewById(R.id.my_bank_icon_img);
		show_bank_mark=(TextView)findViewById(R.id.show_bank_mark);
		// Listeners are attached before loding() runs; setOnClickListener makes a view clickable,
		// so attaching it afterwards would undo setClickable(false) for status "3".
		my_bank_state.setOnClickListener(this);
		look_support_bank.setOnClickListener(this);
		card_number.setText(DiagnosisPreference.getCardIdDataByPreferenees(this));
		
		// The image URL comes from preferences, and Universal Image Loader fills the view
		// asynchronously.
		ImageLoader.getInstance().displayImage(DiagnosisPreference.getCardBackgroundImageByPreferenees(this), my_bank_icon_img);
		
		loding();
	
	
	}
	
	/**
	 * Reads the statuses from preferences on every call, so a second call reflects what the unbind
	 * task just saved. Card status "0" shows show_bank_mark. Bind status "1" labels the button for
	 * unbinding, and "3" labels it as in progress and disables clicks. Any other status leaves the
	 * layout's text and clickability as they were.
	 */
	private void loding(){
		if(DiagnosisPreference.getUser_cardStatus(this).equals("0")){
			show_bank_mark.setVisibility(View.VISIBLE);
		}else{
			show_bank_mark.setVisibility(View.GONE);
		}
		//绑定银行卡：1:是绑定3:解绑中
		if(DiagnosisPreference.geBindStatusDataByPreferenees(this).equals("1")){
			my_bank_state.setText("解除绑定");
		}else if(DiagnosisPreference.geBindStatusDataByPreferenees(this).equals("3")){
			my_bank_state.setText("解绑中");
			my_bank_state.setClickable(false);
		}
	}
	
	@Override
	public void onClick(View v) {
		if(left_but==v){
			finish();
			
		}else if(my_bank_state==v){
			// When Utils.isFastDoubleChick() returns true, the tap is dropped without opening the
			// dialog.
			if(Utils.isFastDoubleChick()){
				return;
			}
			// The dialog opens only for status "1"; with "3" the button is already unclickable,
			// and for any other value a tap does nothing.
			if(DiagnosisPreference.geBindStatusDataByPreferenees(this).equals("1")){
				showExitGameAlert("提示","解绑银行卡后无法进行充值、提现操作,确认解绑吗？");
			}
			
		}else if(look_support_bank==v){
			if(Utils.isFastDoubleChick()){
				return;
			}
			Intent intt=new Intent(this,Look_Support_Bank_act.class);
			// If Look_Support_Bank_act is already in the task, the activities above it are cleared
			// and it is brought forward instead of stacking a second copy.
			intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intt);
			
		}
		
	}
	// alertdialog
		private void showExitGameAlert(String title_massg,String content_massg) {
			// The dialog is shown before its views are looked up; the lookups go through the
			// already inflated layout, so this order still works.
			final AlertDialog dlg = new AlertDialog.Builder(this).create();
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.msgbox,
					null);
			dlg.setView(layout);
			dlg.show();

			TextView title = (TextView) layout.findViewById(R.id.exit_title);
			title.setText(title_massg);
			TextView Content = (TextView) layout.findViewById(R.id.exit_Content);
			Content.setText(content_massg);
			TextView Confirmation = (TextView) layout.findViewById(R.id.exit_quxiao);
			Confirmation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					dlg.cancel();

				}
			});
			TextView ok = (TextView) layout.findViewById(R.id.exit_ok);
			ok.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					// OK starts the unbind request and closes the dialog at once; the outcome
					// arrives later as a toast from the task.
					getunBankCardNewTask getBankCardNewTask=new getunBankCardNewTask();
					getBankCardNewTask.execute();

					dlg.cancel();
					

				}
			});
		}
		
		private class getunBankCardNewTask extends AsyncTask<String, String, RechargeSave_Result_Json>{
			@Override
			protected RechargeSave_Result_Json doInBackground(String... params) {
				mRechargeSave_Result_Json=mBankCardManager.unBankCardNew();
				return mRechargeSave_Result_Json;
			}
			
			@Override
			protected void onPostExecute(RechargeSave_Result_Json result) {
				// A null result only shows a network error toast, and the stored bind status stays
				// as it was.
				if (result == null) {
					Toast.makeText(My_Bank_State_act.this, "网络异常！", Toast.LENGTH_SHORT)
							.show();
				} else if (result.getErrcode().equals("0")) {
					// Stores "3" locally before refreshing, so loding() shows the in-progress
					// label and disables the button without another server call.
					DiagnosisPreference.saveBindStatusData(My_Bank_State_act.this, "3");
					Toast.makeText(My_Bank_State_act.this, result.getErrmsg(), Toast.LENGTH_SHORT).show();
					loding();
				}else{
					Toast.makeText(My_Bank_State_act.this, result.getErrmsg(), Toast.LENGTH_SHORT).show();
				}
			}
		}
			

}
