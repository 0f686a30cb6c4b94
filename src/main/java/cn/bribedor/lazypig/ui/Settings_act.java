/*
 * Shows a settings screen: onCreate inflates the layout, registers the activity with the
 * MyApplication instance, and binds the views. A single onClick handler routes taps by comparing
 * the tapped view with the stored fields. Those taps open the address and password screens, or a
 * shared web-view screen with a title and a page address. The version label is filled from the
 * package's own info. Logging out goes through a custom dialog that overwrites a series of
 * DiagnosisPreference values with empty strings and then closes this screen.
 */
package cn.bribedor.lazypig.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bribedor.lazypig.uitil.MyApplication;
import cn.bribedor.lazypig.uitil.Utils;
import com.elbeno.hsd.util.DiagnosisPreference;

import com.elbeno.hsd.R;

/**
 * The activity is its own click listener, so every tappable view shares the one onClick. The
 * fields are null until view() runs from onCreate.
 */
public class Settings_act extends Activity implements View.OnClickListener{
	
	
	TextView center_but;
	ImageView left_but;
	TextView right_but;
	LinearLayout 收货地址;
	LinearLayout 修改密码;
	LinearLayout 常见问题;
	LinearLayout 关于我们;
	
	TextView versionName;
	
	Button exit_app;
	
	@Override
	public void onClick(View v) {
		// Views are matched by reference, which works because each field holds the exact view the
		// listener was set on. right_but never gets this listener, so it never reaches this
		// method.
		if(left_but==v){
			finish();
		}
		else if(收货地址==v){
			Intent inten= new Intent(this, Receiving_Address_act.class);
			inten.putExtra("Jumptype", "0");
			// With CLEAR_TOP, if the target activity is already in the task, the activities above
			// it are removed instead of a second copy being stacked.
			inten.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(inten);
		}
		else if(修改密码==v){
			Intent intt= new Intent(this, UpdatePassword_act.class);
			startActivity(intt);
		}
		else if(常见问题==v){
			// Both web entries reuse WebViewLod and differ only in their title and url extras.
			Intent inte= new Intent(this, WebViewLod.class);
			inte.putExtra("title", "常见问题");
			inte.putExtra("url", "http://api.site.example/FQA.xhtml");
			inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(inte);
		}
		else if(关于我们==v){
			Intent inte= new Intent(this, WebViewLod.class);
			inte.putExtra("title", "关于我们");
			inte.putExtra("url", "http://api.site.example/aboutus.xhtml");
			inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(inte);
		}else if(exit_app == v){
			 // The dialog opens only when Utils.isFastDoubleChick() returns false.
			 if(!Utils
							.isFastDoubleChick())
						showExitGameAlert();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_act);
		MyApplication.getInstance().addActivity(this);
		
		// view() has to follow setContentView, because findViewById searches the layout that call
		// inflated.
		view();
	}
	
	private void view(){
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		center_but.setText("设置");
		收货地址 = (LinearLayout) findViewById(R.id.收货地址);
		修改密码 = (LinearLayout) findViewById(R.id.修改密码);
		常见问题 = (LinearLayout) findViewById(R.id.常见问题);
		
		关于我们 = (LinearLayout) findViewById(R.id.关于我们);
		
		exit_app = (Button) findViewById(R.id.exit_app);
		
		left_but.setOnClickListener(this);
		收货地址.setOnClickListener(this);
		修改密码.setOnClickListener(this);
		常见问题.setOnClickListener(this);
		关于我们.setOnClickListener(this);
		exit_app.setOnClickListener(this);
		
		versionName = (TextView) findViewById(R.id.versionName);
		
		try {
			
			// The package looks itself up by its own name, so a versionName of "1.2" shows as
			// "V1.2". If the lookup throws, the label keeps its layout text.
			PackageManager manager = getPackageManager ();
			PackageInfo info = manager.getPackageInfo (getPackageName(), 0);
			String version = info.versionName;
			
			versionName.setText("V"+version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}       
		
	}
	
	private void showExitGameAlert() {
		
		// Children are found through the inflated layout rather than the dialog, so looking them
		// up after show() still works.
		final AlertDialog dlg = new AlertDialog.Builder(Settings_act.this).create();
		LinearLayout layout = (LinearLayout)
				((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.exit, null);
		dlg.setView(layout);
		dlg.show();
		TextView Confirmation;
		TextView content;
		content = (TextView) layout.findViewById(R.id.exit_Content);
		content.setText("您确定注销此账号？");
		// Despite its name, this view only cancels the dialog and leaves stored data untouched.
		Confirmation = (TextView) layout.findViewById(R.id.exit_quxiao);
		Confirmation.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dlg.cancel();
			}
		});
		TextView ok = (TextView) layout.findViewById(R.id.exit_ok);
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// Each stored value is overwritten with an empty string rather than removed.
				DiagnosisPreference.saveUUIData(
						Settings_act.this, "");
				
				DiagnosisPreference.savetrueNameData(
						Settings_act.this, "");
				DiagnosisPreference.saveStatusData(
						Settings_act.this, "");
				DiagnosisPreference.saveCardBackgroundImage(
						Settings_act.this, "");
				DiagnosisPreference.savePhoneData(
						Settings_act.this, "");
				DiagnosisPreference.saveIdNumberData(
						Settings_act.this, "");
				DiagnosisPreference.saveBranchData(
						Settings_act.this, "");
				DiagnosisPreference
				.saveBindStatusData(
						Settings_act.this, "");
				
				DiagnosisPreference
				.saveCardIdData(
						Settings_act.this, "");
				
				DiagnosisPreference
				.saveEmalCode(
						Settings_act.this,
						"");
				
				DiagnosisPreference
				.saveUser_cardStatus(
						Settings_act.this, "");
				
				DiagnosisPreference
				.saveUsageMoneyData(
						Settings_act.this,
						"");
				
				// finish() closes only this activity, not the other screens.
				finish();
				
			}
		});
		
	}
}
