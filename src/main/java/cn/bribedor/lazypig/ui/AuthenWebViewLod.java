/*
 * Shows an HTML page carried in the launching intent inside a WebView, titled from the "title"
 * extra. onCreate reads both extras before init() builds the WebView, because init() loads the
 * page straight from the deserialized result object. A progress bar tracks loading and is hidden
 * once loading completes. The top-left button and the hardware back key both close the activity.
 */
package cn.bribedor.lazypig.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bribedor.lazypig.uitil.MyApplication;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.rechargesave.vo.RechargeSave_Result_Json;
import com.umeng.analytics.MobclickAgent;

public class AuthenWebViewLod extends Activity implements View.OnClickListener{
	private ImageView left_but;
	private TextView right_but;
	private TextView center_but,btn;
	private WebView mWeb;
	private String title;
	ProgressBar web_ProgressBar;
	RechargeSave_Result_Json mRechargeSave_Result_Json;
	String postData;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_lod);
		MyApplication.getInstance().addActivity(this); 
		title = getIntent().getStringExtra("title");
		// The extra has to be present, since init() calls getHtml() on it without a null check.
		mRechargeSave_Result_Json = (RechargeSave_Result_Json) getIntent().getSerializableExtra("mRechargeSave_Result_Json");
		init();
	}
	@Override
	public void finish() {
		super.finish();
		// Clears the field references after the activity has started to finish.
		mWeb=null;
		url=null;
	}
	private String url;
	private void init() {
		center_but = (TextView) findViewById(R.id.center_but);
		left_but = (ImageView) findViewById(R.id.left_but);
		right_but = (TextView) findViewById(R.id.right_but);
		center_but.setText(title);
		mWeb = (WebView) findViewById(R.id.lod_webview);
		web_ProgressBar = (ProgressBar) findViewById(R.id.web_ProgressBar);
		left_but.setOnClickListener(this);
		// JavaScript is enabled, so scripts inside the supplied HTML run.
		mWeb.getSettings().setJavaScriptEnabled(true);
		mWeb.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
		mWeb.setWebChromeClient(new WebChromeClient() {
			
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				 // Progress runs from 0 to 100. At 100 the bar is hidden, and nothing here shows
				 // it again.
				 web_ProgressBar.setProgress(newProgress);
			     if (newProgress == 100) {
				 web_ProgressBar.setVisibility(View.GONE);
				 }
			     super.onProgressChanged(view, newProgress);
			}
		});
		
		// The page is rendered from the in-memory HTML string as UTF-8 text, not fetched from a
		// URL.
		mWeb.loadDataWithBaseURL(""
				, mRechargeSave_Result_Json.getHtml(), "text/html", "UTF-8", "");
		

	}

	@Override
	public void onClick(View view) {
		// Only the left button is handled, and other ids fall through to default.
		switch (view.getId()) {
		case R.id.left_but:
			this.finish();
			break;
		default:
			break;
		}
	}
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // Back closes the screen at once rather than stepping back through the WebView's
	        // history.
	        if(keyCode==KeyEvent.KEYCODE_BACK)
	        {
	            finish();
	            return true;
	        }
	        else
	        {
	            return super.onKeyDown(keyCode, event);
	        }
	    }

	 @Override
	    public void onResume() {
	        super.onResume();
	        // MobclickAgent analytics calls are paired in onResume and onPause so each visit is
	        // counted as a session.
	        MobclickAgent.onResume(this);
	    }
	    @Override
	    public void onPause() {
	        super.onPause();
	        MobclickAgent.onPause(this);
	    }
}
