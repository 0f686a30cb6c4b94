/*
 * Activity that shows an HTML page taken from a RechargeSave_Result_Json, passed in the
 * "mRechargeSave_Result_Json" intent extra, with the "title" extra as its heading. onCreate reads
 * both extras and registers the activity with MyApplication, then init sets up the WebView.
 * JavaScript is enabled there, tapped links stay in the same view, and a progress bar hides once
 * loading reaches 100. The left button and the back key both close the screen, and resume and
 * pause are reported to MobclickAgent.
 */
package com.elbeno.hsd.ui;

import android.annotation.SuppressLint;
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

import cn.talrolor.android.rechargesave.vo.RechargeSave_Result_Json;

import com.elbeno.hsd.R;
import cn.bribedor.lazypig.uitil.MyApplication;
import com.umeng.analytics.MobclickAgent;

public class AuthenWebViewLod extends Activity implements View.OnClickListener {

	private TextView center_but;// 标题
	private ImageView left_but;
	private TextView right_but;
	private WebView mWeb;
	private String url;
	String postData;
	private String title;

	private TextView btn;
	ProgressBar web_ProgressBar;

	RechargeSave_Result_Json mRechargeSave_Result_Json;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_lod);
		MyApplication.getInstance().addActivity(AuthenWebViewLod.this);

		title = getIntent().getStringExtra("title");

		// The extra must be present: init calls getHtml on it, so a missing extra causes a
		// NullPointerException.
		mRechargeSave_Result_Json = (RechargeSave_Result_Json) getIntent()
				.getSerializableExtra("mRechargeSave_Result_Json");

		init();
	}

	@Override
	public void finish() {
		super.finish();
		// Clearing the references after finishing drops this activity's hold on the WebView.
		mWeb = null;
		url = null;
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void init() {
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		center_but.setText(title);
		mWeb = (WebView) findViewById(R.id.lod_webview);

		web_ProgressBar = (ProgressBar) findViewById(R.id.web_ProgressBar);

		left_but.setOnClickListener(this);

		WebSettings webSettings = mWeb.getSettings();
		webSettings.setJavaScriptEnabled(true);// 可用JS

		// Returning true after loading the URL here keeps link navigation inside this WebView
		// instead of opening an external browser.
		mWeb.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边

				view.loadUrl(url);
				return true;
			}
		});
		mWeb.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int newProgress) {
				// Activity和Webview根据加载程度决定进度条的进度大小
				// 当加载到100%的时候 进度条自动消失

				web_ProgressBar.setProgress(newProgress);
				if (newProgress == 100) {
					web_ProgressBar.setVisibility(View.GONE);
				}
				super.onProgressChanged(view, newProgress);
			}

		});
		// The HTML is loaded as a string with an empty base URL rather than fetched from an
		// address.
		mWeb.loadDataWithBaseURL("", mRechargeSave_Result_Json.getHtml(),
				"text/html", "UTF-8", "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_but:
			finish();
			break;
		

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the activity directly; it does not step back through pages visited inside
		// the WebView.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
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
