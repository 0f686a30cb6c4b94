/*
 * Tests the account screens of the older interface one by one. Each screen is built alone with
 * Robolectric after `loggedIn` sets up an account in `standIn`. The account summary fragment runs
 * inside the small `Host` activity. `accountDetails` waits until the balance is shown and the
 * real-name status is saved, since both arrive by request. Test data is written straight into the
 * account object: trades through `trade` with times relative to now, investments through
 * `Records.addInvestment`, and other entries through `StandIn.list`. Most checks wait for a list's
 * row count or a text to appear before reading rows.
 */
package com.elbeno.hsd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.bribedor.lazypig.ScreenTest;
import cn.bribedor.lazypig.ui.Authentication;
import cn.bribedor.lazypig.ui.MyBank;
import cn.bribedor.lazypig.ui.RechargeSave;
import cn.bribedor.lazypig.ui.Red_Package_Record;
import cn.bribedor.lazypig.ui.Withdrawals;
import cn.bribedor.lazypig.uitil.HTTPClientUtils;
import cn.talrolor.android.order.vo.Order_Info_Result_Json;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elbeno.hsd.R;
import com.elbeno.hsd.util.DiagnosisPreference;

import standin.Records;
import standin.StandIn;

/** The older version's account screens: summary, trade record, personal info, lottery, invitations. */
public class OlderAccountTest extends ScreenTest {
	/** The older shell's place for the AccountDetails fragment (its left button opens the menu). */
	public static class Host extends FragmentActivity implements AccountDetails.AccountDetailsleftItemClickListener {
		/**
		 * Adds a new `AccountDetails` under the content view in onCreate, so building the activity
		 * with `setup()` also builds the summary.
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AccountDetails()).commit();
		}

		/**
		 * Ignores the fragment's left-item callback, since these tests never use the menu.
		 */
		public void leftItem(int item) {
		}
	}

	/**
	 * Removes and returns the class name of the next queued start. With nothing queued, the call
	 * fails with a NullPointerException.
	 */
	private static String started(Activity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	/** A trade written with its time set: minutes before now, in the month so many months back. */
	private static void trade(JSONObject account, String amount, int monthsBack, int minutes) {
		// The time below is written onto entry 0 of `trades`, so this relies on `addTrade` putting
		// the new trade first.
		StandIn.addTrade(account, "充值", new BigDecimal(amount));
		Calendar c = Calendar.getInstance();
		// Months go back first, then minutes. So (1, 0) gives the same moment a month ago, and (0,
		// 2) gives two minutes ago.
		c.add(Calendar.MONTH, -monthsBack);
		c.add(Calendar.MINUTE, -minutes);
		JSONArray trades = StandIn.list(account, "trades");
		// The time is stored as a formatted string, replacing whatever `addTrade` set.
		trades.getJSONObject(0).put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime()));
	}

	/** The summary, once shown and the real name state (1 verified, 0 not) saved as the screen saves it. */
	private Host accountDetails(String status) {
		final Host a = Robolectric.buildActivity(Host.class).setup().get();
		// Returns only when the balance text is non-empty and the saved status equals `status`. A
		// second call after the account changes therefore sees a summary loaded with the account's
		// new state.
		waitFor(() -> text(a, R.id.zhanghuyu_e).length() > 0
				&& DiagnosisPreference.getStatusDataByPreferenees(context).equals(status));
		return a;
	}

	// ---- the jobs ----

	@Test
	public void accountSummaryShowsTheMoneyAndOpensItsRows() {
		JSONObject account = loggedIn("secret1");
		// With status "1" and bindStatus "1", the withdraw and recharge rows open their own
		// screens rather than the real-name and bank card steps shown in the next test.
		account.put("status", "1");
		account.put("bindStatus", "1");
		StandIn.addTrade(account, "充值", new BigDecimal("1000"));
		JSONObject withdrawing = new JSONObject();
		withdrawing.put("amount", "200.00");
		// An amount of 200.00 being withdrawn is shown as frozen inside the 1000.00 balance.
		StandIn.list(account, "withdrawing").add(withdrawing);
		Records.addInvestment(standIn, account, "b1", "懒猪月月盈001", new BigDecimal("12"), "3个月", "3", new BigDecimal("600"));
		Host a = accountDetails("1");
		// The investment does not lower the balance, which stays at the 1000 recharged.
		assertEquals("1000.00", text(a, R.id.zhanghuyu_e));
		assertEquals("含冻结金额200.00元", text(a, R.id.dongjiejine));
		// The invested 600.00 appears both as the total invested and as the principal still to
		// collect.
		assertEquals("600.00", text(a, R.id.leijitouzi));
		assertEquals("600.00", text(a, R.id.daishoubenjin));
		assertEquals("18.00", text(a, R.id.daishoulixi));
		assertEquals("0.00", text(a, R.id.leijishouyi));
		assertEquals("提现", text(a, R.id.tixian_text));
		assertEquals("充值", text(a, R.id.chongzhi_text));

		click(a.findViewById(R.id.tixian_lay));
		Intent withdraw = shadowOf(a).getNextStartedActivity();
		assertEquals(Withdrawals.class.getName(), withdraw.getComponent().getClassName());
		// The withdraw screen gets the usable balance as a string: 1000 minus the 200 frozen gives
		// "800.0", which has one decimal rather than the summary's two.
		assertEquals("800.0", withdraw.getStringExtra("keyongyue"));
		click(a.findViewById(R.id.chongzhi_lay));
		assertEquals(RechargeSave.class.getName(), started(a));
		click(a.findViewById(R.id.red_lay));
		assertEquals(Red_Package_Record.class.getName(), started(a));
		click(a.findViewById(R.id.jiaoyijilu));
		assertEquals(Trade_Record.class.getName(), started(a));
	}

	@Test
	public void accountSummarySendsToRealNameThenToTheBankCard() {
		JSONObject account = loggedIn("secret1");
		Host a = accountDetails("0");
		// While status is "0", both money rows send the user to real-name verification first.
		click(a.findViewById(R.id.chongzhi_lay));
		assertEquals(Authentication.class.getName(), started(a));
		click(a.findViewById(R.id.tixian_lay));
		assertEquals(Authentication.class.getName(), started(a));

		// A new summary is built after the account changes. Once verified but with no bound card,
		// withdrawing shows a toast and opens `MyBank`.
		account.put("status", "1");
		a = accountDetails("1");
		click(a.findViewById(R.id.tixian_lay));
		assertEquals("您还没有绑定银行卡，请先去绑定银行卡！", ShadowToast.getTextOfLatestToast());
		assertEquals(MyBank.class.getName(), started(a));
	}

	@Test
	public void tradeRecordLoadsOlderRecordsByTime() {
		JSONObject account = loggedIn("secret1");
		// Twelve trades for amounts 12 down to 1, each placed that many minutes ago, so the
		// amount-1 trade is the newest.
		for (int i = 12; i >= 1; i--) {
			trade(account, "" + i, 0, i);
		}
		Trade_Record a = Robolectric.buildActivity(Trade_Record.class).setup().get();
		final ListView l = (ListView) a.findViewById(R.id.trade_record_lstv);
		// The first page holds ten rows, newest first, running from 1 to 10.
		waitFor(() -> rows(l) == 10);
		assertEquals("1 元", text(row(l, 0), R.id.trade_record_item_two_money));
		assertEquals("10 元", text(row(l, 9), R.id.trade_record_item_two_money));

		// Clicking the list's last item loads the older records. The second of idle time lets that
		// delayed load run.
		click(l.getAdapter().getView(l.getAdapter().getCount() - 1, null, l));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// After the load, the two oldest trades, 11 and 12, follow the first ten and keep the
		// newest-first order.
		waitFor(() -> rows(l) == 12);
		assertEquals("1 元", text(row(l, 0), R.id.trade_record_item_two_money));
		assertEquals("12 元", text(row(l, 11), R.id.trade_record_item_two_money));
	}

	@Test
	public void tradeRecordGroupsTheTradesByMonth() {
		JSONObject account = loggedIn("secret1");
		// Amounts 3, 2 and 1: the first a month ago, the others two and one minutes ago, so newest
		// first the list reads 1, 2, 3.
		trade(account, "3", 1, 0);
		trade(account, "2", 0, 2);
		trade(account, "1", 0, 1);
		Trade_Record a = Robolectric.buildActivity(Trade_Record.class).setup().get();
		final ListView l = (ListView) a.findViewById(R.id.trade_record_lstv);
		waitFor(() -> rows(l) == 3);
		SimpleDateFormat month = new SimpleDateFormat("yyyy年MM月");
		Calendar last = Calendar.getInstance();
		last.add(Calendar.MONTH, -1);
		// A month header shows only on the first row of each month. Row 0 starts this month, row 1
		// shares it and hides the header, and row 2 starts last month.
		assertEquals(View.VISIBLE, row(l, 0).findViewById(R.id.trade_record_top).getVisibility());
		assertEquals(month.format(new Date()), text(row(l, 0), R.id.trade_record_item_trading_type));
		assertEquals(View.GONE, row(l, 1).findViewById(R.id.trade_record_top).getVisibility());
		assertEquals(View.VISIBLE, row(l, 2).findViewById(R.id.trade_record_top).getVisibility());
		assertEquals(month.format(last.getTime()), text(row(l, 2), R.id.trade_record_item_trading_type));
	}

	/** Picks an image from the gallery for the avatar, as the picker and the crop screen return it. */
	private static void pickAvatar(PersonalInformation a) {
		click(a.findViewById(R.id.setting_img_Linear));
		// The avatar row opens a choice dialog, and item 1 is the one that starts the gallery
		// pick.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
		// Returns a gallery result holding a content URI, after which the screen starts the crop
		// Intent.
		shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		Bitmap picked = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		picked.eraseColor(Color.RED);
		// The crop result carries a 20x20 red bitmap as its `data` extra, which is the image the
		// screen then uploads.
		shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", picked));
	}

	@Test
	public void personalInfoShowsThePhoneAndUploadsANewAvatar() {
		final JSONObject account = loggedIn("secret1");
		DiagnosisPreference.savePhoneData(context, account.getString("mobile"));
		PersonalInformation a = Robolectric.buildActivity(PersonalInformation.class).setup().get();
		assertEquals(account.getString("mobile"), text(a, R.id.setting_phone_text));
		assertEquals("未填写", text(a, R.id.setting_emal));

		pickAvatar(a);
		// The upload finishes asynchronously. After it, the favicon saved in preferences equals
		// the one the server stored on the account.
		waitFor(() -> DiagnosisPreference.getFaviconDataByPreferenees(context).length() > 0);
		assertEquals(account.getString("favicon"), DiagnosisPreference.getFaviconDataByPreferenees(context));
		// the avatar shown is the picked one (red), as the server serves it
		final ImageView avatar = (ImageView) a.findViewById(R.id.setting_img);
		// The avatar is loaded back from the server, so the test waits for a 20-pixel-wide bitmap,
		// then samples its centre pixel with a small tolerance per colour.
		waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 20);
		int shown = ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(10, 10);
		assertTrue(Color.red(shown) > 240 && Color.green(shown) < 16 && Color.blue(shown) < 16);
		click(a.findViewById(R.id.personalinformation_adrss_lay));
		Intent addresses = shadowOf(a).getNextStartedActivity();
		assertEquals(Receiving_Address_Activity.class.getName(), addresses.getComponent().getClassName());
		assertEquals("0", addresses.getStringExtra("Jumptype"));
	}

	@Test
	public void avatarUploadUnansweredKeepsTheOldAvatar() {
		JSONObject account = loggedIn("secret1");
		// the upload goes where the server answers nothing (404)
		DiagnosisPreference.saveAPi_Uri(context, "http://api.finance-app.example/offline");
		PersonalInformation a = Robolectric.buildActivity(PersonalInformation.class).setup().get();
		pickAvatar(a);
		// The failed upload ends in a toast, and the favicon stays unset both in preferences and
		// on the account.
		waitFor(() -> "网络异常！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", DiagnosisPreference.getFaviconDataByPreferenees(context));
		assertEquals(null, account.getString("favicon"));
	}

	@Test
	public void lotteryOpensThePrizePageAndTheRecords() {
		JSONObject account = loggedIn("secret1");
		final LuckDrawWebViewLod a = Robolectric.buildActivity(LuckDrawWebViewLod.class).setup().get();
		final WebView web = (WebView) a.findViewById(R.id.lod_webview);
		// The page URL is set only after async work, so the test waits for any URL before
		// comparing it with one that carries the account's `customerId`.
		waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		assertEquals("http://api.finance-app.example/lottery/prize.xhtml?customerId=" + account.getString("customerId"),
				shadowOf(web).getLastLoadedUrl());
		click(a.findViewById(R.id.right_but));
		assertEquals(LotteryRecord.class.getName(), started(a));
	}

	@Test
	public void lotteryRecordListsThePrizesDrawn() {
		JSONObject account = loggedIn("secret1");
		// With 100 points, two draws posted to the draw URL use them all, leaving "0".
		account.put("points", "100");
		// two draws on the prize page, as its form posts them
		String draw = standIn.data.getJSONObject("olderAccount").getString("lotteryDrawUrl");
		HTTPClientUtils.requestJSON(draw, "customerId=" + account.getString("customerId"));
		HTTPClientUtils.requestJSON(draw, "customerId=" + account.getString("customerId"));
		assertEquals("0", account.getString("points"));
		LotteryRecord a = Robolectric.buildActivity(LotteryRecord.class).setup().get();
		final ListView l = (ListView) a.findViewById(R.id.lottery_record_lstv);
		waitFor(() -> rows(l) == 2);
		// Prizes are kept newest first on the account, so entry 0 is what the first list row
		// shows.
		JSONObject newest = StandIn.list(account, "prizes").getJSONObject(0);
		assertEquals(newest.getString("prizeName"), text(row(l, 0), R.id.lottery_record_item_name));
		assertEquals(newest.getString("prizeTime"), text(row(l, 0), R.id.lottery_record_item_time));
	}

	@Test
	public void myInvitationsShowTheCommissionAndTheFriends() {
		JSONObject account = loggedIn("secret1");
		JSONObject friend = standIn.addAccount(newPhone(), "secret2");
		// The friend is linked to the account by setting the friend's `referrerCode` to the
		// account's phone.
		friend.put("referrerCode", account.getString("mobile"));
		// The friend's one investment of 1000 is what the commission, red amount and the friend's
		// row are checked against.
		Records.addInvestment(standIn, friend, "b1", "懒猪月月盈001", new BigDecimal("12"), "3个月", "3", new BigDecimal("1000"));
		final MyInvite_friends a = Robolectric.buildActivity(MyInvite_friends.class).setup().get();
		final ListView l = (ListView) a.findViewById(R.id.invite_friends_lstv);
		waitFor(() -> rows(l) == 1);
		assertEquals("5.00", text(a, R.id.invite_friends_cumulativeCommission));
		assertEquals("5.00", text(a, R.id.invite_friends_commission));
		assertEquals("10.00", text(a, R.id.invite_friends_redamount));
		assertEquals(friend.getString("mobile"), text(row(l, 0), R.id.referrer_item_mobile));
		assertEquals("1000.00 元", text(row(l, 0), R.id.referrer_item_amount));
	}

	@Test
	public void myInvitationsWithoutFriendsSaySo() {
		loggedIn("secret1");
		final MyInvite_friends a = Robolectric.buildActivity(MyInvite_friends.class).setup().get();
		// With no friends, the empty view appears once the request returns, and the list stays
		// hidden.
		waitFor(() -> a.findViewById(R.id.invite_friends_gone).getVisibility() == View.VISIBLE);
		assertEquals("0.00", text(a, R.id.invite_friends_cumulativeCommission));
		assertEquals(View.GONE, a.findViewById(R.id.invite_friends_lstv).getVisibility());
	}

	@Test
	public void borrowingMaterialShowsItsEmptyList() {
		Order_Info_Result_Json info = new Order_Info_Result_Json();
		// The `info` extra holds only an order number, and the materials list stays empty for it.
		info.setOrderNo("b1");
		Borrowing_Material a = Robolectric.buildActivity(Borrowing_Material.class,
				new Intent(context, Borrowing_Material.class).putExtra("info", info)).setup().get();
		assertEquals("借款资料", text(a, R.id.center_but));
		assertEquals(0, rows((ListView) a.findViewById(R.id.borrowing_material_list)));
		// The left button closes the screen.
		click(a.findViewById(R.id.left_but));
		assertEquals(true, a.isFinishing());
	}
}
