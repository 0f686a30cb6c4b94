package cn.bribedor.lazypig.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONObject;
import com.elbeno.hsd.R;

public class BankCardTest extends MoneyScreenTest {
	private MyBank bindOnMyBank() {
		MyBank a = Robolectric.buildActivity(MyBank.class).setup().get();
		click(a.findViewById(R.id.bank_sure_1));
		return a;
	}

	@Test
	public void myBankBindsACardOnceThePageIsConfirmed() {
		JSONObject account = verified();
		final MyBank a = bindOnMyBank();
		waitFor(() -> a.isFinishing());
		confirm(shadowOf(a).getNextStartedActivity(), "绑卡");
		assertEquals("1", account.getString("bindStatus"));
		assertEquals("中国工商银行", account.getString("branch"));
	}

	@Test
	public void anUnverifiedUserCannotBindACard() {
		JSONObject account = loggedIn("secret1");
		bindOnMyBank();
		waitFor(() -> "请先实名认证！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, account.getString("bindStatus"));
	}
}
