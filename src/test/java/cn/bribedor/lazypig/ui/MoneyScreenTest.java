package cn.bribedor.lazypig.ui;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Before;

import android.content.Intent;

import cn.bribedor.lazypig.ScreenTest;

import com.alibaba.fastjson.JSONObject;
import com.bribedor.lazypig.cn.authentication.service.AuthenticationManager;
import com.bribedor.lazypig.cn.bankcard.service.BankCardManager;
import com.bribedor.lazypig.cn.denglu.services.GetUserInfoManager;
import com.bribedor.lazypig.cn.rechargesave.service.RechargeSaveManager;
import com.bribedor.lazypig.cn.rechargesave.vo.RechargeSave_Result_Json;
import com.bribedor.lazypig.cn.redpacket.service.RedPacketManager;

/** Screens that end in a money page: accounts in the states they need, and the page's confirm. */
public abstract class MoneyScreenTest extends ScreenTest {
	/** The managers keep the first application they are given: each test's application gets its own. */
	@Before
	public void forgetManagers() throws Exception {
		for (Class<?> c : new Class<?>[] { AuthenticationManager.class, BankCardManager.class, GetUserInfoManager.class,
				RechargeSaveManager.class, RedPacketManager.class }) {
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
					f.setAccessible(true);
					f.set(null, null);
				}
			}
		}
	}

	/** A logged-in account whose real name is verified. */
	protected JSONObject verified() {
		JSONObject a = loggedIn("secret1");
		a.put("trueName", "张三");
		a.put("idNumber", "110101199003071234");
		a.put("status", "1");
		return a;
	}

	/** Checks the screen opened the server's page with the title, and confirms it as its form does. */
	protected void confirm(Intent page, String title) {
		assertEquals(AuthenWebViewLod.class.getName(), page.getComponent().getClassName());
		assertEquals(title, page.getStringExtra("title"));
		String html = ((RechargeSave_Result_Json) page.getSerializableExtra("mRechargeSave_Result_Json")).getHtml();
		assertEquals(true, standIn.confirm(html.replaceAll("(?s).*name=\"order\" value=\"(\\d+)\".*", "$1")));
	}
}
