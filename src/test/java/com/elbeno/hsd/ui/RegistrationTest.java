/*
 * Robolectric tests of SMS-code login and registration, and of password login from the
 * gesture-lock screen, against the in-process standIn backend. The helpers send a code for a phone
 * and wait for the code step, then submit a code read from standIn.smsCodes. A phone with no
 * account then shows the password and referrer step before it is logged in. A phone that already
 * has an account is logged in on the code alone. A successful login is checked through the
 * customer id saved in the preferences.
 */
package com.elbeno.hsd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import cn.bribedor.lazypig.ScreenTest;
import cn.bribedor.lazypig.ui.WebViewLod;
import cn.bribedor.lazypig.uitil.MD5;

import com.alibaba.fastjson.JSONObject;
import com.elbeno.hsd.R;
import com.elbeno.hsd.util.DiagnosisPreference;

public class RegistrationTest extends ScreenTest {
	/** SMS login as the menu opens it. */
	private Registration open() {
		// login_type "1" selects SMS login.
		Intent intent = new Intent(context, Registration.class).putExtra("login_type", "1");
		return Robolectric.buildActivity(Registration.class, intent).setup().get();
	}

	/** Types into a field the user has tapped (the screen hides the keyboard of the focused view). */
	private static void enter(View v, String text) {
		shadowOf((Activity) v.getContext()).setCurrentFocus(v);
		type(v, text);
	}

	private static void sendCode(final Registration a, String phone) {
		enter(a.findViewById(R.id.register_phone_edit_user), phone);
		click(a.findViewById(R.id.register_phone_next));
		// The code step appears only after the code request has been answered.
		waitFor(() -> a.findViewById(R.id.up_01_lay).getVisibility() == View.VISIBLE);
	}

	private static void enterCode(Registration a, String code) {
		enter(a.findViewById(R.id.register_phone_edit_code), code);
		click(a.findViewById(R.id.register_phone_submit));
	}

	@Test
	public void aNewPhoneSetsItsPasswordAndReferrerAndIsLoggedIn() {
		// The referrer code typed in later is the mobile number of an account that already exists.
		String referrer = standIn.addAccount(newPhone(), "secret1").getString("mobile");
		final Registration a = open();
		String phone = newPhone();
		sendCode(a, phone);
		enterCode(a, standIn.smsCodes.get(phone));
		// next_lay appears only for a phone with no account, after its code is accepted.
		waitFor(() -> a.findViewById(R.id.next_lay).getVisibility() == View.VISIBLE);
		enter(a.findViewById(R.id.register_pass_edit_password_1), "secret22");
		enter(a.findViewById(R.id.register_pass_edit_password_2), "secret22");
		enter(a.findViewById(R.id.register__recommended_code), referrer);
		click(a.findViewById(R.id.register_phone_sure));
		waitFor(() -> a.isFinishing());
		JSONObject account = standIn.accountByPhone(phone);
		// The backend stores the password as MD5.Md564 of what was typed, not the text itself.
		assertEquals(MD5.Md564("secret22"), account.getString("password"));
		assertEquals(referrer, account.getString("referrerCode"));
		// Being logged in shows as the account's customerId saved as the UUID preference.
		assertEquals(account.getString("customerId"), DiagnosisPreference.getUUIDByPreferenees(context));
	}

	@Test
	public void anAccountWithAPasswordLogsInWithTheCodeAloneAndAWrongCodeIsRefused() {
		JSONObject account = standIn.addAccount(newPhone(), "secret1");
		final Registration a = open();
		sendCode(a, account.getString("mobile"));
		// Replaces the code's first character with x to make a wrong code for the same phone.
		enterCode(a, "x" + standIn.smsCodes.get(account.getString("mobile")).substring(1));
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A refused code saves no customer id, so the preference is still empty.
		assertEquals("", DiagnosisPreference.getUUIDByPreferenees(context));
		enterCode(a, standIn.smsCodes.get(account.getString("mobile")));
		waitFor(() -> a.isFinishing());
		assertEquals(account.getString("customerId"), DiagnosisPreference.getUUIDByPreferenees(context));
		// A phone with an account never reaches the password step.
		assertEquals(View.GONE, a.findViewById(R.id.next_lay).getVisibility());
	}

	@Test
	public void aPasswordLoginFromTheGestureLockClearsTheGestureOpensTheShellAndClosesRegistration() {
		JSONObject account = standIn.addAccount(newPhone(), "secret1");
		// A saved gesture, and login_type "5", open Registration as the gesture-lock screen.
		DiagnosisPreference.saveGesture_password(context, "1235");
		Registration r = Robolectric.buildActivity(Registration.class,
				new Intent(context, Registration.class).putExtra("login_type", "5")).setup().get();
		click(r.findViewById(R.id.login_new_user));
		Intent login = shadowOf(r).getNextStartedActivity();
		assertEquals(LoginIn.class.getName(), login.getComponent().getClassName());
		final LoginIn l = Robolectric.buildActivity(LoginIn.class, login).setup().get();
		type(l.findViewById(R.id.login_edit_user), account.getString("mobile"));
		enter(l.findViewById(R.id.login_edit_pass), "secret1");
		click(l.findViewById(R.id.login_sure));
		waitFor(() -> l.isFinishing());
		assertEquals(account.getString("customerId"), DiagnosisPreference.getUUIDByPreferenees(context));
		// A password login clears the saved gesture. The login screen then opens MainActivity, and
		// the lock screen that started it is finishing too.
		assertEquals("", DiagnosisPreference.getGesture_password_ByPreferenees(context));
		assertEquals(MainActivity.class.getName(), shadowOf(l).getNextStartedActivity().getComponent().getClassName());
		assertTrue(r.isFinishing());
	}

	@Test
	public void theCodePopupResendsOrCallsAndTheTermsOpen() {
		final Registration a = open();
		click(a.findViewById(R.id.tiaokuan));
		Intent terms = shadowOf(a).getNextStartedActivity();
		assertEquals(WebViewLod.class.getName(), terms.getComponent().getClassName());
		assertEquals("服务条款", terms.getStringExtra("title"));
		final String phone = newPhone();
		sendCode(a, phone);
		final String first = standIn.smsCodes.get(phone);
		// Tapping the remark opens a popup with a resend button and a call button.
		click(a.findViewById(R.id.register_phone_edit_remark));
		PopupWindow popup = shadowOf(a.getApplication()).getLatestPopupWindow();
		click(popup.getContentView().findViewById(R.id.btn_re_sending));
		// Compares references, so the wait ends once the map holds a new code object for the
		// phone.
		waitFor(() -> standIn.smsCodes.get(phone) != first);
		assertNotSame(first, standIn.smsCodes.get(phone));
		click(a.findViewById(R.id.register_phone_edit_remark));
		popup = shadowOf(a.getApplication()).getLatestPopupWindow();
		click(popup.getContentView().findViewById(R.id.btn_call_phone));
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The call button starts ACTION_CALL on this fixed number.
		assertEquals("tel:4000000000", call.getDataString());
	}
}
