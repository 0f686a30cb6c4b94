/*
 * Checks three refusals from the StandIn backend: a wrong login password, registering a phone that
 * already has an account, and entering a wrong SMS code. Each test runs the screen under
 * Robolectric and waits on the main looper until the server's message appears as the latest toast.
 * It then asserts that the flow went no further: the screen is still open, no next activity was
 * started, or StandIn holds no code or account for the phone.
 */
package cn.bribedor.lazypig.ui;

import static cn.bribedor.lazypig.ui.LoginTest.fill;
import static cn.bribedor.lazypig.ui.RegisterTest.phoneStep;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.widget.TextView;

import cn.bribedor.lazypig.ScreenTest;

import com.alibaba.fastjson.JSONObject;
import com.elbeno.hsd.R;

/** What the stand-in refuses: a wrong password, a phone already registered, a wrong SMS code. */
public class AccountRefusalsTest extends ScreenTest {
	@Test
	public void wrongPasswordShowsTheServersMessage() {
		JSONObject account = standIn.addAccount(newPhone(), "secret1");
		LoginIn a = LoginTest.logIn(account.getString("mobile"), "nope123");
		waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());
	}

	@Test
	public void registeredPhoneGetsNoCode() {
		JSONObject account = standIn.addAccount(newPhone(), "secret1");
		ZC_Register_act r = Robolectric.buildActivity(ZC_Register_act.class).setup().get();
		fill(r.findViewById(R.id.注册手机号), account.getString("mobile"));
		fill(r.findViewById(R.id.验证图形验证), ((TextView) r.findViewById(R.id.图形验证码)).getText().toString());
		click(r.findViewById(R.id.下一步));
		waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(r).getNextStartedActivity());
		// StandIn keeps the SMS code it sent for each phone, so a null entry shows the refusal
		// came before any code was issued.
		assertNull(standIn.smsCodes.get(account.getString("mobile")));
	}

	@Test
	public void wrongCodeIsRefused() {
		String phone = newPhone();
		ZC_Register_act r = Robolectric.buildActivity(ZC_Register_act.class).setup().get();
		Intent toVerify = phoneStep(r, R.id.注册手机号, phone);
		ZC_Verify_phone_act v = Robolectric.buildActivity(ZC_Verify_phone_act.class, toVerify).setup().get();
		String code = standIn.smsCodes.get(phone);
		// Picks a code guaranteed to differ from the one StandIn sent: 1111 if the real code is
		// 0000, otherwise 0000.
		fill(v.findViewById(R.id.验证手机号码短信验证), code.equals("0000") ? "1111" : "0000");
		click(v.findViewById(R.id.确认验证));
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(v).getNextStartedActivity());
		assertNull(standIn.accountByPhone(phone));
	}
}
