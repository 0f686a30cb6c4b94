/*
 * Fragment for a personal-settings screen with a header bar, rows that open profile, identity,
 * bank and gesture-lock activities, an on/off gesture switch, and a logout dialog. Each time it
 * resumes, it rereads the stored gesture-switch value to colour the switch and starts an AsyncTask
 * that fetches user info and writes the fields into DiagnosisPreference. The host activity must
 * implement PersonaleftItemClickListener, because onAttach casts it and the left header button
 * forwards to it. The context field is set in onCreate and shared by the click handlers, the
 * dialog and the task. Logout blanks the stored account fields and opens Registration.
 */
package com.elbeno.hsd.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.bribedor.lazypig.cn.denglu.services.GetUserInfoManager;
import com.bribedor.lazypig.cn.denglu.vo.GetUserInfoResult_json;
import cn.talrolor.android.updateuser.service.Up_user_Manager;

import cn.bribedor.lazypig.ui.Authentication;
import cn.bribedor.lazypig.ui.MyBank;

import com.elbeno.hsd.R;
import com.elbeno.hsd.lock.GestureEditActivity;
import com.elbeno.hsd.lock.GestureVerifyActivity;
import com.elbeno.hsd.util.DiagnosisPreference;

/**
 * The fragment is its own click listener, so one onClick handles every row by comparing the
 * clicked view against the fields.
 */
public class Personalsettings extends Fragment implements View.OnClickListener{			
	private TextView center_but,right_but;
	ImageView left_but;
	TextView setting_name,setting_phone_text,close_text,open_text;
	LinearLayout setting_mybank,setting_gerenxinxi,setting_truename,setting_Gesture,exit_app,close_lay,open_lay;
	Context context;
	GetUserInfoResult_json getUserInfoResult_json;
	GetUserInfoManager getUserInfoManager;
	Up_user_Manager up_user_Manager;
	RelativeLayout loadingRel;
	/**
	 * Gesture switch value from preferences, read in onCreate and again in every onResume, so
	 * onClick acts on the value from the last resume.
	 */
	String Swich_password;
	ToggleButton mSwitch;
	/**
	 * Host activity, set in onAttach, to which the left header button reports.
	 */
	private PersonaleftItemClickListener mCallback;
	/**
	 * 反射容器Activity，如果发现没有实现对应的（左右两边按钮监听器）监听器，抛出一个运行时异常
	 * @param activity
	 */
	@Override
	public void onAttach(Activity activity) {
		// The cast runs at attach time, so a host without the interface fails here rather than at
		// the first left-button click.
		try {
				mCallback = (PersonaleftItemClickListener) activity;								
			} catch (ClassCastException e) {
				throw new ClassCastException(activity.toString()
						+ " must implement OnResolveTelsCompletedListener");
			}
			super.onAttach(activity);
		}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// context is the host activity. Fragment lifecycle runs onCreate before onCreateView and
		// onResume, so it is set before any click, dialog or task uses it.
		context = this.getActivity();						
		setHasOptionsMenu(true);		
        up_user_Manager=Up_user_Manager.get(context);
        getUserInfoManager=GetUserInfoManager.get(context);
        Swich_password=DiagnosisPreference.getSwich_password_ByPreferenees(context);
        super.onCreate(savedInstanceState);        
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {		
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View v = inflater.inflate(R.layout.personalsettings, container,false);
		center_but=(TextView) v.findViewById(R.id.center_but);
		left_but=(ImageView) v.findViewById(R.id.left_but);
		right_but=(TextView) v.findViewById(R.id.right_but);		
		left_but.setBackgroundResource(R.drawable.home_selector);		
		center_but.setText("个人中心");
		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);
		setting_mybank=(LinearLayout) v.findViewById(R.id.setting_mybank);
		setting_gerenxinxi=(LinearLayout) v.findViewById(R.id.setting_gerenxinxi);
		setting_truename=(LinearLayout) v.findViewById(R.id.setting_truename);
		setting_Gesture=(LinearLayout) v.findViewById(R.id.setting_Gesture);
		exit_app=(LinearLayout)v.findViewById(R.id.exit_app);
		close_lay=(LinearLayout)v.findViewById(R.id.close_lay);
		open_lay=(LinearLayout)v.findViewById(R.id.open_lay);
		close_text=(TextView)v.findViewById(R.id.close_text);
		open_text=(TextView)v.findViewById(R.id.open_text);
		
		setting_gerenxinxi.setOnClickListener(this);
		setting_truename.setOnClickListener(this);
		setting_mybank.setOnClickListener(this);
		exit_app.setOnClickListener(this);
		setting_Gesture.setOnClickListener(this);
		loadingRel=(RelativeLayout) v.findViewById(R.id.loadingRel);
		open_lay.setOnClickListener(this);
		close_lay.setOnClickListener(this);
		return v;
	}
	/**
	 * 添加父容器调用接口，获取父容器左右两边按钮组件
	 *
	 */
	public interface PersonaleftItemClickListener {
		void leftItem(int position);
	}

	@Override
	public void onClick(View v) {
		if(left_but==v){
			// Position 0 is the only value this fragment sends to the host.
			mCallback.leftItem(0);
		}
		else if(right_but==v){			
			
		}
		else if(setting_gerenxinxi==v){
			Intent intent=new Intent (context,PersonalInformation.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);   
			startActivity(intent);
		}else if(setting_truename==v){
			Intent intent=new Intent (context,Authentication.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);   
			startActivity(intent);	
		}else if(setting_mybank==v){
			// The bank screen opens only when the stored status is "1". Any other status,
			// including the empty string written at logout, sends the user to Authentication
			// instead.
			if(DiagnosisPreference.getStatusDataByPreferenees(context).equals("1")){
				Intent intent=new Intent (context,MyBank.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);   
				startActivity(intent);	
			}else{
				Intent intt=new Intent(context,Authentication.class);
				intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);   
				startActivity(intt);
			}
			
		}
		else if(open_lay==v){//打开手势			
			// No stored value means no gesture yet, so the editor opens. "1" or "0" means a
			// gesture exists, so it must be verified first, with Gesture_type "2". Any other value
			// also opens the editor.
			if (Swich_password==""||Swich_password==null){				
				Intent intent=new Intent (context,GestureEditActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);   
				startActivity(intent);
			}else if(Swich_password.equals("1")||Swich_password.equals("0")){
				Intent intent=new Intent (context,GestureVerifyActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("Gesture_type", "2");
				startActivity(intent);
			}else{
				Intent intent=new Intent (context,GestureEditActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);   
				startActivity(intent);
			}
		}
		else if(close_lay==v){//关闭手势			
			if (Swich_password!=""||Swich_password!=null){
				// Closing passes Gesture_type "1", which tells it apart from the "2" sent when
				// opening.
				Intent intent=new Intent (context,GestureVerifyActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("Gesture_type", "1");
				startActivity(intent);
			}
		}
		else if(exit_app==v){
			showExitGameAlert();  
		}
	}

	private void showExitGameAlert(){
		// The dialog uses the custom R.layout.exit view. Its text and buttons are looked up from
		// that inflated layout after show().
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		LinearLayout layout = (LinearLayout) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.exit, null);
		dlg.setView(layout);
		dlg.show();
		TextView exit_Content=(TextView)layout.findViewById(R.id.exit_Content);
		exit_Content.setText("您确定注销此账号？");
		// The exit_quxiao button only dismisses the dialog and leaves stored data unchanged.
		TextView Confirmation=(TextView)layout.findViewById(R.id.exit_quxiao);
		Confirmation.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {																		
				dlg.cancel();				
			}
		});
		TextView ok=(TextView)layout.findViewById(R.id.exit_ok);
		ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {	
				// Every listed account field, including the gesture password and switch, is
				// overwritten with an empty string, so checks such as the status test in onClick
				// treat the user as logged out.
				DiagnosisPreference.saveUUIData(context,"");
				DiagnosisPreference.savetrueNameData(context,"");
				DiagnosisPreference.saveStatusData(context,"");
				DiagnosisPreference.saveFaviconData(context,"");
				DiagnosisPreference.savePhoneData(context,"");        	
				DiagnosisPreference.saveIdNumberData(context,"");
				DiagnosisPreference.saveBranchData(context,"");
				DiagnosisPreference.saveBindStatusData(context,"");
				DiagnosisPreference.saveCardIdData(context,"");
				DiagnosisPreference.saveUsageMoneyData(context,"");
				DiagnosisPreference.saveGesture_password(context,"");
				DiagnosisPreference.saveSwich_password(context,"");
				DiagnosisPreference.saveEmalCode(context, "");
				DiagnosisPreference.saveUser_integral(context, "");				
                // The host is finished before Registration starts, so this screen is not left
                // underneath it.
                getActivity().finish();
                Intent mIntent=new Intent(context,Registration.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mIntent);
			}
		});
	}

	/**
	 * Fetches the user profile off the main thread and caches it in preferences. A new instance is
	 * started on every onResume.
	 */
	private class getUserInfoTask extends AsyncTask<String, String, GetUserInfoResult_json>{
        @Override
        protected GetUserInfoResult_json doInBackground(String... params) {	             	   
      	   // The result is also kept in the fragment field. onPostExecute works on its own
      	   // parameter, which hides that field.
      	   getUserInfoResult_json=getUserInfoManager.GetUserInfo();	      		      		      	   
            return getUserInfoResult_json;
        } 

        @Override
        protected void onPostExecute(GetUserInfoResult_json getUserInfoResult_json) {
        	// A null result is reported as a network error. Errcode "0" means success, and any
        	// other code shows the server's errmsg.
        	if (getUserInfoResult_json==null)
    		{
    			Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT).show();
    		}
    		else if (getUserInfoResult_json.getErrcode().equals("0"))
    		{  
    			// Only these profile fields are refreshed. UUID, phone and usage money keep
    			// whatever was stored earlier.
    			DiagnosisPreference.savetrueNameData(context,getUserInfoResult_json.getTrueName());
            	DiagnosisPreference.saveStatusData(context,getUserInfoResult_json.getStatus());
            	DiagnosisPreference.saveFaviconData(context,getUserInfoResult_json.getFavicon());
            	DiagnosisPreference.saveIdNumberData(context,getUserInfoResult_json.getIdNumber());
            	DiagnosisPreference.saveBranchData(context,getUserInfoResult_json.getBranch());
            	DiagnosisPreference.saveBindStatusData(context,getUserInfoResult_json.getBindStatus());
            	DiagnosisPreference.saveCardIdData(context,getUserInfoResult_json.getCardId());
            	DiagnosisPreference.saveEmalCode(context, getUserInfoResult_json.getEmail());
            	DiagnosisPreference.saveUser_integral(context, getUserInfoResult_json.getPoints());
    			
    		}
    		else
    		{
    			Toast.makeText(context, getUserInfoResult_json.getErrmsg(), Toast.LENGTH_SHORT).show();
    		}
            
        }
    }

	@Override
	public void onResume() {
		// Reread here because the gesture screens opened from onClick can change the stored value
		// while this fragment is paused.
		Swich_password=DiagnosisPreference.getSwich_password_ByPreferenees(context);		
		getUserInfoTask mUserInfoTask=new getUserInfoTask();
		// A fresh task object is needed each time, because an AsyncTask instance can be executed
		// only once.
		mUserInfoTask.execute();
		// The branches pick which half of the switch is highlighted with the orderbutt background
		// and #FF4400 text. "1" highlights close_lay, and the final else highlights open_lay.
		if (Swich_password==""&&Swich_password==null){	
			open_lay.setBackgroundResource(R.drawable.orderbutt);
			close_lay.setBackgroundResource(R.drawable.switch_clickselector);
			open_text.setTextColor(Color.parseColor("#FF4400"));
			close_text.setTextColor(Color.parseColor("#FFFFFF"));
		}else if(Swich_password.equals("1")){			
			close_lay.setBackgroundResource(R.drawable.orderbutt);
			open_lay.setBackgroundResource(R.drawable.switch_clickselector);
			close_text.setTextColor(Color.parseColor("#FF4400"));
			open_text.setTextColor(Color.parseColor("#FFFFFF"));
		}else{
			open_lay.setBackgroundResource(R.drawable.orderbutt);
			close_lay.setBackgroundResource(R.drawable.switch_clickselector);
			open_text.setTextColor(Color.parseColor("#FF4400"));
			close_text.setTextColor(Color.parseColor("#FFFFFF"));
		}
		super.onResume();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Adds no items of its own; the menu is left as the superclass builds it.
		super.onCreateOptionsMenu(menu, inflater);
	}
}
