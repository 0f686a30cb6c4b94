/*
 * Covers the bid list tab, a bid's details and linked pages, the invest screen's expected interest
 * and its checks, and the records that follow an investment. details() waits for the bid and, for
 * a logged-in user, the cached balance and status. link() taps a view on the details and returns
 * the started intent. bidScreen() seeds a verified account with money and follows the invest link
 * into Bid. An investment takes effect only when a test confirms standIn's last pending operation,
 * after which tests check the account and bid JSON that standIn holds.
 */
package cn.bribedor.lazypig.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bribedor.lazypig.ScreenTest;
import cn.bribedor.lazypig.ui.poto.ImagePagerActivity;

import com.alibaba.fastjson.JSONObject;
import com.bribedor.lazypig.cn.investingbids.vo.Investingbids_item_result_vo;
import com.elbeno.hsd.R;
import com.elbeno.hsd.util.DiagnosisPreference;

public class InvestingTest extends ScreenTest {
	private JSONObject bid(String bidId) {
		// Returns the matching bid JSON from standIn, so edits by tests change what the screens
		// load; returns null when no id matches.
		for (Object b : standIn.data.getJSONArray("bids")) {
			if (((JSONObject) b).getString("bidId").equals(bidId)) {
				return (JSONObject) b;
			}
		}
		return null;
	}

	/** The bid's details screen, once its information (and a logged-in user's status and balance) has come. */
	private Target_information_act details(String bidId) {
		final Target_information_act a = Robolectric.buildActivity(Target_information_act.class,
				new Intent(context, Target_information_act.class).putExtra("BidId", bidId)).setup().get();
		// A non-empty UUID in preferences counts as logged in.
		final boolean user = !DiagnosisPreference.getUUIDByPreferenees(context).isEmpty();
		// && binds tighter than ||, so a logged-in user must have both a cached balance and a
		// cached status, while for a guest only the bid and its name are awaited.
		waitFor(() -> a.mInvestingbids_item_result_vo != null && !text(a, R.id.标名).isEmpty()
				&& (!user || !DiagnosisPreference.getUsageMoneyDataByPreferenees(context).isEmpty()
						&& !DiagnosisPreference.getStatusDataByPreferenees(context).isEmpty()));
		return a;
	}

	/** The screen a link of the bid's details opens. */
	private Intent link(String bidId, int id) {
		Target_information_act a = details(bidId);
		click(a.findViewById(id));
		// getNextStartedActivity takes the intent off the queue, so later checks on this screen
		// see only activities started afterwards.
		return shadowOf(a).getNextStartedActivity();
	}

	/** The invest screen, reached from the bid's details by a verified user with this balance. */
	private Bid bidScreen(String bidId, String balance) {
		// Each call logs in and seeds money; status 1 lets the invest link through instead of the
		// verification dialog seen in investingAsksToLogInThenToVerifyTheRealName.
		JSONObject account = loggedIn("secret1");
		account.put("status", "1");
		standin.StandIn.addTrade(account, "充值", new BigDecimal(balance));
		Intent invest = link(bidId, R.id.立即投资);
		return Robolectric.buildActivity(Bid.class, invest).setup().get();
	}

	/** The list's row whose view id shows the text (the list laid out first). */
	private static View rowWith(ListView list, int id, String text) {
		// Runs pending main-looper work for 50 ms so rows just bound are laid out; only visible
		// children are scanned, and null means no match yet, which waitFor retries.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView t = (TextView) list.getChildAt(i).findViewById(id);
			if (t != null && t.getText().toString().equals(text)) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	/** Picks the red packet of the amount on the invest screen, as its red packet list returns it. */
	private void pickRedPacket(Bid b, String amount) {
		click(b.findViewById(R.id.Investment_red));
		// The red packet list is started for a result, so its intent comes from the for-result
		// queue and is reused as the receiveResult key.
		Intent pick = shadowOf(b).getNextStartedActivityForResult().intent;
		final InvestmentRed_Package_Record r = Robolectric.buildActivity(InvestmentRed_Package_Record.class, pick).setup().get();
		final ListView packets = (ListView) r.findViewById(R.id.red_package_lstv);
		waitFor(() -> rowWith(packets, R.id.Investment_Red_item_amount, amount) != null);
		click(rowWith(packets, R.id.Investment_Red_item_amount, amount).findViewById(R.id.Investment_Red_PackageAdapter_Lay));
		// Selecting a packet sets the summary text; tapping that text ends the choice, and its
		// result code and data then go back to Bid.
		assertEquals("使用" + amount + "元红包", text(r, R.id.sum_money));
		click(r.findViewById(R.id.sum_money));
		shadowOf(b).receiveResult(pick, shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
	}

	@Test
	public void investmentTabShowsBannersOnceEachAfterTheirPageAndBids() {
		// A bare FragmentActivity hosts the fragment so its lifecycle can be driven through the
		// controller later.
		ActivityController<FragmentActivity> tab = Robolectric.buildActivity(FragmentActivity.class).setup();
		FragmentActivity host = tab.get();
		Fragment_Investment f = new Fragment_Investment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		final ListView list = (ListView) f.getView().findViewById(R.id.fragment_investment_lstv);
		final ViewPager banners = (ViewPager) f.getView().findViewById(R.id.vp);
		// Waits for both the named bid row and two banner pages before checking that the adapter
		// holds six bids.
		waitFor(() -> rowWith(list, R.id.项目名称, "月月盈·车贷周转 1 号") != null && banners.getChildCount() == 2);
		assertEquals(6, f.mHistorical_OrserAdapter.getCount());

		click(banners.getChildAt(0));
		Intent web = shadowOf(host).getNextStartedActivity();
		assertEquals(WebViewLod.class.getName(), web.getComponent().getClassName());
		assertEquals("http://api.finance-app.example/activity/newcomer.html", web.getStringExtra("url"));
		// back on the tab: the banners come again, one page each
		final Object shown = banners.getAdapter();
		// A full pause-to-resume cycle makes the fragment set a new banner adapter; comparing
		// instances shows a new one came, and the count of 2 shows the pages were not added twice.
		tab.pause().stop().restart().start().resume();
		waitFor(() -> banners.getAdapter() != shown);
		assertEquals(2, banners.getAdapter().getCount());

		click(rowWith(list, R.id.项目名称, "月月盈·车贷周转 1 号").findViewById(R.id.historical_orser_item_lay));
		Intent details = shadowOf(host).getNextStartedActivity();
		assertEquals(Target_information_act.class.getName(), details.getComponent().getClassName());
		assertEquals("B101", details.getStringExtra("BidId"));
	}

	@Test
	public void bidDetailsShowTheBidAndOpenItsPages() {
		Target_information_act a = details("B103");
		assertEquals("季季红·设备采购", text(a, R.id.标名));
		assertEquals("9%", text(a, R.id.年化收益));
		assertEquals("3个月", text(a, R.id.投资期限));
		assertEquals("按月付息，到期还本", text(a, R.id.还款方式));
		assertEquals("￥20000", text(a, R.id.剩余金额));
		// The remaining time is filled in by a countdown, so it is awaited apart from the fields
		// read above.
		waitFor(() -> text(a, R.id.剩余时间).contains("天"));
		// links and screens are parallel arrays; each view must open its screen with the BidId
		// extra and the serialized bid info.
		int[] links = { R.id.企业信息, R.id.项目信息, R.id.风控信息, R.id.投标情况 };
		Class<?>[] screens = { Enterprise_information_act.class, Project_details_act.class,
				Wind_control_information_act.class, Investor_act.class };
		for (int i = 0; i < links.length; i++) {
			click(a.findViewById(links[i]));
			Intent next = shadowOf(a).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			assertEquals("B103", next.getStringExtra("BidId"));
			assertEquals("B103", ((Investingbids_item_result_vo) next.getSerializableExtra("info")).getBidId());
		}
	}

	@Test
	public void aBidThatOpensWhileShownCanBeInvestedIn() {
		JSONObject bid = bid("B103");
		// Status 0 with an end time three seconds ahead leaves the invest button unclickable while
		// the details show.
		bid.put("statusCode", "0");
		bid.put("endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 3000)));
		final Target_information_act a = details("B103");
		assertFalse(a.findViewById(R.id.立即投资).isClickable());
		// The data is switched to open before the countdown runs out, so the fetch that follows
		// sees status 1.
		bid.put("statusCode", "1");
		bid.put("endTime", "2099-12-31 23:59:59");
		// the countdown to the start ends and the screen asks for the bid again
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		waitFor(() -> a.findViewById(R.id.立即投资).isClickable());
	}

	@Test
	public void investingAsksToLogInThenToVerifyTheRealName() {
		Target_information_act a = details("B101");
		// A guest is sent to the login screen.
		click(a.findViewById(R.id.立即投资));
		assertEquals(LoginIn.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		loggedIn("secret1");
		// Logged in but without status 1, the tap opens a dialog whose confirm leads to the
		// verification screen.
		a = details("B101");
		click(a.findViewById(R.id.立即投资));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.exit_ok));
		assertEquals(Authentication.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void companyInformation() {
		final Enterprise_information_act a = Robolectric.buildActivity(Enterprise_information_act.class,
				link("B101", R.id.企业信息)).setup().get();
		waitFor(() -> !text(a, R.id.公司名称).isEmpty());
		assertEquals("杭州某某汽车租赁有限公司", text(a, R.id.公司名称));
		assertEquals("2300万元", text(a, R.id.资产净值));
		// The financial list's two entries come from B101's company data.
		assertEquals(2, ((ListView) a.findViewById(R.id.企业财务信息)).getAdapter().getCount());
	}

	@Test
	public void projectPhotoOpensTheViewerAtThatPhoto() {
		final Project_details_act a = Robolectric.buildActivity(Project_details_act.class,
				link("B101", R.id.项目信息)).setup().get();
		final GridView grid = (GridView) a.findViewById(R.id.Project_details_actgridView);
		waitFor(() -> grid.getAdapter() != null);
		assertEquals("车辆抵押", text(a, R.id.项目类型));
		assertEquals(3, grid.getAdapter().getCount());
		// Clicking position 1 opens the viewer with image_index 1; the indicator counts from one,
		// so the second of three photos reads 2/3.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		Intent photos = shadowOf(a).getNextStartedActivity();
		assertEquals(1, photos.getIntExtra("image_index", 0));
		ImagePagerActivity viewer = Robolectric.buildActivity(ImagePagerActivity.class, photos).setup().get();
		assertEquals(1, ((ViewPager) viewer.findViewById(R.id.pager)).getCurrentItem());
		assertEquals("2/3", text(viewer, R.id.indicator));
	}

	@Test
	public void riskControlHidesWhatTheBidHasNot() {
		final Wind_control_information_act a = Robolectric.buildActivity(Wind_control_information_act.class,
				link("B102", R.id.风控信息)).setup().get();
		waitFor(() -> !text(a, R.id.资金用途).isEmpty());
		assertEquals("法人代表个人连带责任担保", text(a, R.id.担保说明));
		// B102 has no risk control notes, so that block is gone while the loaded fields show.
		assertEquals(View.GONE, a.findViewById(R.id.风控说明_lay).getVisibility());
	}

	@Test
	public void expectedInterestForEachRepaymentMethod() {
		// 10000 元: 等额本息 12% 12 个月, 等额本金 10% 6 个月, 按月付息 9% 3 个月, 一次支付 11% 12 个月, 8% 30 天
		String[][] cases = { { "1", "12", "12个月", "661.85" }, { "2", "10", "6个月", "291.67" },
				{ "3", "9", "3个月", "225.00" }, { "4", "11", "12个月", "1100.00" }, { "4", "8", "30天", "65.75" } };
		// Each case is repayment key, yearly rate, term and expected interest on 10000. For
		// example, key 3 at 9% for 3 months gives 10000 × 0.09 × 3/12 = 225.00, and key 4 at 8%
		// for 30 days gives 10000 × 0.08 × 30/365 ≈ 65.75. Key 2 at 10% over 6 months, with
		// principal falling evenly, gives 10000 × 0.10/12 × 3.5 ≈ 291.67.
		for (String[] c : cases) {
			// For key 1 the monthly payment is 10000 × 0.01 × 1.01^12 / (1.01^12 − 1) ≈ 888.49,
			// and twelve of them less the 10000 principal leaves ≈ 661.85.
			Investingbids_item_result_vo info = new Investingbids_item_result_vo();
			info.setBidId("B1");
			info.setBidCode("LZ1");
			info.setBidName("标");
			info.setRepaymentMethodKey(c[0]);
			info.setYearRate(c[1]);
			info.setDateModel(c[2]);
			// A remaining amount of 100000 and a minimum of 100 keep the typed 10000 within both
			// bounds.
			info.setLoanRemain("100000");
			info.setInvestAmountMin("100");
			Bid b = Robolectric.buildActivity(Bid.class, new Intent(context, Bid.class).putExtra("info", info)).setup().get();
			type(b.findViewById(R.id.bid_Money), "10000");
			// The term is the assertion message, telling apart the two cases with key 4.
			assertEquals(c[2], c[3] + "元", text(b, R.id.Investment_red_Profit));
		}
	}

	@Test
	@Config(qualifiers = "de")
	public void expectedInterestWhereTheDecimalSeparatorIsAComma() {
		Investingbids_item_result_vo info = new Investingbids_item_result_vo();
		info.setBidId("B1");
		info.setRepaymentMethodKey("1");
		info.setYearRate("12");
		info.setDateModel("12个月");
		info.setLoanRemain("100000");
		info.setInvestAmountMin("100");
		Bid b = Robolectric.buildActivity(Bid.class, new Intent(context, Bid.class).putExtra("info", info)).setup().get();
		type(b.findViewById(R.id.bid_Money), "10000");
		// The first case above again under a German locale, where the amount is formatted with a
		// decimal comma.
		assertEquals("661,85元", text(b, R.id.Investment_red_Profit));
	}

	@Test
	public void investsWithARedPacket() {
		JSONObject bid = bid("B101");
		// Read before investing, since the confirmed investment lowers loanRemain on this same
		// object.
		BigDecimal remain = bid.getBigDecimal("loanRemain");
		Bid b = bidScreen("B101", "5000");
		JSONObject account = standIn.account(DiagnosisPreference.getUUIDByPreferenees(context));
		type(b.findViewById(R.id.bid_Money), "1000");
		// With 1000 typed plus a 10 packet, the interest is on 1010: 1010/10000 of 661.85 ≈ 66.85.
		pickRedPacket(b, "10");
		// 等额本息 12% 12 个月 on 1010 元
		assertEquals("66.85元+10元红包", text(b, R.id.Investment_red_Profit));

		click(b.findViewById(R.id.bid_butt));
		waitFor(() -> b.isFinishing());
		assertEquals(AuthenWebViewLod.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
		standIn.confirm(standIn.lastPending());
		// compareTo ignores scale, unlike BigDecimal.equals. The account loses only the 1000
		// typed, while the bid's remaining amount falls by 1010, packet included, and the packet's
		// status becomes 2.
		assertEquals(0, new BigDecimal("4000").compareTo(standin.StandIn.balance(account)));
		assertEquals(0, remain.subtract(new BigDecimal("1010")).compareTo(bid.getBigDecimal("loanRemain")));
		assertEquals("B101", account.getJSONArray("investments").getJSONObject(0).getString("bidId"));
		assertEquals("2", account.getJSONArray("redPackets").getJSONObject(0).getString("status"));

		final Investor_act investors = Robolectric.buildActivity(Investor_act.class, link("B101", R.id.投标情况)).setup().get();
		final ListView rows = (ListView) investors.findViewById(R.id.Investor_lstv);
		String phone = account.getString("mobile");
		// The investor list masks the phone as its first three digits, four asterisks, then
		// everything from index 7, so an 11-digit number keeps its last four digits.
		waitFor(() -> rowWith(rows, R.id.People_Phone, phone.substring(0, 3) + "****" + phone.substring(7)) != null);
		assertEquals("1010", ((TextView) rowWith(rows, R.id.People_Phone, phone.substring(0, 3) + "****" + phone.substring(7))
				.findViewById(R.id.People_Money)).getText().toString());
	}

	@Test
	public void investRefusals() {
		// 20000 on B105. Each pair below is the typed amount and the toast the screen gives
		// itself: 0, 50 under the minimum of 100, 25000 over the balance, and 15000 over what the
		// bid can still take.
		Bid b = bidScreen("B105", "20000");
		String[][] onScreen = { { "0", "投资金额不可为0！" }, { "50", "投资金额不能小于最小金额100.0元" },
				{ "25000", "可用余额不足，请充值!" }, { "15000", "总投资金额大于可投金额！" } };
		for (String[] c : onScreen) {
			type(b.findViewById(R.id.bid_Money), c[0]);
			click(b.findViewById(R.id.bid_butt));
			assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
		}
		// the balance the screen knows is above what the account has now, and the bid's remaining amount below
		JSONObject account = standIn.account(DiagnosisPreference.getUUIDByPreferenees(context));
		// The withdrawal leaves 500 in standIn while the screen still knows 20000, so 1000 passes
		// the screen's check and is refused by the reply.
		standin.StandIn.addTrade(account, "提现", new BigDecimal("-19500"));
		type(b.findViewById(R.id.bid_Money), "1000");
		click(b.findViewById(R.id.bid_butt));
		waitFor(() -> "账户余额不足".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject bid = bid("B105");
		String remain = bid.getString("loanRemain");
		// Lowering loanRemain to 300, under the 400 typed, makes the reply refuse; the finally
		// restores it for the later steps and the other tests.
		bid.put("loanRemain", "300");
		try {
			type(b.findViewById(R.id.bid_Money), "400");
			click(b.findViewById(R.id.bid_butt));
			waitFor(() -> "可投金额不足".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			bid.put("loanRemain", remain);
		}
		// a red packet on less than its minimum: 20 元, 投资5000元可用, on 2000
		type(b.findViewById(R.id.bid_Money), "2000");
		// The 20 packet needs 5000 invested; 2000 is refused for that reason, and the balance
		// stays at 500.
		pickRedPacket(b, "20");
		click(b.findViewById(R.id.bid_butt));
		waitFor(() -> "投资5000元才可使用该红包".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, new BigDecimal("500").compareTo(standin.StandIn.balance(account)));
	}

	@Test
	public void theRecordsExpectTheInterestTheInvestScreenShowsForEachRepaymentMethod() {
		// 等额本息, 等额本金, 按月付息到期还本, 一次性还本付息 by months and by days
		for (String bidId : new String[] { "B101", "B102", "B103", "B104", "B105" }) {
			// Each bid gets a fresh verified account with exactly 3010, all of it invested, and
			// the interest the invest screen showed is kept to compare with the calendar.
			final Bid b = bidScreen(bidId, "3010");
			type(b.findViewById(R.id.bid_Money), "3010");
			String interest = text(b, R.id.Investment_red_Profit);
			String remain = bid(bidId).getString("loanRemain");
			click(b.findViewById(R.id.bid_butt));
			waitFor(() -> b.isFinishing());
			standIn.confirm(standIn.lastPending());
			// the bid as the other tests know it
			bid(bidId).put("loanRemain", remain);
			// The calendar's expected income must equal the invest screen's figure with 元 removed
			// and ￥ in front; for example, 12.34元 becomes ￥12.34.
			final Lazypig_Calendar_act c = Robolectric.buildActivity(Lazypig_Calendar_act.class).setup().get();
			waitFor(() -> !text(c, R.id.预期收益).isEmpty());
			assertEquals(bidId, "￥" + interest.replace("元", ""), text(c, R.id.预期收益));
		}
	}
}
