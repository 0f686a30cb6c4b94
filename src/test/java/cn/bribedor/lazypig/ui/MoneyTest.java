/*
 * Checks the top-up and withdrawal screens and two account pages against StandIn. topUp and
 * withdraw type an amount and press the screen's button; a valid amount makes the screen finish
 * and start a page, and the balance moves only after confirm submits that page's form. Other tests
 * check the amount limits through the toasts shown, and the red-packet list and asset details
 * built from the account.
 */
package cn.bribedor.lazypig.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elbeno.hsd.R;

import standin.StandIn;

public class MoneyTest extends MoneyScreenTest {
	private RechargeSave topUp(String amount) {
		RechargeSave a = Robolectric.buildActivity(RechargeSave.class).setup().get();
		type(a.findViewById(R.id.rechargesave_Money), amount);
		click(a.findViewById(R.id.rechargesave_butt));
		return a;
	}

	/** Withdrawals as Fragment_Me starts it, with the balance it last read. */
	private Withdrawals withdrawals(String balance) {
		// The screen takes its balance from this extra, not from the account: with 500.00 here an
		// amount of 600 is refused by the screen, while with 800.00 it passes and only StandIn
		// refuses it.
		Intent intent = new Intent(context, Withdrawals.class).putExtra("keyongyue", balance);
		return Robolectric.buildActivity(Withdrawals.class, intent).setup().get();
	}

	private Withdrawals withdraw(String balance, String amount) {
		Withdrawals a = withdrawals(balance);
		type(a.findViewById(R.id.withdrawals_Money), amount);
		click(a.findViewById(R.id.withdrawals_butt));
		return a;
	}

	@Test
	public void topUpRaisesTheBalanceOnceThePageIsConfirmed() {
		JSONObject account = verified();
		final RechargeSave a = topUp("100");
		waitFor(() -> a.isFinishing());
		// The screen has finished but the page is not confirmed yet, so no money has moved.
		assertEquals(BigDecimal.ZERO, StandIn.balance(account));
		confirm(shadowOf(a).getNextStartedActivity(), "充值");
		// compareTo ignores scale, so 100 matches a balance held as 100.00, where equals would
		// not.
		assertEquals(0, new BigDecimal("100").compareTo(StandIn.balance(account)));
		assertEquals("充值", StandIn.list(account, "trades").getJSONObject(0).getString("type"));
	}

	@Test
	public void withdrawLowersTheBalanceOnceThePageIsConfirmed() {
		JSONObject account = verified();
		StandIn.addTrade(account, "充值", new BigDecimal("500"));
		final Withdrawals a = withdraw("500.00", "200");
		waitFor(() -> a.isFinishing());
		confirm(shadowOf(a).getNextStartedActivity(), "提现");
		assertEquals(0, new BigDecimal("300").compareTo(StandIn.balance(account)));
		// The top-up was added earlier, yet index 0 is the withdrawal, so the newest trade comes
		// first; its amount is stored negative.
		assertEquals("-200", StandIn.list(account, "trades").getJSONObject(0).getString("amount"));
	}

	@Test
	public void withdrawAllTakesTheWholeBalance() {
		JSONObject account = verified();
		StandIn.addTrade(account, "充值", new BigDecimal("500"));
		final Withdrawals a = withdrawals("500.00");
		// This button alone takes the full 500.00 and submits: nothing is typed and
		// withdrawals_butt is never pressed.
		click(a.findViewById(R.id.quanbutixian));
		waitFor(() -> a.isFinishing());
		confirm(shadowOf(a).getNextStartedActivity(), "提现");
		assertEquals(0, BigDecimal.ZERO.compareTo(StandIn.balance(account)));
	}

	@Test
	public void amountsAreCheckedByTheScreensAndTheStandIn() {
		JSONObject account = verified();
		StandIn.addTrade(account, "充值", new BigDecimal("500"));
		// Each check reads the latest toast, so the order matters; the screens' own checks toast
		// at once, while the last case waits for StandIn's answer.
		topUp("");
		assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
		topUp("0.5");
		assertEquals("充值金额需要大于等于1元。", ShadowToast.getTextOfLatestToast());
		withdraw("500.00", "");
		assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
		withdraw("500.00", "600");
		// The limit is the given 500.00 read as a number and printed as 500.0.
		assertEquals("提现金额不能大于500.0元, 不能小于1.00", ShadowToast.getTextOfLatestToast());
		// the balance the screen was given is older than the account's
		withdraw("800.00", "600");
		waitFor(() -> "可用余额不足".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, new BigDecimal("500").compareTo(StandIn.balance(account)));
	}

	@Test
	public void redPacketsListsThoseGivenAtRegistration() {
		loggedIn("secret1");
		final Red_Package_Record a = Robolectric.buildActivity(Red_Package_Record.class).setup().get();
		final ListView list = (ListView) a.findViewById(R.id.red_package_lstv);
		// The list has a header or footer, so its adapter is a HeaderViewListAdapter and rows are
		// counted on the adapter it wraps; three red packets are there without any being added.
		waitFor(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 3);
		assertEquals(View.GONE, a.findViewById(R.id.no_data).getVisibility());
		View first = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(0, null, list);
		assertEquals("10", ((TextView) first.findViewById(R.id.Investment_Red_item_amount)).getText().toString());
		assertEquals("投资1000元可用",
				((TextView) first.findViewById(R.id.Investment_Red_item_money_minInvestAmount)).getText().toString());
	}

	@Test
	public void assetDetailsAreComputedFromTheAccount() {
		JSONObject account = verified();
		StandIn.addTrade(account, "充值", new BigDecimal("500"));
		StandIn.list(account, "investments").add(JSON.parseObject("{amount:'1000', repaymentRecords:["
				+ "{amount:'10', type:'利息', status:'已还款'}, {amount:'10', type:'利息', status:'待还款'},"
				+ "{amount:'1000', type:'本金', status:'待还款'}]}"));
		final Account_details_act a = Robolectric.buildActivity(Account_details_act.class).setup().get();
		// Worked through: ￥500.00 is the top-up, collectingPrincipal matches the pending 本金 of
		// 1000, collectingRevenue the pending 10 of interest and totalRevenue the paid 10; no red
		// packets are added here.
		waitFor(() -> text(a, R.id.balance).length() > 0);
		assertEquals("￥500.00", text(a, R.id.balance));
		assertEquals("￥1000.00", text(a, R.id.collectingPrincipal));
		assertEquals("￥10.00", text(a, R.id.collectingRevenue));
		assertEquals("￥0.00", text(a, R.id.blockedAmount));
		assertEquals("￥80.00", text(a, R.id.redPacketTotalMoney));
		assertEquals("￥1000.00", text(a, R.id.totalInvestment));
		assertEquals("￥10.00", text(a, R.id.totalRevenue));
		assertEquals("0", text(a, R.id.usablePoints));
		click(a.findViewById(R.id.look_readpage));
		assertEquals(Red_Package_Record.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
