/*
 * Robolectric tests that drive the main shell activity and the screens it opens. They cover menu
 * switching, quitting with a double back press, the logged-out login route, the path from a home
 * project through its details to the bid screen, investment records and their repayments, logging
 * out from settings, and the guide page. Each test arranges the account state with loggedIn before
 * building the activity. Clicks go through press, and values that load asynchronously are polled
 * with waitFor before any assertion reads them.
 */
package com.elbeno.hsd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.bribedor.lazypig.ScreenTest;
import cn.bribedor.lazypig.ui.Bid;

import com.alibaba.fastjson.JSONObject;
import com.elbeno.hsd.R;
import com.elbeno.hsd.adapter.Investment_RecordAdapter;
import com.elbeno.hsd.adapter.OrderAdapter;
import com.elbeno.hsd.fragment.HomeFragment;
import com.elbeno.hsd.fragment.Lazy_consumption_Fragment;
import com.elbeno.hsd.fragment.MenuFragment;
import com.elbeno.hsd.util.DiagnosisPreference;

import standin.Records;
import standin.StandIn;

public class MainActivityTest extends ScreenTest {
	/**
	 * Runs MainActivity through setup() and returns the live instance, so any login state arranged
	 * beforehand is already in place when its views first load.
	 */
	static MainActivity shell() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Clicks and lets the screen finish what the click set off on the main thread (fragment changes). */
	public static void press(View v) {
		click(v);
		// Idling the main looper runs the work the click posted, such as fragment transactions.
		// Without it, content(a) could still return the previous fragment.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns the fragment currently in the content container, which is the one the menu items
	 * replace.
	 */
	static Fragment content(MainActivity a) {
		return a.getSupportFragmentManager().findFragmentById(R.id.content);
	}

	/**
	 * These lists carry header views, so getAdapter returns a HeaderViewListAdapter. Unwrapping it
	 * gives the app's own adapter, and the cast fails on a list without headers.
	 */
	static Object listAdapter(ListView l) {
		return ((HeaderViewListAdapter) l.getAdapter()).getWrappedAdapter();
	}

	@Test
	public void theMenuSwitchesTheContentAndBackTwiceQuits() {
		loggedIn("secret1");
		final MainActivity a = shell();
		assertTrue(content(a) instanceof HomeFragment);
		assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.left_menu) instanceof MenuFragment);
		press(a.findViewById(R.id.left_but_img));
		assertTrue(a.getSlidingMenu().isMenuShowing());
		// items and fragments are parallel arrays: pressing items[i] must leave fragments[i] in
		// the content container and close the sliding menu. When logged in, Sign_out leads to
		// Investment_Record.
		int[] items = { R.id.Self_promotion, R.id.Sign_out, R.id.Invite_friends, R.id.Lazy_consumption_lay, R.id.Personal_settings };
		Class<?>[] fragments = { AccountDetails.class, Investment_Record.class, Invite_friends.class,
				Lazy_consumption_Fragment.class, Personalsettings.class };
		for (int i = 0; i < items.length; i++) {
			press(a.findViewById(items[i]));
			assertEquals(fragments[i], content(a).getClass());
			assertFalse(a.getSlidingMenu().isMenuShowing());
		}
		// Personal_settings is the last item pressed, so the title reflects the settings screen.
		assertEquals("个人设置", a.getTitle());

		// The first back press returns false and only shows the toast, so the activity keeps
		// running.
		assertFalse(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		// a second back within a second closes every screen and ends the process
		assertEquals(0, exitStatus(() -> a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))));
		assertTrue(a.isFinishing());
	}

	@Test
	public void loggedOutTheMenuOpensSmsLogin() {
		MainActivity a = shell();
		// With no login arranged, menu_sure is shown in the menu.
		assertEquals(View.VISIBLE, a.findViewById(R.id.menu_sure).getVisibility());
		// When logged out, the same Sign_out item leaves Home in place and starts Registration
		// with login_type "1" instead of switching fragments.
		press(a.findViewById(R.id.Sign_out));
		assertTrue(content(a) instanceof HomeFragment);
		Intent login = shadowOf(a).getNextStartedActivity();
		assertEquals(Registration.class.getName(), login.getComponent().getClassName());
		assertEquals("1", login.getStringExtra("login_type"));
	}

	@Test
	public void aProjectOnHomeOpensItsDetailsWhoseInvestButtonOpensBid() {
		// The account's status is set to "1"; the wait below ends once that value reaches the
		// preferences and lstv_text is hidden, meaning the home list has loaded.
		loggedIn("secret1").put("status", "1");
		final MainActivity a = shell();
		waitFor(() -> a.findViewById(R.id.lstv_text).getVisibility() == View.GONE
				&& "1".equals(DiagnosisPreference.getStatusDataByPreferenees(context)));
		// a banner opens its page as the banner service gives it
		final ViewPager banners = (ViewPager) a.findViewById(R.id.vp);
		// Banner pages appear asynchronously, so the test waits for the first child before
		// pressing it.
		waitFor(() -> banners.getChildCount() > 0);
		press(banners.getChildAt(0));
		assertEquals(standIn.data.getJSONArray("banners").getJSONObject(0).getString("url"),
				shadowOf(a).getNextStartedActivity().getStringExtra("url"));
		ListView lstv = (ListView) a.findViewById(R.id.lstv);
		// Calling getView with a null convertView inflates row 0 straight from the adapter,
		// without depending on which rows the list has laid out.
		View item = ((OrderAdapter) listAdapter(lstv)).getView(0, null, lstv);
		assertEquals("月月盈·车贷周转 1 号", ((TextView) item.findViewById(R.id.order_item_name)).getText().toString());
		press(item);
		Intent details = shadowOf(a).getNextStartedActivity();
		// The row click passes the project's order number as the orderNo extra; the first project
		// is B101.
		assertEquals("B101", details.getStringExtra("orderNo"));

		// The details screen is built from the intent home started, so it receives that orderNo.
		final Orderdetails d = Robolectric.buildActivity(Orderdetails.class, details).setup().get();
		waitFor(() -> "杭州某某汽车租赁有限公司".equals(text(d, R.id.orderdetails_two_details_Info_title)));
		assertEquals("月月盈·车贷周转 1 号", text(d, R.id.orderdetails_one_details_title));
		assertEquals("抵押标", text(d, R.id.orderdetails_one_details_type));
		assertEquals("等额本息", text(d, R.id.orderdetails_one_details_huankuanfangshi));
		assertEquals("经营周转", text(d, R.id.orderdetails_three_details_fund_use));
		assertEquals("1000万元", text(d, R.id.orderdetails_two_details_registered_capital));
		// An empty investors list for the first bid means the placeholder text must be visible;
		// otherwise it must be gone.
		int investors = StandIn.list((JSONObject) standIn.data.getJSONArray("bids").get(0), "investors").size();
		assertEquals(investors == 0 ? View.VISIBLE : View.GONE, d.findViewById(R.id.orderdetails_four_lstv_text).getVisibility());

		// 查看项目详情 shows the three tabs side by side, and scrolls the details back on the main thread
		final List<Thread> scrolledOn = new ArrayList<Thread>();
		// Records the thread of every scroll callback so the test can check where the scroll-back
		// ran.
		d.findViewById(R.id.orderdetails_Scroll).setOnScrollChangeListener((v, x, y, oldX, oldY) -> scrolledOn.add(Thread.currentThread()));
		press(d.findViewById(R.id.orderdetails_lod_lay));
		assertTrue(d.findViewById(R.id.orderdetails_chick_toubiao).getWidth() > 0);
		final long pressed = System.currentTimeMillis();
		// Advances the main looper in 100 ms steps until more than 700 ms of real time have
		// passed, giving delayed scroll posts time to run.
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return System.currentTimeMillis() - pressed > 700;
		});
		// There must be at least one scroll, and every one must have run on the test thread, where
		// Robolectric's main looper runs.
		assertTrue(!scrolledOn.isEmpty() && scrolledOn.stream().allMatch(t -> t == Thread.currentThread()));
		press(d.findViewById(R.id.Investment_details_Immediately_bid));
		Intent bid = shadowOf(d).getNextStartedActivity();
		assertEquals(Bid.class.getName(), bid.getComponent().getClassName());
		// The bid screen is built from the intent the details screen started and shows that
		// project's name and code.
		Bid b = Robolectric.buildActivity(Bid.class, bid).setup().get();
		assertEquals("月月盈·车贷周转 1 号", text(b, R.id.bid_project_name));
		assertEquals("LZ2016001", text(b, R.id.bid_project_code));
	}

	@Test
	public void investmentRecordsShowTheAccountsInvestmentsAndTheirRepayments() {
		JSONObject account = loggedIn("secret1");
		// Adds one investment, B103, to the account before the shell starts, so the records list
		// should hold exactly this entry.
		Records.addInvestment(standIn, account, "B103", "季季红·设备采购", new BigDecimal("9"), "3个月", "3", new BigDecimal("1000"));
		final MainActivity a = shell();
		// When logged in, this menu item opens the investment records fragment.
		press(a.findViewById(R.id.Sign_out));
		final ListView records = (ListView) a.findViewById(R.id.investment_record_lstv);
		// Records arrive asynchronously, so the test waits until the adapter holds exactly the one
		// added investment.
		waitFor(() -> ((Investment_RecordAdapter) listAdapter(records)).getCount() == 1);
		View item = ((Investment_RecordAdapter) listAdapter(records)).getView(0, null, records);
		assertEquals("季季红·设备采购", ((TextView) item.findViewById(R.id.investment_record_item_title)).getText().toString());
		assertEquals("1000 元", ((TextView) item.findViewById(R.id.investment_record_item_touzijin_e)).getText().toString());
		assertEquals("投标中", ((TextView) item.findViewById(R.id.investment_record_item_status)).getText().toString());
		press(item.findViewById(R.id.investment_record_item_lay));

		Intent repayments = shadowOf(a).getNextStartedActivity();
		final RepaymentRecord r = Robolectric.buildActivity(RepaymentRecord.class, repayments).setup().get();
		// The empty-data view is hidden only once repayment rows have arrived.
		waitFor(() -> r.findViewById(R.id.repayment_record_nulldata).getVisibility() == View.GONE);
		ListView lstv = (ListView) r.findViewById(R.id.repayment_record_lstv);
		// Four repayment rows are expected for this investment: the first is interest of 7.50,
		// still unpaid, and the last is principal.
		assertEquals(4, lstv.getAdapter().getCount());
		View first = lstv.getAdapter().getView(0, null, lstv);
		assertEquals("利息", ((TextView) first.findViewById(R.id.repayment_record_benjin)).getText().toString());
		assertEquals("7.50", ((TextView) first.findViewById(R.id.repayment_record_huankuanjine)).getText().toString());
		assertEquals("待还款", ((TextView) first.findViewById(R.id.repayment_record_huankuanzhuangtai)).getText().toString());
		View last = lstv.getAdapter().getView(3, null, lstv);
		assertEquals("本金", ((TextView) last.findViewById(R.id.repayment_record_benjin)).getText().toString());
		// The repayment screen also shows the title of the investment it belongs to.
		assertEquals("季季红·设备采购", text(r, R.id.investment_record_item_title));
	}

	@Test
	public void settingsLogOut() {
		loggedIn("secret1");
		MainActivity a = shell();
		press(a.findViewById(R.id.Personal_settings));
		// Exiting asks for confirmation, so the test presses exit_ok in the newest dialog.
		press(a.findViewById(R.id.exit_app));
		press(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.exit_ok));
		// Logging out clears the stored UUID to an empty string, finishes the shell and starts
		// Registration.
		assertEquals("", DiagnosisPreference.getUUIDByPreferenees(context));
		assertTrue(a.isFinishing());
		assertEquals(Registration.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theOlderGuidePageOpensTheShell() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// A plain FragmentActivity hosts Fragment4 alone, and executePendingTransactions makes its
		// views exist before findViewById runs.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Fragment4()).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		press(host.findViewById(R.id.tvInNew));
		// Pressing tvInNew starts MainActivity and finishes the host activity.
		assertEquals(MainActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		assertTrue(host.isFinishing());
	}
}
