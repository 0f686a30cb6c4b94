/*
 * Tests the real-name form: apply types a name and ID number, leaves the focus on the ID field and
 * clicks the submit button. Valid input finishes the form and starts a page that is passed to
 * confirm. Only after that does Authentication_Bank_act show the verified name and number. Invalid
 * input is refused with a toast on the form itself.
 */
package cn.bribedor.lazypig.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elbeno.hsd.R;

public class AuthenticationTest extends MoneyScreenTest {
	private Authentication apply(String name, String idNumber) {
		Authentication a = Robolectric.buildActivity(Authentication.class).setup().get();
		type(a.findViewById(R.id.Authen_trueName_input), name);
		type(a.findViewById(R.id.Authen_Idcard_input), idNumber);
		shadowOf(a).setCurrentFocus(a.findViewById(R.id.Authen_Idcard_input));
		click(a.findViewById(R.id.appy_sure));
		return a;
	}

	@Test
	public void verifiesTheRealNameOnceThePageIsConfirmed() {
		JSONObject account = loggedIn("secret1");
		final Authentication a = apply("张三", "110101199003071234");
		waitFor(() -> a.isFinishing());
		// Still unset when the form finishes: the account is verified only after the started page
		// is confirmed.
		assertEquals(null, account.getString("status"));
		confirm(shadowOf(a).getNextStartedActivity(), "实名认证");
		// the screen that shows the user's state
		final Authentication_Bank_act b = Robolectric.buildActivity(Authentication_Bank_act.class).setup().get();
		waitFor(() -> b.findViewById(R.id.is_renzhen).getVisibility() == View.VISIBLE);
		assertEquals("张三", ((TextView) b.findViewById(R.id.user_name)).getText().toString());
		assertEquals("110101199003071234", ((TextView) b.findViewById(R.id.user_idcard)).getText().toString());
	}

	@Test
	public void aFifteenDigitIdNumberIsTakenWithItsTwoDigitYear() {
		loggedIn("secret1");
		// A 15-digit number with the two-digit year 90 is accepted just as the 18-digit one is.
		final Authentication a = apply("张三", "110101900315123");
		waitFor(() -> a.isFinishing());
	}

	@Test
	public void badNameOrIdNumberIsRefusedOnTheScreen() {
		loggedIn("secret1");
		apply("张", "110101199003071234");
		assertEquals("请输入您的真实姓名！", ShadowToast.getTextOfLatestToast());
		apply("张三", "");
		assertEquals("身份证号不可为空", ShadowToast.getTextOfLatestToast());
		// The birth-date digits 18991307 are not a valid date, so the form refuses this number.
		apply("张三", "110101189913071234");
		assertEquals("您的输入的身份证信息有误请重新输入！", ShadowToast.getTextOfLatestToast());
	}
}
