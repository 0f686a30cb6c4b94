/*
 * Shows a points lottery page in a WebView whose address is fetched from the server. onCreate sets
 * up the title bar and WebView in init, then getdata starts a getPrizeUrl_Task that calls
 * PrizeRecordsManager.getPrizeUrl off the main thread. Its onPostExecute installs the web clients
 * and loads the returned URL only when errcode is "0". The right button opens LotteryRecord, and
 * both the title-bar back button and the back key load about:blank before finishing.
 */
package com.elbeno.hsd.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.talrolor.android.prizeRecord.service.PrizeRecordsManager;
import cn.talrolor.android.prizeRecord.vo.PrizeRecord_Json_Result;

import com.elbeno.hsd.R;
import cn.bribedor.lazypig.uitil.MyApplication;
import com.umeng.analytics.MobclickAgent;

public class LuckDrawWebViewLod extends Activity implements View.OnClickListener {
	private ImageView left_but;
	private TextView center_but;
	private TextView right_but;
	ProgressBar web_ProgressBar;
	/**
	 * This is set back to true after each fetch completes, and nothing else in this class reads
	 * it.
	 */
	boolean showtask = true;
	PrizeRecordsManager mPrizeRecordsManager;
	PrizeRecord_Json_Result mPrizeRecord_Json_Result;
	getPrizeUrl_Task task;

	private WebView mWeb;
	private String url;
	private TextView btn;
	
	private String title;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.webview_lod);
		MyApplication.getInstance().addActivity(LuckDrawWebViewLod.this);
		mPrizeRecordsManager = PrizeRecordsManager.get(this);
		init();
		getdata();
	}
	/**
	 * A fresh task is built on each call because an AsyncTask can be executed only once; onCreate
	 * calls this, and so does every onResume, so each return to the screen refetches and reloads
	 * the URL.
	 */
	private void getdata(){
		task = new getPrizeUrl_Task();
		task.execute();
	}
	
	@Override
	public void finish() {
		super.finish();
		mWeb = null;
		url = null;
	}

	private void init() {
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		right_but.setText("抽奖记录");
		center_but.setText("积分抽奖");
		right_but.setVisibility(View.VISIBLE);
		mWeb = (WebView) findViewById(R.id.lod_webview);
		left_but.setOnClickListener(this);
		right_but.setOnClickListener(this);
		web_ProgressBar=(ProgressBar) findViewById(R.id.web_ProgressBar);
		//开启Javascript 
		mWeb.getSettings().setUseWideViewPort(false);
		mWeb.getSettings().setJavaScriptEnabled(true);

		// The later setUseWideViewPort(true) calls override the false set above, so the wide
		// viewport ends up enabled alongside overview mode.
		mWeb.getSettings().setUseWideViewPort(true);
		mWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用网页缓存
		mWeb.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
		mWeb.getSettings().setBuiltInZoomControls(true);// 可以缩放
		mWeb.getSettings().setLoadsImagesAutomatically(true);//支持自动加载图片
		mWeb.getSettings().setSupportZoom(true); //支持缩放
		mWeb.getSettings().setUseWideViewPort(true);//设置此属性，可任意比例缩放。
	}

	@Override
	public void onClick(View v) {
		// Handlers dispatch on view id; the back button replaces the page with about:blank before
		// finishing.
		switch (v.getId()) {
		case R.id.left_but:
			mWeb.loadUrl("about:blank");
			finish();
			break;
			case R.id.right_but:
				// FLAG_ACTIVITY_CLEAR_TOP brings an existing LotteryRecord in the task to the
				// front and closes the activities above it, instead of stacking another copy.
				Intent innt=new Intent(LuckDrawWebViewLod.this, LotteryRecord.class);
				innt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(innt);
			break;
		default:
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled the same way as the title-bar back button, and returning true keeps the
		// default back handling from also running.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mWeb.loadUrl("about:blank");
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}


	/**
	 * The URL is refetched here before the analytics session resumes.
	 */
	public void onResume() {

		getdata();
		super.onResume();
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); // 统计时长
	}

	private class getPrizeUrl_Task extends AsyncTask<String,String,PrizeRecord_Json_Result >{
		protected PrizeRecord_Json_Result  doInBackground(String... arg0) {
			
			// This runs on a worker thread and stores the result in the field as well as returning
			// it; onPostExecute treats a null result as a network failure.
			mPrizeRecord_Json_Result= mPrizeRecordsManager.getPrizeUrl();
			return mPrizeRecord_Json_Result;

		}

		protected void onPostExecute(final PrizeRecord_Json_Result  result) {
			
			showtask = true;
			if(result == null){
				Toast.makeText(LuckDrawWebViewLod.this, "网络异常！", Toast.LENGTH_SHORT).show();
			}else{
				// 页面已关闭时 mWeb 为 null
				if(result.getErrcode().equals("0") && mWeb != null){
					url = result.getUrl();
					mWeb.setWebViewClient(new WebViewClient() {
					    @Override
					    public boolean shouldOverrideUrlLoading(WebView view, String url) {
					        view.loadUrl(url);
					        return true;
					        
					    }
					});
					mWeb.setWebChromeClient(new WebChromeClient(){
					     public void onProgressChanged(WebView view,int newProgress){
					    	 web_ProgressBar.setProgress(newProgress);
					    	 // The progress bar is hidden once loading reaches 100.
					    	 if(newProgress == 100){
					    		 web_ProgressBar.setVisibility(View.GONE);
					    	 }
					    	 super.onProgressChanged(view, newProgress);
					     }
					});
					// A null or empty URL leaves the WebView showing whatever it had before.
					if(url != null && !url.equals("")){
						mWeb.loadUrl(url);
					}

				}
			}

		}
	}
	
}
