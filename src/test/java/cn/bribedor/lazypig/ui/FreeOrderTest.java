/*
 * Exercises getting an item free against the account balance. It covers the item details screen,
 * its package and address choosers, the payment handoff, and refusals for a sold-out package, a
 * missing address, a low balance and an incomplete address form. customer() seeds a verified
 * account, its balance in standIn and in the app's cache, and its addresses. details() opens an
 * item and waits until the screen's own account refresh has rewritten the cache. Choosers are
 * activities built from the intent the details screen started, and their result is handed back by
 * hand.
 */
package cn.bribedor.lazypig.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cn.bribedor.lazypig.ScreenTest;

import com.alibaba.fastjson.JSONObject;
import com.elbeno.hsd.R;
import com.elbeno.hsd.util.DiagnosisPreference;

import standin.StandIn;

public class FreeOrderTest extends ScreenTest {
	/** A logged-in account, real name verified, with its balance (as the app last saved it) and addresses. */
	private JSONObject customer(String balance, String... names) {
		JSONObject a = loggedIn("secret1");
		// Status 1, together with the cached status saved below, gives the screens a verified
		// account.
		a.put("status", "1");
		a.put("trueName", "张三");
		StandIn.addTrade(a, "充值", new BigDecimal(balance));
		DiagnosisPreference.saveUsageMoneyData(context, balance);
		DiagnosisPreference.saveStatusData(context, "1");
		// One address per name, each with a fresh id and a phone ending in its index; only the
		// first is marked chosen. With no names the account has no address.
		for (int i = 0; i < names.length; i++) {
			JSONObject address = new JSONObject();
			address.put("shippingAddressId", standIn.nextId());
			address.put("trueName", names[i]);
			address.put("mobile", "1390000000" + i);
			address.put("district", "广东省、深圳市、南山区");
			address.put("address", "科技园" + i + "号");
			address.put("isChosed", i == 0 ? "1" : "0");
			StandIn.list(a, "addresses").add(address);
		}
		return a;
	}

	/** The details of an item, once shown and the screen's own refresh of the account has come back. */
	private Lazy_consumption_details_act details(final JSONObject a, String itemId) {
		Intent intent = new Intent(context, Lazy_consumption_details_act.class).putExtra("ItemId", itemId);
		final Lazy_consumption_details_act d = Robolectric.buildActivity(Lazy_consumption_details_act.class, intent)
				.setup().get();
		// The cache is compared with two decimals, so a balance of 1000 is awaited as 1000.00.
		final String balance = StandIn.balance(a).setScale(2).toPlainString();
		// The item name alone is not enough: a tap could otherwise run against the balance
		// customer() cached rather than the one the screen fetched.
		waitFor(() -> ((TextView) d.findViewById(R.id.lazy_consumption_details_itemName)).getText().length() > 0
				&& balance.equals(DiagnosisPreference.getUsageMoneyDataByPreferenees(context)));
		return d;
	}

	/** Opens the screen the details start for a result, taps its row, and hands its result back. */
	private void choose(Lazy_consumption_details_act d, int button, Class<? extends android.app.Activity> screen,
			int list, final int row) {
		click(d.findViewById(button));
		// The intent the details screen started is both the chooser's start intent and the key
		// receiveResult matches.
		Intent request = shadowOf(d).getNextStartedActivity();
		final android.app.Activity chooser = Robolectric.buildActivity(screen, request).setup().get();
		final ListView lstv = (ListView) chooser.findViewById(list);
		// Needs at least row + 3 adapter entries (row 1 needs 4) before tapping adapter position
		// row + 1, since the rows start at position 1.
		waitFor(() -> lstv.getAdapter() != null && lstv.getAdapter().getCount() > row + 2);
		click(lstv.getAdapter().getView(row + 1, null, lstv));
		// Hands the chooser's result code and data back to the details screen as if the chooser
		// had finished.
		shadowOf(d).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
	}

	@Test
	public void choosePackageAndAddressThenGetItForFree() {
		JSONObject a = customer("1000", "张三", "李四");
		// Package 0 of the item at index 1, whose stock the order should lower by one.
		JSONObject pkg = standIn.data.getJSONArray("freeItems").getJSONObject(1).getJSONArray("packages").getJSONObject(0);
		int stock = pkg.getIntValue("stock");
		Lazy_consumption_details_act d = details(a, "g2");
		assertEquals("蓝牙音箱", ((TextView) d.findViewById(R.id.lazy_consumption_details_itemName)).getText().toString());
		assertEquals("张三", ((TextView) d.findViewById(R.id.lazy_consumption_details_user_name)).getText().toString());

		// Picks row 0 of the package chooser, then row 1 of the address list, the second address,
		// so the shown name changes to it.
		choose(d, R.id.lazy_consumption_details_combo, Lazy_consumption_details_special_combo_Activity.class,
				R.id.lazy_consumption_details_special_combo_lstv, 0);
		assertEquals("黑色", ((TextView) d.findViewById(R.id.lazy_consumption_details_itemTyeName)).getText().toString());
		choose(d, R.id.lazy_consumption_details_shouhuoxnxi, Receiving_Address_act.class, R.id.Receiving_address_lstv, 1);
		assertEquals("李四", ((TextView) d.findViewById(R.id.lazy_consumption_details_user_name)).getText().toString());

		// The tap only opens the payment page. The balance stays 1000 until the pending operation
		// is confirmed, which takes 500 and one unit of stock and records the order with the
		// chosen address.
		click(d.findViewById(R.id.lazy_consumption_details_bid_text));
		waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
		Intent page = shadowOf(d).getNextStartedActivity();
		assertEquals(AuthenWebViewLod.class.getName(), page.getComponent().getClassName());
		assertEquals(new BigDecimal("1000"), StandIn.balance(a));
		standIn.confirm(standIn.lastPending());
		assertEquals(new BigDecimal("500"), StandIn.balance(a));
		assertEquals(stock - 1, pkg.getIntValue("stock"));
		JSONObject order = StandIn.list(a, "orders").getJSONObject(0);
		assertEquals("蓝牙音箱", order.getString("itemName"));
		assertEquals("李四", order.getJSONObject("address").getString("trueName"));

		// 白拿记录: the interest over 2 months (6.67) plus the promised 收益 (20.00)
		Investment_Record_XF_Tab r = Robolectric.buildActivity(Investment_Record_XF_Tab.class).setup().get();
		// The investing list of the record screen; its single row carries the sum described above.
		final ListView noship = (ListView) r.findViewById(R.id.investment_record_investing);
		waitFor(() -> rows(noship) == 1);
		assertEquals("￥26.67", text(row(noship, 0), R.id._collectingRevenue));
	}

	@Test
	public void aTopUpCountsOnceTheScreenIsBack() {
		JSONObject a = customer("100", "张三");
		final Lazy_consumption_details_act d = details(a, "g3");
		// The top-up lands after the screen cached 100, too little for g3, so a tap would still be
		// refused until the screen fetches the account again.
		StandIn.addTrade(a, "充值", new BigDecimal("1000"));
		// A pause and resume makes the screen refresh; the wait checks that the cache reads
		// 1100.00 before the tap.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(d);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(d);
		waitFor(() -> "1100.00".equals(DiagnosisPreference.getUsageMoneyDataByPreferenees(context)));
		click(d.findViewById(R.id.lazy_consumption_details_bid_text));
		waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
		assertEquals(AuthenWebViewLod.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void refusals() {
		// a sold-out package is not chosen
		Lazy_consumption_details_act d = details(customer("1000", "张三"), "g1");
		// Builds the package chooser from the started intent; adapter position 2 is the sold-out
		// package of g1.
		click(d.findViewById(R.id.lazy_consumption_details_combo));
		Intent request = shadowOf(d).getNextStartedActivity();
		Lazy_consumption_details_special_combo_Activity combo = Robolectric
				.buildActivity(Lazy_consumption_details_special_combo_Activity.class, request).setup().get();
		ListView lstv = (ListView) combo.findViewById(R.id.lazy_consumption_details_special_combo_lstv);
		click(lstv.getAdapter().getView(2, null, lstv));
		assertEquals("已售馨", ShadowToast.getTextOfLatestToast());
		// No result is set, so nothing goes back to the details screen.
		assertNull(shadowOf(combo).getResultIntent());

		// no address
		d = details(customer("1000"), "g3");
		click(d.findViewById(R.id.lazy_consumption_details_bid_text));
		assertEquals("请先填写收货地址", ShadowToast.getTextOfLatestToast());

		// not enough balance
		d = details(customer("100", "张三"), "g3");
		click(d.findViewById(R.id.lazy_consumption_details_bid_text));
		assertEquals("账户余额不足！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(d).getNextStartedActivity());

		// an empty field on the address form
		Intent intent = new Intent(context, Shipping_address_act.class).putExtra("Jumptype", "0").putExtra("Jumpdata", "0");
		Shipping_address_act f = Robolectric.buildActivity(Shipping_address_act.class, intent).setup().get();
		type(f.findViewById(R.id.shipping_address_name), "张三");
		click(f.findViewById(R.id.right_but));
		assertEquals("请填写联系电话！", ShadowToast.getTextOfLatestToast());
	}
}
