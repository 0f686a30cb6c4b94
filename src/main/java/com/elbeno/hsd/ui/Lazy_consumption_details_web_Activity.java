/*
 * Shows a product-detail web page inside this screen. onCreate reads the page address from the
 * "URLContent" intent extra, then init sets up the WebView, its link and progress clients, and the
 * title bar. The progress bar follows the page load and is hidden at 100. The title-bar back image
 * and the hardware back key both blank the WebView and then finish the activity. onResume and
 * onPause report the screen to MobclickAgent.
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

import cn.talrolor.android.lazy_consumption.service.Lazy_ConsumptionManager;

import com.elbeno.hsd.R;
import cn.bribedor.lazypig.uitil.MyApplication;
import com.umeng.analytics.MobclickAgent;

public class Lazy_consumption_details_web_Activity extends Activity implements View.OnClickListener{
	 private WebView mWeb;
	 
	 private String URLContent;
	 ProgressBar web_ProgressBar;
	 Lazy_ConsumptionManager lazy_ConsumptionManager ;
	 private TextView center_but ;
	 private ImageView left_but;
	 private TextView right_but;
	 private TextView btn;


		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.lazy_consumption_details_web);
			MyApplication.getInstance().addActivity(this);
			lazy_ConsumptionManager = Lazy_ConsumptionManager.get(this);
			URLContent = getIntent().getStringExtra("URLContent");
			init();
		}
		
		@Override
		public void finish() {
			super.finish();
			this.mWeb = null;
			this.URLContent = null;
		}
		
		/**
		 * 初始化
		 */
		private void init(){
			center_but = (TextView)findViewById(R.id.center_but);
			left_but = (ImageView)findViewById(R.id.left_but);
			right_but  = (TextView)findViewById(R.id.right_but);
			
			center_but.setText("产品详情");
		    mWeb=(WebView)findViewById(R.id.lazy_consumption_details_webloding);
		    left_but.setOnClickListener(this);
		    web_ProgressBar = (ProgressBar) findViewById(R.id.web_ProgressBar);
	        mWeb.getSettings().setUseWideViewPort(true);
	        mWeb.getSettings().setUseWideViewPort(true);
	        mWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
	        mWeb.getSettings().setLoadWithOverviewMode(true);//自适应
	        mWeb.getSettings().setBuiltInZoomControls(true);//缩放
	        mWeb.getSettings().setLoadsImagesAutomatically(true);//支持自动加载图片
	        mWeb.getSettings().setSupportZoom(true);
	        // Loading the URL here and returning true keeps every clicked link inside this WebView
	        // instead of handing it to another app.
	        mWeb.setWebViewClient(new WebViewClient(){//链接在当前WebView中打开
	            public boolean shouldOverrideUrlLoading(WebView view, String url) {
	                view.loadUrl(url);
	                return true;
	            }
	        });

	        mWeb.setWebChromeClient(new WebChromeClient() {
				public void onProgressChanged(WebView view, int newProgress) {
					web_ProgressBar.setProgress(newProgress);
					// Once hidden at 100 the bar stays gone, because nothing here makes it visible
					// again.
					if (newProgress == 100) {
						web_ProgressBar.setVisibility(View.GONE);
					}
					super.onProgressChanged(view, newProgress);
				}
			});
	        
	        // A missing or empty extra leaves the WebView blank and loads nothing.
	        if(URLContent!=null&&!URLContent.equals("")){
				mWeb.loadUrl(URLContent);
			}
	           
			 
		}

		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.left_but:
				// Loading about:blank replaces the current page before the activity closes.
				mWeb.loadUrl("about:blank");
				finish();
				break;
			}
		}
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back always closes the screen and never steps back through the WebView's own
			// history. Returning true consumes the key.
			if(keyCode == KeyEvent.KEYCODE_BACK){
				mWeb.loadUrl("about:blank");
				finish();
				return true;
			}
			return super.onKeyDown(keyCode, event);
			
		}
		
		@Override
		public void onResume() 
		{
			super.onResume();
			// The paired onResume and onPause calls let the analytics SDK time how long this
			// screen is visible.
			MobclickAgent.onResume(this);
		}
		
		@Override
		public void onPause() 
		{
			super.onPause();
			MobclickAgent.onPause(this);

		}
}
