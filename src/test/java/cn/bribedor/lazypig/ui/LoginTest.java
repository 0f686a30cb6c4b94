package cn.bribedor.lazypig.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.app.Activity;
import android.view.View;

import cn.bribedor.lazypig.ScreenTest;

import com.alibaba.fastjson.JSONObject;
import com.elbeno.hsd.R;
import com.elbeno.hsd.util.DiagnosisPreference;

public class LoginTest extends ScreenTest {
	/** Types into the field as a person does, who first taps it (the screens hide the keyboard of the focused view). */
	static void fill(View v, String text) {
		// The focus is set on the field's own screen, so the view must belong to an Activity
		// context or this cast fails.
		shadowOf((Activity) v.getContext()).setCurrentFocus(v);
		type(v, text);
	}

	/** Fills in the login screen and presses 登录. */
	static LoginIn logIn(String phone, String password) {
		LoginIn a = Robolectric.buildActivity(LoginIn.class).setup().get();
		fill(a.findViewById(R.id.login_edit_user), phone);
		fill(a.findViewById(R.id.login_edit_pass), password);
		click(a.findViewById(R.id.login_sure));
		return a;
	}

	@Test
	public void logsInAndSavesTheUsersData() throws Exception {
		final JSONObject account = standIn.addAccount(newPhone(), "secret1");
		final LoginIn a = logIn(account.getString("mobile"), "secret1");
		// Login answers asynchronously, so this waits for both the finish and the saved phone. The
		// id is then read without waiting, so it must be saved no later than the phone.
		waitFor(() -> a.isFinishing()
				&& account.getString("mobile").equals(DiagnosisPreference.getPhoneDataByPreferenees(context)));
		assertEquals(account.getString("customerId"), DiagnosisPreference.getUUIDByPreferenees(context));
	}
}
