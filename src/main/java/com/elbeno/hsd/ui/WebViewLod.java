/*
 * Shows a web page in a WebView, taking the page title and address from the launching Intent's
 * "title" and "url" extras. The activity registers itself with MyApplication on creation. It
 * reports resume and pause to MobclickAgent. The back key and the left button both load a blank
 * page and then finish the activity.
 */
package com.elbeno.hsd.ui;

import android.app.Activity;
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

import com.elbeno.hsd.R;
import cn.bribedor.lazypig.uitil.MyApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * webView页面，标题和地址由Intent传入
 *
 */
public class WebViewLod extends Activity implements View.OnClickListener{
	private TextView center_but;
	private ImageView left_but;
	private TextView right_but;
	private WebView mWeb;
	private String url;
	private String title;
	ProgressBar web_ProgressBar;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_lod);
		MyApplication.getInstance().addActivity(this);
		title=getIntent().getStringExtra("title");
		// getExtras() can return null when the Intent carries no extras, so the catch leaves url
		// null and nothing is loaded.
		try{
			url = getIntent().getExtras().getString("url");
		}catch(Exception e){
		}
		init();
	}
	@Override
	public void finish() {
		        super.finish();
		        mWeb=null;
		        url=null;
	}
	private void init(){
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		center_but.setText(title);
		mWeb = (WebView)findViewById(R.id.lod_webview);
		left_but.setOnClickListener(this);
		web_ProgressBar=(ProgressBar)findViewById(R.id.web_ProgressBar);
		// Wide view port is set several times; the last call wins, so it ends up true.
		mWeb.getSettings().setUseWideViewPort(false);
		mWeb.getSettings().setJavaScriptEnabled(true);
		mWeb.getSettings().setUseWideViewPort(true);
		mWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);   //设置加载不使用缓存
		mWeb.getSettings().setLoadWithOverviewMode(true);
		mWeb.getSettings().setBuiltInZoomControls(true);//显示放大缩小
		mWeb.getSettings().setLoadsImagesAutomatically(true);  //设置加载图片可视
		mWeb.getSettings().setSupportZoom(true);
		mWeb.getSettings().setUseWideViewPort(true);  
		mWeb.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true; 
			}
		});
		mWeb.setWebChromeClient(new WebChromeClient() {  
			@Override  
			public void onProgressChanged(WebView view, int newProgress) {  
				web_ProgressBar.setProgress(newProgress);  
				// The bar is hidden once progress reaches 100 and is never made visible again
				// here.
				if (newProgress == 100) {  
					web_ProgressBar.setVisibility(View.GONE);  
				} 	
				super.onProgressChanged(view, newProgress);  
			}  
		});  
		// A null or empty url leaves the WebView blank.
		if(url!=null&& !url.equals("")){
			mWeb.loadUrl(url);	
		}
	} 
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_but:
			// Loading about:blank first replaces the current page so its content stops before the
			// activity closes.
			mWeb.loadUrl("about:blank");
			finish();
			break;
		}
	}
	/**
	 * 返回初始
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back never steps through WebView history; it always closes the screen.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			mWeb.loadUrl("about:blank");
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
