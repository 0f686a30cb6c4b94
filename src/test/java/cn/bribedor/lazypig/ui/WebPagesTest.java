/*
 * Opens the two web screens directly with hand-built Intents and checks, through Robolectric's
 * WebView shadow, what each one loaded. `WebViewLod` takes a title and a URL extra: it shows the
 * title and loads the URL. `AuthenWebViewLod` takes a `RechargeSave_Result_Json` and loads its
 * `html` as data.
 */
package cn.bribedor.lazypig.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import cn.bribedor.lazypig.ScreenTest;

import com.bribedor.lazypig.cn.rechargesave.vo.RechargeSave_Result_Json;
import com.elbeno.hsd.R;

public class WebPagesTest extends ScreenTest {
	@Test
	public void webViewLodShowsThePageAndTitle() {
		Intent intent = new Intent(context, WebViewLod.class).putExtra("title", "常见问题")
				.putExtra("url", "http://api.finance-app.example/faq.html");
		WebViewLod a = Robolectric.buildActivity(WebViewLod.class, intent).setup().get();
		assertEquals("常见问题", ((TextView) a.findViewById(R.id.center_but)).getText().toString());
		assertEquals("http://api.finance-app.example/faq.html",
				shadowOf((WebView) a.findViewById(R.id.lod_webview)).getLastLoadedUrl());
	}

	@Test
	public void authenWebViewLodLoadsTheServersPage() {
		// The result object travels as an Intent extra, so it must be Serializable or Parcelable
		// for `putExtra` to take it.
		RechargeSave_Result_Json page = new RechargeSave_Result_Json();
		page.setHtml("<html><body>pay</body></html>");
		Intent intent = new Intent(context, AuthenWebViewLod.class).putExtra("title", "充值")
				.putExtra("mRechargeSave_Result_Json", page);
		AuthenWebViewLod a = Robolectric.buildActivity(AuthenWebViewLod.class, intent).setup().get();
		// The shadow records the data string passed to `loadDataWithBaseURL`, so the HTML must
		// come through unchanged.
		assertEquals("<html><body>pay</body></html>",
				shadowOf((WebView) a.findViewById(R.id.lod_webview)).getLastLoadDataWithBaseURL().data);
	}
}
