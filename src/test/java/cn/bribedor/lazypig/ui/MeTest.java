/*
 * Drives the 我 tab of MainTabActivity: me() builds the activity, switches its tab host to that tab
 * and runs the main looper, then each test seeds the account through loggedIn and StandIn and
 * checks the panel shown, the texts and preferences filled in after loading, and the activity each
 * tap starts.
 */
package cn.bribedor.lazypig.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TextView;

import cn.bribedor.lazypig.ScreenTest;

import com.alibaba.fastjson.JSONObject;
import com.elbeno.hsd.R;
import com.elbeno.hsd.util.DiagnosisPreference;

import standin.StandIn;

/** The 我 tab of the main screen. */
public class MeTest extends ScreenTest {
	private MainTabActivity me() {
		MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		((FragmentTabHost) tabs.findViewById(android.R.id.tabhost)).setCurrentTabByTag("我");
		// Idling runs the work the tab switch posts; without it the tab's views may not be in the
		// tree when the test looks them up.
		shadowOf(Looper.getMainLooper()).idle();
		return tabs;
	}

	@Test
	public void loggedOutShowsTheLoginPanel() {
		MainTabActivity tabs = me();
		assertEquals(View.VISIBLE, tabs.findViewById(R.id.login_false).getVisibility());
		assertEquals(View.GONE, tabs.findViewById(R.id.login_true).getVisibility());
		click(tabs.findViewById(R.id.chick_login));
		// getNextStartedActivity removes the intent it returns, so each check sees only what was
		// started since the last one.
		assertEquals(LoginIn.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void loggedInShowsTheBalanceAndEachRowOpensItsScreen() {
		JSONObject account = loggedIn("secret1");
		account.put("trueName", "张三");
		account.put("status", "1");
		account.put("bindStatus", "1");
		StandIn.addTrade(account, "充值", new BigDecimal("1234.50"));
		final MainTabActivity tabs = me();
		assertEquals(View.VISIBLE, tabs.findViewById(R.id.login_true).getVisibility());
		// The balance arrives after the screen is built, so the test polls; the 1234.50 trade
		// shows as ￥1234.50.
		waitFor(() -> "￥1234.50".equals(((TextView) tabs.findViewById(R.id.可用余额)).getText().toString()));
		waitFor(() -> "张三".equals(DiagnosisPreference.gettrueNameDataByPreferenees(context)));

		// Insertion order is kept, and each click's intent is taken off the queue right after it,
		// so a row that starts nothing fails on a null intent.
		Map<Integer, Class<?>> rows = new LinkedHashMap<Integer, Class<?>>();
		rows.put(R.id.资产详情, Account_details_act.class);
		rows.put(R.id.投资记录, Investment_Record_LC_Tab.class);
		rows.put(R.id.白拿记录, Investment_Record_XF_Tab.class);
		rows.put(R.id.交易记录, Trade_Record_act.class);
		rows.put(R.id.实名认证, Authentication_Bank_act.class);
		rows.put(R.id.最新活动, NewsTab.class);
		rows.put(R.id.佣金管理, Commission_Management_act.class);
		rows.put(R.id.设置, Settings_act.class);
		rows.put(R.id.充值, RechargeSave.class);
		rows.put(R.id.提现, Withdrawals.class);
		for (Map.Entry<Integer, Class<?>> row : rows.entrySet()) {
			click(tabs.findViewById(row.getKey()));
			assertEquals(row.getValue().getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void topUpAsksForTheRealNameAndWithdrawForTheCardFirst() {
		loggedIn("secret1");
		final MainTabActivity tabs = me();
		// The taps wait until the stored status reads "0", as no status is put on this account.
		waitFor(() -> "0".equals(DiagnosisPreference.getStatusDataByPreferenees(context)));
		// Each step holds the button, the text its dialog must show, and the activity that
		// dialog's OK opens.
		Object[][] steps = { { R.id.充值, "需要先实名认证才可以继续操作", Authentication.class },
				{ R.id.提现, "需要先绑定银行卡才可以继续操作", Authentication_Bank_act.class } };
		for (Object[] step : steps) {
			click(tabs.findViewById((Integer) step[0]));
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(step[1], ((TextView) dialog.findViewById(R.id.exit_Content)).getText().toString());
			click(dialog.findViewById(R.id.exit_ok));
			assertEquals(((Class<?>) step[2]).getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
