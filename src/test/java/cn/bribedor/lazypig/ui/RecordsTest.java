/*
 * Checks the record screens (trades, investments, orders, commission, news and the repayment
 * calendar) against data put on the account through StandIn and Records. Lists are read through
 * their own adapters with rows, row and text; page finds a tab screen's fragment by the tag its
 * pager gives it, later runs the screens' delayed work on the main looper, and next turns the
 * intent a click started into a built activity. Most checks poll with waitFor because the screens
 * load after setup returns.
 */
package cn.bribedor.lazypig.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import cn.bribedor.lazypig.ScreenTest;
import cn.bribedor.lazypig.view.sliding.LazyBottomTabView;

import com.alibaba.fastjson.JSONObject;
import com.elbeno.hsd.R;
import com.elbeno.hsd.util.DiagnosisPreference;

import standin.Records;
import standin.StandIn;

public class RecordsTest extends ScreenTest {
	// ---- the screens' lists, read and clicked through their own adapters ----

	/** XListView's "load more" footer. */
	private static View footer(ListView l) {
		// For a footer position HeaderViewListAdapter returns the footer view itself, so this is
		// the view on screen whatever convertView is.
		return l.getAdapter().getView(l.getAdapter().getCount() - 1, null, l);
	}

	/** The view of a tab screen's page. */
	private static View page(FragmentActivity a, int position) {
		LazyBottomTabView tabs = (LazyBottomTabView) a.findViewById(R.id.mBottomTabView);
		// FragmentPagerAdapter tags each fragment it adds as android:switcher:<pager id>:<item
		// id>; only pages the pager has already created are found, otherwise findFragmentByTag
		// returns null.
		return a.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + tabs.getViewPager().getId() + ":" + position).getView();
	}

	/** Lets the screens' delayed refresh/load-more run. */
	private static void later() {
		// Runs every main-looper task due within the next second, which covers the screens'
		// delayed refresh and load-more.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static <T extends Activity> T next(Activity from, Class<T> c) {
		// This takes the intent off the queue; the next activity is built from that same intent,
		// so its extras arrive.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(c.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	// ---- the jobs ----

	@Test
	public void tradeRecordsShowTheAccountsTradesByMonth() {
		JSONObject account = loggedIn("secret1");
		StandIn.addTrade(account, "充值", new BigDecimal("500.00"));
		StandIn.addTrade(account, "提现", new BigDecimal("-200.00"));
		Trade_Record_act a = Robolectric.buildActivity(Trade_Record_act.class).setup().get();
		final ListView l = (ListView) a.findViewById(R.id.trade_record_lstv);
		waitFor(() -> rows(l) == 2);
		// Rows come newest first: row 0 is the withdrawal and carries the month header, formatted
		// from today, while row 1, in the same month, hides it.
		assertEquals(new SimpleDateFormat("yyyy年MM月").format(new Date()),
				text(row(l, 0), R.id.trade_record_item_trading_type));
		assertEquals("提现", text(row(l, 0), R.id.trade_record_item_two_trading_type));
		assertEquals("-200.00 元", text(row(l, 0), R.id.trade_record_item_two_money));
		assertEquals(View.GONE, row(l, 1).findViewById(R.id.trade_record_top).getVisibility());
		assertEquals("500.00 元", text(row(l, 1), R.id.trade_record_item_two_money));
	}

	@Test
	public void tradeRecordsCanBePulledAgainAfterAFailedRefresh() {
		JSONObject account = loggedIn("secret1");
		StandIn.addTrade(account, "充值", new BigDecimal("500.00"));
		Trade_Record_act a = Robolectric.buildActivity(Trade_Record_act.class).setup().get();
		final ListView l = (ListView) a.findViewById(R.id.trade_record_lstv);
		waitFor(() -> rows(l) == 1);
		// Pointing the API at an unreachable address makes the next refresh fail.
		DiagnosisPreference.saveAPi_Uri(context, "http://api.finance-app.example/offline");
		a.onRefresh();
		// The refresh runs with a delay, so later() must run before the toast can appear.
		later();
		waitFor(() -> "网络异常！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, l.getVisibility());
		// After the failure the list is still shown and XListView's pull-refresh flag is still
		// set, so the user can pull again.
		assertTrue(ReflectionHelpers.<Boolean> getField(l, "mEnablePullRefresh"));
	}

	@Test
	public void tradeRecordsLoadTheSecondPageAndStopAtTheEnd() {
		JSONObject account = loggedIn("secret1");
		// Sixteen trades, one more than the first page holds, as the wait for 15 rows shows.
		for (int i = 1; i <= 16; i++) {
			StandIn.addTrade(account, "充值", new BigDecimal(i));
		}
		Trade_Record_act a = Robolectric.buildActivity(Trade_Record_act.class).setup().get();
		final ListView l = (ListView) a.findViewById(R.id.trade_record_lstv);
		waitFor(() -> rows(l) == 15);
		assertEquals(View.VISIBLE, footer(l).findViewById(R.id.xlistview_footer_content).getVisibility());
		click(footer(l));
		later();
		waitFor(() -> rows(l) == 16);
		// The trade of 1, added first, comes last since rows are newest first; with all 16 shown
		// the footer's content is hidden.
		assertEquals("1 元", text(row(l, 15), R.id.trade_record_item_two_money));
		assertEquals(View.GONE, footer(l).findViewById(R.id.xlistview_footer_content).getVisibility());
	}

	@Test
	public void investmentRecordsByStateOpenTheRepaymentSchedule() {
		JSONObject account = loggedIn("secret1");
		// Only b1 is set to 还款中, so it lands on the repaying page; b2 keeps its default and shows
		// as 投标中 on the investing page.
		Records.addInvestment(standIn, account, "b1", "懒猪月月盈001", new BigDecimal("12"), "3个月", "3",
				new BigDecimal("1000")).put("status", "还款中");
		Records.addInvestment(standIn, account, "b2", "懒猪月月盈002", new BigDecimal("12"), "3个月", "3", new BigDecimal("500"));
		Investment_Record_LC_Tab a = Robolectric.buildActivity(Investment_Record_LC_Tab.class).setup().get();
		final ListView repaying = (ListView) page(a, 0).findViewById(R.id.investment_record_paymenting);
		final ListView investing = (ListView) page(a, 1).findViewById(R.id.investment_record_investing);
		waitFor(() -> rows(repaying) == 1 && rows(investing) == 1);
		assertEquals("懒猪月月盈001", text(row(repaying, 0), R.id._bidName));
		// Worked: 1000 at 12 for 3 months is 1000 × 12% × 3 / 12 = 30.00.
		assertEquals("￥30.00", text(row(repaying, 0), R.id._collectingRevenue));
		assertEquals("投标中", text(row(investing, 0), R.id._status));

		click(row(repaying, 0).findViewById(R.id._lay_but));
		Investment_Record_Payments_act detail = next(a, Investment_Record_Payments_act.class);
		assertEquals("还款中", text(detail, R.id._status));
		final ListView schedule = (ListView) detail.findViewById(R.id.investment_record_payments_lstv);
		// The adapter is set only after loading, hence the null check; of its 4 rows the first is
		// interest and the last the principal, shown as ￥1000 without decimals.
		waitFor(() -> schedule.getAdapter() != null && schedule.getAdapter().getCount() == 4);
		assertEquals("￥10.00", text(row(schedule, 0), R.id.amount));
		assertEquals("利息", text(row(schedule, 0), R.id.type));
		assertEquals("￥1000", text(row(schedule, 3), R.id.amount));
		assertEquals("本金", text(row(schedule, 3), R.id.type));
	}

	@Test
	public void orderRecordsByStateOpenTheOrderWithLogistics() {
		JSONObject account = loggedIn("secret1");
		JSONObject shipped = Records.addOrder(standIn, account, "懒猪抱枕", "白色", new JSONObject(), new BigDecimal("6"), 6,
				new BigDecimal("2000"), BigDecimal.ZERO);
		shipped.put("shipStatus", "已发货");
		shipped.put("logisticsCompany", "顺丰速运");
		shipped.put("logisticsCode", "SF1001");
		Records.addOrder(standIn, account, "懒猪水杯", "蓝色", new JSONObject(), new BigDecimal("6"), 6, new BigDecimal("800"),
				BigDecimal.ZERO);
		Investment_Record_XF_Tab a = Robolectric.buildActivity(Investment_Record_XF_Tab.class).setup().get();
		// The pages reuse list ids under other meanings: page 0 holds unshipped orders, page 1
		// shipped ones and page 2 finished ones, so page() picks the fragment before the id is
		// looked up.
		final ListView noship = (ListView) page(a, 0).findViewById(R.id.investment_record_investing);
		final ListView shippedList = (ListView) page(a, 1).findViewById(R.id.investment_record_paymenting);
		final ListView finished = (ListView) page(a, 2).findViewById(R.id.investment_record_finish);
		waitFor(() -> rows(noship) == 1 && rows(shippedList) == 1
				&& page(a, 2).findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
		// The list joins name and colour with no space, while the detail screen puts two spaces
		// between them.
		assertEquals("懒猪水杯蓝色", text(row(noship, 0), R.id._bidName));
		assertEquals(0, rows(finished));

		click(row(shippedList, 0).findViewById(R.id._lay_but));
		final Investment_Record_Payments_XF_act detail = next(a, Investment_Record_Payments_XF_act.class);
		// The detail loads after it is built; once the logistics code shows, its schedule is
		// checked without further waiting.
		waitFor(() -> text(detail, R.id._logisticsCode).length() > 0);
		assertEquals("懒猪抱枕  白色", text(detail, R.id._bidName));
		assertEquals("已发货", text(detail, R.id._status));
		assertEquals("顺丰速运", text(detail, R.id._logisticsCompany));
		assertEquals("SF1001", text(detail, R.id._logisticsCode));
		ListView schedule = (ListView) detail.findViewById(R.id.investment_record_payments_xf_lstv);
		assertEquals(7, schedule.getAdapter().getCount());
	}

	@Test
	public void commissionShowsTheInviteesInvestmentsAndTheInviteCode() {
		JSONObject account = loggedIn("secret1");
		JSONObject invitee = standIn.addAccount(newPhone(), "secret2");
		// The invitee's referrerCode is the inviter's mobile, which is also the invitation code
		// the screen must show.
		invitee.put("referrerCode", account.getString("mobile"));
		Records.addInvestment(standIn, invitee, "b1", "懒猪月月盈001", new BigDecimal("12"), "3个月", "3", new BigDecimal("1000"));
		final Commission_Management_act a = Robolectric.buildActivity(Commission_Management_act.class).setup().get();
		waitFor(() -> text(a, R.id.invitation_code).length() > 0);
		assertEquals(account.getString("mobile"), text(a, R.id.invitation_code));
		// The invitee's 1000 investment gives ￥5.00 this month and nothing last month.
		assertEquals("￥5.00", text(a, R.id.currentMonthCommission));
		assertEquals("￥0.00", text(a, R.id.lastMonthCommission));

		click(a.findViewById(R.id.invitation_code_copy));
		assertEquals("已复制至剪切板", ShadowToast.getTextOfLatestToast());
		click(a.findViewById(R.id.commissionRuleUrl));
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals(WebViewLod.class.getName(), web.getComponent().getClassName());
		// The rule link is read from StandIn's commission data rather than fixed in the test.
		assertEquals(standIn.data.getJSONObject("commission").getString("commissionRuleUrl"), web.getStringExtra("url"));
	}

	@Test
	public void newsByTypeOpenInTheWebView() {
		// Runs with no account logged in.
		NewsTab a = Robolectric.buildActivity(NewsTab.class).setup().get();
		// Both pages use the same list id, so only page() tells them apart.
		final ListView activities = (ListView) page(a, 0).findViewById(R.id.Lazypig_Events_lstv);
		final ListView notices = (ListView) page(a, 1).findViewById(R.id.Lazypig_Events_lstv);
		waitFor(() -> rows(activities) == 3 && rows(notices) == 2);
		assertEquals("系统维护公告", text(row(notices, 0), R.id.公告标题));

		click(row(notices, 0).findViewById(R.id.新闻公告活动点击));
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals(WebViewLod.class.getName(), web.getComponent().getClassName());
		assertEquals("http://www.finance-app.example/news/notice-1.html", web.getStringExtra("url"));
	}

	@Test
	public void calendarListsTheRepaymentsToCollect() {
		JSONObject account = loggedIn("secret1");
		Records.addInvestment(standIn, account, "b1", "懒猪月月盈001", new BigDecimal("12"), "2个月", "3", new BigDecimal("1000"))
				.put("status", "还款中");
		final Lazypig_Calendar_act a = Robolectric.buildActivity(Lazypig_Calendar_act.class).setup().get();
		final ListView l = (ListView) a.findViewById(R.id.lazypig_calendar_lstv);
		// With a 2-month term the list has 3 rows, the principal last; the expected revenue of
		// ￥20.00 is 1000 × 12% × 2 / 12.
		waitFor(() -> rows(l) == 3);
		assertEquals("￥1000", text(a, R.id.代收本金));
		assertEquals("￥20.00", text(a, R.id.预期收益));
		assertEquals("懒猪月月盈001", text(row(l, 0), R.id.bidName));
		assertEquals("本金", text(row(l, 2), R.id.type));
	}

	@Test
	public void emptyRecordsShowNoData() {
		// A logged-in account with no records: every screen and page must show no_data, and the
		// final check proves no toast appeared, so an empty result is not reported as an error.
		loggedIn("secret1");
		final Trade_Record_act trades = Robolectric.buildActivity(Trade_Record_act.class).setup().get();
		waitFor(() -> trades.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
		final Investment_Record_LC_Tab investments = Robolectric.buildActivity(Investment_Record_LC_Tab.class).setup().get();
		waitFor(() -> page(investments, 0).findViewById(R.id.no_data).getVisibility() == View.VISIBLE
				&& page(investments, 1).findViewById(R.id.no_data).getVisibility() == View.VISIBLE
				&& page(investments, 2).findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
		final Investment_Record_XF_Tab orders = Robolectric.buildActivity(Investment_Record_XF_Tab.class).setup().get();
		waitFor(() -> page(orders, 0).findViewById(R.id.no_data).getVisibility() == View.VISIBLE
				&& page(orders, 1).findViewById(R.id.no_data).getVisibility() == View.VISIBLE
				&& page(orders, 2).findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
