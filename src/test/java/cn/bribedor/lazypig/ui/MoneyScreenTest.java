package cn.bribedor.lazypig.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.bribedor.lazypig.ScreenTest;

import com.alibaba.fastjson.JSONObject;
import com.bribedor.lazypig.cn.rechargesave.vo.RechargeSave_Result_Json;

/** Screens that end in a money page: accounts in the states they need, and the page's confirm. */
public abstract class MoneyScreenTest extends ScreenTest {
	/** A logged-in account whose real name is verified. */
	protected JSONObject verified() {
		// Status "1" is what lets the money screens go on to the server's page instead of asking
		// for the real name.
		JSONObject a = loggedIn("secret1");
		a.put("trueName", "张三");
		a.put("idNumber", "110101199003071234");
		a.put("status", "1");
		return a;
	}

	/**
	 * Checks the screen opened the server's page with the title, and confirms it as its form does, with its fields
	 * (name, value, …) filled.
	 */
	protected void confirm(Intent page, String title, String... fields) {
		assertEquals(AuthenWebViewLod.class.getName(), page.getComponent().getClassName());
		assertEquals(title, page.getStringExtra("title"));
		String html = ((RechargeSave_Result_Json) page.getSerializableExtra("mRechargeSave_Result_Json")).getHtml();
		JSONObject form = new JSONObject();
		// (?s) lets .* cross the page's line breaks. If no order field matches, replaceAll leaves
		// the whole page as the value.
		form.put("order", html.replaceAll("(?s).*name=\"order\" value=\"(\\d+)\".*", "$1"));
		// Fields alternate name and value. An odd count throws at fields[i + 1].
		for (int i = 0; i < fields.length; i += 2) {
			assertTrue(html.contains("name=\"" + fields[i] + "\""));
			form.put(fields[i], fields[i + 1]);
		}
		assertEquals(null, standIn.confirm(form));
	}
}
