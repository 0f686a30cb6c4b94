/*
 * Hosts the app's main three-tab screen and refreshes cached account data each time it resumes.
 * onCreate registers the activity with MyApplication, writes 1 through
 * DiagnosisPreference.saveversionData and calls initView, which builds one FragmentTabHost tab per
 * entry of three parallel arrays. On every resume, if a stored UUID is non-empty, two AsyncTasks
 * call GetUserInfoManager off the UI thread. Back on the UI thread, they copy profile fields and
 * the balance into DiagnosisPreference when errcode is "0". The back key goes through
 * Utils.isFastDoubleChick to choose between exiting the app and showing a reminder toast.
 */
package cn.bribedor.lazypig.ui;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.uitil.MyApplication;
import cn.bribedor.lazypig.uitil.Utils;
import com.elbeno.hsd.util.DiagnosisPreference;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.denglu.services.GetUserInfoManager;
import com.bribedor.lazypig.cn.denglu.vo.AccountDetailNew_result_vo;
import com.bribedor.lazypig.cn.denglu.vo.GetUserInfoResult_json;

public class  MainTabActivity extends FragmentActivity  {
	
	/**
	 * Bound in initView; the host itself creates each tab's fragment from the classes in
	 * fragmentArray, so this activity never constructs them.
	 */
	private FragmentTabHost mTabHost;
	private LayoutInflater layoutInflater;
 	
	/**
	 * Obtained in onCreate and used by both background tasks; onCreate always runs before
	 * onResume, so it is set before either task starts.
	 */
	GetUserInfoManager getUserInfoManager;
	/**
	 * This field and the next are written on worker threads by the tasks' doInBackground; each
	 * onPostExecute reads its own parameter, which holds the same reference.
	 */
	GetUserInfoResult_json getUserInfoResult_json;
	AccountDetailNew_result_vo mAccountDetailNew_result_vo;
	
	//定义数组来存放Fragment界面  
	 private Class fragmentArray[] = {Fragment_Investment.class,Lazy_consumption_Tourism_act.class,Fragment_Me.class};    
		  
	  //定义数组来存放按钮图片  
	 private int mImageViewArray[] = {R.drawable.tab_licai_btn,R.drawable.tab_lvyou_btn,R.drawable.tab_geren_btn};   
	 
	//Button文字  
	 private String mTextviewArray[] = {"理财", "白拿", "我"};  

	
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
 
        setContentView(R.layout.main_tab_layout);
        MyApplication.getInstance().addActivity(this);
        getUserInfoManager=GetUserInfoManager.get(this);
        DiagnosisPreference.saveversionData(this, 1);
 
        initView();
        

    }
    /**
	 * 初始化组件
	 */
	private void initView(){
		//实例化布局对象  
	      layoutInflater = LayoutInflater.from(this);  
 

		//实例化TabHost对象，得到TabHost  
		mTabHost = (FragmentTabHost)findViewById(android.R.id.tabhost);
		mTabHost.setBackgroundColor(Color.WHITE);
		// Binds the host to the support fragment manager and the R.id.realtabcontent container;
		// addTab below relies on this having been called first.
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent); 
		//去掉分割线
		mTabHost.getTabWidget().setDividerDrawable(android.R.color.transparent);
		// With a transparent divider and the strip disabled, the tab widget shows only the
		// inflated indicator views.
		mTabHost.getTabWidget().setStripEnabled(false);
		

		//得到fragment的个数  
		int count = fragmentArray.length;  	
		 
		// Index i pairs fragmentArray[i], mImageViewArray[i] and mTextviewArray[i]; count comes
		// from fragmentArray, so the other two arrays must be at least as long or this loop
		// throws. Each label also serves as the tab's tag, by which FragmentTabHost tells tabs
		// apart, so labels must stay distinct.
		for(int i = 0; i < count; i++){	
			
			//为每一个Tab按钮设置图标、文字和内容  
			TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextviewArray[i]).setIndicator(getTabItemView(i));
			
			//将Tab按钮添加进Tab选项卡中  
			mTabHost.addTab(tabSpec, fragmentArray[i], null);

			
		}
	}
	

	/** 
     * 给Tab按钮设置图标和文字 
     */  
    private View getTabItemView(int index){  
    	
        // Inflated with a null parent, so the layout_* attributes on the root of tab_item_view are
        // not applied here.
        View view = layoutInflater.inflate(R.layout.tab_item_view, null);  

        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        imageView.setImageResource(mImageViewArray[index]); 

        TextView textView = (TextView) view.findViewById(R.id.textview);
       
        textView.setText(mTextviewArray[index]);  
        
 
        return view;  
    } 
	
	
	
	/**
	 * For the back key, exits the app when Utils.isFastDoubleChick() returns true and otherwise
	 * shows the "press again" toast; it returns false for every key and never calls super.
	 */
	@Override  
	    public boolean onKeyDown(int keyCode, KeyEvent event) {  
	         
	        if (keyCode == KeyEvent.KEYCODE_BACK) {  
	            if (Utils.isFastDoubleChick()) {  
	            	MyApplication.getInstance().exit();
	            } else  

	                Toast.makeText(MainTabActivity.this, "再按一次退出", Toast.LENGTH_SHORT).show();  
	        }  
	        return false;  
	    } 
	
	@Override  
	    protected void onPause() { 
	        super.onPause();   
	    }  
	    
	    @Override  
	    public void onResume() { 
	        super.onResume();
	        // Both requests run only when a UUID is stored; new task instances are created on each
	        // resume because an AsyncTask can be executed only once.
	        if(DiagnosisPreference.getUUIDByPreferenees(this).length()>0){
	        	getUserInfoTask getUserInfoTask=new getUserInfoTask();
	    		getUserInfoTask.execute();
	        	
	        	myAccountDetailNewTask myAccountDetailNewTask=new myAccountDetailNewTask();
	        	myAccountDetailNewTask.execute();
	        }
	    }
    
	//异步
    private class getUserInfoTask extends AsyncTask<String, String, GetUserInfoResult_json> {
		@Override
		protected GetUserInfoResult_json doInBackground(String... params) {
			// Runs on a worker thread; the result may be null, which onPostExecute treats as "save
			// nothing".
			getUserInfoResult_json = getUserInfoManager.GetUserInfo();
			
			return getUserInfoResult_json;			
		}
	
		@Override
		protected void onPostExecute(
				GetUserInfoResult_json getUserInfoResult_json) {
			// On a null result nothing is saved and no message is shown, so previously cached
			// values stay in place.
			if(getUserInfoResult_json==null){
				return;
			}
			// All ten fields are copied only when errcode is "0"; any other code leaves every
			// cached value unchanged.
			if (getUserInfoResult_json.getErrcode().equals("0")) {
				DiagnosisPreference.savetrueNameData(MainTabActivity.this, getUserInfoResult_json.getTrueName());
				DiagnosisPreference.saveStatusData(MainTabActivity.this, getUserInfoResult_json.getStatus());
				DiagnosisPreference.saveCardBackgroundImage(MainTabActivity.this, getUserInfoResult_json.getFavicon());
				DiagnosisPreference.savePhoneData(MainTabActivity.this, getUserInfoResult_json.getMobile());
				DiagnosisPreference.saveIdNumberData(MainTabActivity.this, getUserInfoResult_json.getIdNumber());
				DiagnosisPreference.saveBranchData(MainTabActivity.this, getUserInfoResult_json.getBranch());
				DiagnosisPreference.saveBindStatusData(MainTabActivity.this, getUserInfoResult_json.getBindStatus());
				DiagnosisPreference.saveCardIdData(MainTabActivity.this, getUserInfoResult_json.getCardId());
				DiagnosisPreference.saveEmalCode(MainTabActivity.this, getUserInfoResult_json.getEmail());
				DiagnosisPreference.saveUser_cardStatus(MainTabActivity.this, getUserInfoResult_json.getCardStatus());
			}
		}
    }
    
  //异步
    private class myAccountDetailNewTask extends AsyncTask<String, String, AccountDetailNew_result_vo> {
		@Override
		protected AccountDetailNew_result_vo doInBackground(String... params) {
			mAccountDetailNew_result_vo = getUserInfoManager.myAccountDetailNew();
			
			return mAccountDetailNew_result_vo;
		}
	
		@Override
		protected void onPostExecute(
				AccountDetailNew_result_vo mAccountDetailNew_result_vo) {
			// Same rule as the user-info task: a null result keeps the cached balance.
			if(mAccountDetailNew_result_vo==null){
				return;
			}
			if (mAccountDetailNew_result_vo.getErrcode().equals("0")) {
				// Only the balance is taken from this response.
				DiagnosisPreference.saveUsageMoneyData(MainTabActivity.this, mAccountDetailNew_result_vo.getBalance());
			}
		}
    }
    
    
    

	
}
