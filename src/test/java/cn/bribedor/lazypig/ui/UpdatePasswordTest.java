/*
 * Changes the logged-in user's password through `UpdatePassword_act`. The `change` helper builds
 * the screen, types both fields and presses confirm, then returns the screen. Results are read
 * from the account object that `loggedIn` returns, which the tests treat as the server's live
 * state.
 */
package cn.bribedor.lazypig.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.bribedor.lazypig.ScreenTest;
import cn.bribedor.lazypig.uitil.MD5;

import com.alibaba.fastjson.JSONObject;
import com.elbeno.hsd.R;

public class UpdatePasswordTest extends ScreenTest {
	private UpdatePassword_act change(String oldPassword, String newPassword) {
		UpdatePassword_act a = Robolectric.buildActivity(UpdatePassword_act.class).setup().get();
		type(a.findViewById(R.id.旧密码), oldPassword);
		type(a.findViewById(R.id.新密码), newPassword);
		click(a.findViewById(R.id.确认修改));
		return a;
	}

	@Test
	public void changesThePasswordOnTheServer() {
		JSONObject account = loggedIn("secret1");
		final UpdatePassword_act a = change("secret1", "secret22");
		// Success shows as the screen finishing, which happens only after the server answers.
		waitFor(() -> a.isFinishing());
		assertEquals(MD5.Md564("secret22"), account.getString("password"));
	}

	@Test
	public void wrongOldPasswordShowsTheServersMessage() {
		JSONObject account = loggedIn("secret1");
		change("nope123", "secret22");
		// The server refuses the wrong old password, and its message reaches a toast
		// asynchronously, so the test polls for it. The stored hash must still be the old one.
		waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(MD5.Md564("secret1"), account.getString("password"));
	}

	@Test
	public void shortNewPasswordIsRefusedOnTheScreen() {
		loggedIn("secret1");
		change("secret1", "123");
		// A three-character password fails the screen's own length check, so the toast is read at
		// once with no wait.
		assertEquals("请输入 6 到 16位新密码", ShadowToast.getTextOfLatestToast());
	}
}
