/*
 * Walks the password reset chain from the login screen through phone entry, the SMS code check and
 * a new password, building each screen from the intent the previous one started. The code typed is
 * the one standIn recorded for that phone. The chain ends when both the password screen and the
 * first login screen finish. Logging in afterwards shows the old password refused and the new one
 * accepted.
 */
package cn.bribedor.lazypig.ui;

import static cn.bribedor.lazypig.ui.LoginTest.fill;
import static cn.bribedor.lazypig.ui.RegisterTest.next;
import static cn.bribedor.lazypig.ui.RegisterTest.phoneStep;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

import cn.bribedor.lazypig.ScreenTest;

import com.alibaba.fastjson.JSONObject;
import com.elbeno.hsd.R;

public class ForgottenPasswordTest extends ScreenTest {
	@Test
	public void resetsThePasswordWithTheSmsCode() {
		JSONObject account = standIn.addAccount(newPhone(), "secret1");
		String phone = account.getString("mobile");
		LoginIn login = Robolectric.buildActivity(LoginIn.class).setup().get();
		click(login.findViewById(R.id.忘记密码));
		WJ_Register_act r = Robolectric.buildActivity(WJ_Register_act.class, next(login)).setup().get();
		Intent toVerify = phoneStep(r, R.id.忘记密码手机号, phone);
		WJ_Verify_phone_act v = Robolectric.buildActivity(WJ_Verify_phone_act.class, toVerify).setup().get();
		fill(v.findViewById(R.id.验证手机号码短信验证), standIn.smsCodes.get(phone));
		click(v.findViewById(R.id.确认验证));
		final WJ_Set_password_act p = Robolectric.buildActivity(WJ_Set_password_act.class, next(v)).setup().get();
		fill(p.findViewById(R.id.设置密码), "secret22");
		click(p.findViewById(R.id.确认设置密码));
		waitFor(() -> p.isFinishing() && login.isFinishing());

		LoginTest.logIn(phone, "secret1");
		waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		final LoginIn again = LoginTest.logIn(phone, "secret22");
		waitFor(() -> again.isFinishing());
	}
}
