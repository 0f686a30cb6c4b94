/*
 * Shows one web page inside the app, titled from the launching intent's "title" extra and loaded
 * from its "url" extra. onCreate reads both extras before calling init, which wires the header
 * views, sets up the WebView, keeps link clicks inside it and drives a progress bar from load
 * progress. The header's left button and the back key both blank the page and close the activity
 * instead of stepping back through WebView history. Resume and pause are reported to
 * MobclickAgent.
 */
package cn.bribedor.lazypig.ui;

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

import cn.bribedor.lazypig.uitil.MyApplication;

import com.elbeno.hsd.R;
import com.umeng.analytics.MobclickAgent;

public class WebViewLod extends Activity implements View.OnClickListener {

    /**
     * 标题
     */
    private String title;
    /**
     * url
     */
    private String url;
    private WebView mWeb;

    private TextView center_but, right_but;

    private ImageView left_but;

    private TextView btn;

    ProgressBar web_ProgressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.webview_lod);
        MyApplication.getInstance().addActivity(this);
        title = getIntent().getStringExtra("title");
        // getExtras() can be null when the intent carries no extras; the exception is swallowed,
        // url stays null and init then loads nothing.
        try {
            url = getIntent().getExtras().getString("url");
        } catch (Exception e) {

        }
        init();
    }

    @Override
    public void finish() {
        super.finish();
        // With mWeb cleared here, any later button or back event skips the blanking step through
        // its null check.
        mWeb = null;
        url = null;
    }

    private void init() {
        center_but = (TextView) findViewById(R.id.center_but);
        left_but = (ImageView) findViewById(R.id.left_but);
        right_but = (TextView) findViewById(R.id.right_but);
        center_but.setText(title);
        mWeb = (WebView) findViewById(R.id.lod_webview);
        left_but.setOnClickListener(this);

        web_ProgressBar = (ProgressBar) findViewById(R.id.web_ProgressBar);

        mWeb.getSettings().setUseWideViewPort(false);

        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.getSettings().setUseWideViewPort(true);
        mWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
        mWeb.getSettings().setLoadWithOverviewMode(true);
        // 支持缩放
        mWeb.getSettings().setBuiltInZoomControls(true);
        mWeb.getSettings().setLoadsImagesAutomatically(true);
        mWeb.getSettings().setSupportZoom(true);
        mWeb.getSettings().setUseWideViewPort(true);

        // 点击链接不另外打开一个活动
        mWeb.setWebViewClient(new WebViewClient() {
            // 重写父类方法，让新打开的网页在当前的WebView中显示
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this same view and returning true keeps navigation here
                // rather than handing the URL to another app.
                view.loadUrl(url);
                return true;
            }
        });

        mWeb.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                web_ProgressBar.setProgress(newProgress);
                // The bar is hidden only on reaching 100; nothing here makes it visible again, so
                // later link loads show no bar.
                if (newProgress == 100) {
                    web_ProgressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // 加载需要显示的网页
        if (url != null && !url.equals("")) {
            mWeb.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_but:
                if (mWeb != null) {
                    // Loading about:blank replaces the current page before the activity closes.
                    mWeb.loadUrl("about:blank");
                }
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // Back always closes the activity, even when the WebView has history; returning true
        // consumes the key so the default handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWeb != null) {
                mWeb.loadUrl("about:blank");
            }
            finish();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause below so the analytics library can time each visit to this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
