/*
 * Drives registration through three screens under Robolectric: the phone step on the register
 * screen, the SMS check, then the password screen. Each screen is built from the Intent the one
 * before it started. `phoneStep` fills the phone and picture code, presses next, and uses `next`
 * to return that Intent. The test ends by reading the account from `standIn` and the saved user id
 * from `DiagnosisPreference`.
 */
package cn.bribedor.lazypig.ui;

import static cn.bribedor.lazypig.ui.LoginTest.fill;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import cn.bribedor.lazypig.ScreenTest;
import cn.bribedor.lazypig.uitil.MD5;

import com.alibaba.fastjson.JSONObject;
import com.elbeno.hsd.R;
import com.elbeno.hsd.util.DiagnosisPreference;

public class RegisterTest extends ScreenTest {
	/** Waits for the screen to open the next one. */
	static Intent next(final Activity a) {
		// Peeking leaves the Intent queued until the start has happened. `getNextStartedActivity`
		// then removes it, so each started screen is handed back once.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity();
	}

	/** The first screen of 注册 / 忘记密码: phone and the picture code as shown, then 下一步. */
	static Intent phoneStep(Activity a, int phoneField, String phone) {
		fill(a.findViewById(phoneField), phone);
		// Copies the picture code from the text view that shows it into its input, so the check
		// matches whatever code the screen generated.
		fill(a.findViewById(R.id.验证图形验证), ((TextView) a.findViewById(R.id.图形验证码)).getText().toString());
		click(a.findViewById(R.id.下一步));
		return next(a);
	}

	@Test
	public void registersWithTheSmsCodeAndLogsIn() {
		String phone = newPhone();
		ZC_Register_act r = Robolectric.buildActivity(ZC_Register_act.class).setup().get();
		Intent toVerify = phoneStep(r, R.id.注册手机号, phone);
		ZC_Verify_phone_act v = Robolectric.buildActivity(ZC_Verify_phone_act.class, toVerify).setup().get();
		// The SMS code is taken from `standIn.smsCodes`, keyed by this phone.
		fill(v.findViewById(R.id.验证手机号码短信验证), standIn.smsCodes.get(phone));
		click(v.findViewById(R.id.确认验证));
		final ZC_Set_password_act p = Robolectric.buildActivity(ZC_Set_password_act.class, next(v)).setup().get();
		fill(p.findViewById(R.id.设置密码), "secret1");
		click(p.findViewById(R.id.确认设置密码));
		// Setting the password finishes the screen only after the request returns, so the test
		// waits for that before it reads the account.
		waitFor(() -> p.isFinishing());
		JSONObject account = standIn.accountByPhone(phone);
		// The account holds `MD5.Md564` of the typed password, not the text itself.
		assertEquals(MD5.Md564("secret1"), account.getString("password"));
		// The user counts as logged in when the saved user id equals the account's customerId.
		assertEquals(account.getString("customerId"), DiagnosisPreference.getUUIDByPreferenees(context));
	}
}
