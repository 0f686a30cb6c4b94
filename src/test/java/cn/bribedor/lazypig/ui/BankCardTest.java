/*
 * Covers bank cards for a StandIn account: binding from Authentication_Bank_act and from MyBank,
 * unbinding on My_Bank_State_act, and the supported-bank list. Accounts come from verified() or
 * loggedIn(). withCard writes the bound-card fields straight into the account, so a test can start
 * from a bound card without binding one. A bind shows up only after the started page goes to
 * confirm with the bank and card number; the screens then read the account's new state.
 */
package cn.bribedor.lazypig.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elbeno.hsd.R;
import com.elbeno.hsd.util.DiagnosisPreference;

public class BankCardTest extends MoneyScreenTest {
	private MyBank bindOnMyBank() {
		MyBank a = Robolectric.buildActivity(MyBank.class).setup().get();
		click(a.findViewById(R.id.bank_sure_1));
		return a;
	}

	/** Authentication_Bank_act once it has shown the user's state from the server. */
	private ActivityController<Authentication_Bank_act> authenticationBank() {
		ActivityController<Authentication_Bank_act> c = Robolectric.buildActivity(Authentication_Bank_act.class).setup();
		final Activity a = c.get();
		// The screen counts as loaded once it has stored a non-empty bind status in the
		// preferences from the server's reply.
		waitFor(() -> !DiagnosisPreference.geBindStatusDataByPreferenees(a).isEmpty());
		return c;
	}

	private static Intent started(final Activity a) {
		// A one-element array lets the lambda hand back the intent it found, since lambdas capture
		// only effectively final locals.
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
		return next[0];
	}

	private JSONObject withCard() {
		JSONObject account = verified();
		// bindStatus 1 is the bound state; the unbind test expects it to become 0 and the bind
		// tests expect 1.
		account.put("bindStatus", "1");
		account.put("branch", "招商银行");
		account.put("cardId", "6222********1001");
		return account;
	}

	@Test
	public void bindsACardOnceThePageIsConfirmed() {
		verified();
		ActivityController<Authentication_Bank_act> c = authenticationBank();
		Authentication_Bank_act a = c.get();
		assertEquals(View.VISIBLE, a.findViewById(R.id.No_bangka).getVisibility());
		click(a.findViewById(R.id.No_bangka));
		confirm(started(a), "绑卡", "bank", "招商银行", "cardId", "6225880012345678");
		// The screen is cycled through pause and resume so that it reads the account again; the
		// wait below covers the reply.
		c.pause().resume();
		waitFor(() -> a.findViewById(R.id.is_bangka).getVisibility() == View.VISIBLE);
		assertEquals("招商银行", text(a, R.id.user_branch));
		assertEquals("6225880012345678", text(a, R.id.user_banknumber));
	}

	@Test
	public void theBoundCardIsUnboundAfterTheDialog() {
		JSONObject account = withCard();
		Authentication_Bank_act from = authenticationBank().get();
		click(from.findViewById(R.id.is_bangka));
		My_Bank_State_act a = Robolectric.buildActivity(My_Bank_State_act.class, started(from)).setup().get();
		assertEquals("6222********1001", text(a, R.id.card_number));
		click(a.findViewById(R.id.my_bank_state));
		click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.exit_ok));
		waitFor(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("解绑中", text(a, R.id.my_bank_state));
		assertEquals("0", account.getString("bindStatus"));
	}

	@Test
	public void listsTheSupportedBanks() {
		withCard();
		My_Bank_State_act from = Robolectric.buildActivity(My_Bank_State_act.class).setup().get();
		click(from.findViewById(R.id.look_support_bank));
		Look_Support_Bank_act a = Robolectric.buildActivity(Look_Support_Bank_act.class, started(from)).setup().get();
		final ListView list = (ListView) a.findViewById(R.id.look_support_bank_lstv);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(7, list.getAdapter().getCount());
		// Position 6, the last of the seven rows, is built directly through the adapter to read
		// its name and mark.
		View limited = list.getAdapter().getView(6, null, list);
		assertEquals("中国邮政储蓄银行", ((TextView) limited.findViewById(R.id.bank_name)).getText().toString());
		assertEquals("单笔限额5000元", ((TextView) limited.findViewById(R.id.bank_mark)).getText().toString());
	}

	@Test
	public void myBankBindsACardOnceThePageIsConfirmed() {
		JSONObject account = verified();
		final MyBank a = bindOnMyBank();
		waitFor(() -> a.isFinishing());
		confirm(shadowOf(a).getNextStartedActivity(), "绑卡", "bank", "中国工商银行", "cardId", "6222020012345678");
		assertEquals("1", account.getString("bindStatus"));
		assertEquals("中国工商银行", account.getString("branch"));
	}

	@Test
	public void anUnverifiedUserCannotBindACard() {
		JSONObject account = loggedIn("secret1");
		// the screen checks the state it read
		click(authenticationBank().get().findViewById(R.id.No_bangka));
		assertEquals("请先实名认证！", ShadowToast.getTextOfLatestToast());
		// MyBank doesn't: the stand-in refuses
		bindOnMyBank();
		// Both toasts have the same text, so the count of 2 is what shows MyBank's own refusal
		// arrived, rather than the first toast being read again.
		waitFor(() -> "请先实名认证！".equals(ShadowToast.getTextOfLatestToast()) && ShadowToast.shownToastCount() == 2);
		// Neither path bound a card, so the field a bind would set stays null.
		assertEquals(null, account.getString("bindStatus"));
	}
}
