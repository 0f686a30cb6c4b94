/*
 * Checks the settings screen for a logged-in user. Each row click queues a started Intent, which
 * is removed with `getNextStartedActivity` and checked before the next click. Logging out goes
 * through a confirm dialog. Its effect is read back from `DiagnosisPreference`, where the user id
 * and the usage money both end empty, and from the screen finishing.
 */
package cn.bribedor.lazypig.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import cn.bribedor.lazypig.ScreenTest;

import com.elbeno.hsd.R;
import com.elbeno.hsd.util.DiagnosisPreference;

public class SettingsTest extends ScreenTest {
	@Test
	public void rowsOpenTheirScreensAndLogOutClearsTheUser() {
		loggedIn("secret1");
		// A usage money value is saved first, so the test can show that logging out clears it
		// rather than merely leaving it unset.
		DiagnosisPreference.saveUsageMoneyData(context, "500");
		Settings_act a = Robolectric.buildActivity(Settings_act.class).setup().get();
		assertEquals("V1.0", ((TextView) a.findViewById(R.id.versionName)).getText().toString());

		click(a.findViewById(R.id.常见问题));
		// Each click's Intent is removed right after the click, so the queue holds only that row's
		// start when it is read.
		Intent faq = shadowOf(a).getNextStartedActivity();
		assertEquals(WebViewLod.class.getName(), faq.getComponent().getClassName());
		assertEquals("http://api.site.example/FQA.xhtml", faq.getStringExtra("url"));
		click(a.findViewById(R.id.关于我们));
		assertEquals("关于我们", shadowOf(a).getNextStartedActivity().getStringExtra("title"));
		click(a.findViewById(R.id.修改密码));
		assertEquals(UpdatePassword_act.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		click(a.findViewById(R.id.收货地址));
		Intent addresses = shadowOf(a).getNextStartedActivity();
		assertEquals(Receiving_Address_act.class.getName(), addresses.getComponent().getClassName());
		assertEquals("0", addresses.getStringExtra("Jumptype"));

		click(a.findViewById(R.id.exit_app));
		// The confirm is read as the latest `Dialog`, so it must be fetched right after the click,
		// before any other dialog opens.
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("您确定注销此账号？", ((TextView) confirm.findViewById(R.id.exit_Content)).getText().toString());
		click(confirm.findViewById(R.id.exit_ok));
		// Both cleared preferences read back as the empty string.
		assertEquals("", DiagnosisPreference.getUUIDByPreferenees(context));
		assertEquals("", DiagnosisPreference.getUsageMoneyDataByPreferenees(context));
		assertEquals(true, a.isFinishing());
	}
}
