/*
 * Drives the car-lease screens against StandIn: the paged car list, a car's details with its
 * configurator popup, and the reservation that pays a deposit. realNamed sets the account field to
 * a verified user with 5000, and details waits for more data when that field is set. Configurator
 * options are found by their text anywhere under a box, and the popup is reached through the
 * application's latest popup window. A reservation is checked in two stages: an order with
 * amountStatusCode 1 when the screen finishes, then 2 and a lower balance once StandIn confirms
 * the pending payment.
 */
package cn.bribedor.lazypig.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.math.BigDecimal;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bribedor.lazypig.cn.car_lease.po.Car_Info;
import com.elbeno.hsd.R;
import com.elbeno.hsd.util.DiagnosisPreference;

import standin.Cars;
import standin.StandIn;

/** The car list, a car's details and configurator, and the reservation with its deposit. */
public class CarLeaseTest extends MoneyScreenTest {
	/**
	 * Null in tests that never call realNamed; details reads it to decide how long to wait.
	 */
	private JSONObject account;

	/** A logged-in account with its real name verified and 5000 on it. */
	private void realNamed() {
		account = verified();
		// A recharge trade of 5000 is the balance that the 1000 deposit later brings down to 4000.
		StandIn.addTrade(account, "充值", new BigDecimal("5000"));
	}

	/** The car's details, loaded, with the real name and balance the screen fetches on resume. */
	private Lazy_consumption_Lease_details_act details(String carConfigId) {
		Intent intent = new Intent(context, Lazy_consumption_Lease_details_act.class).putExtra("ItemId", carConfigId);
		final Lazy_consumption_Lease_details_act a = Robolectric.buildActivity(Lazy_consumption_Lease_details_act.class,
				intent).setup().get();
		final TextView name = (TextView) a.findViewById(R.id.lazy_consumption_lease_details_itemName);
		// Without an account the car name is enough; with one, the wait also needs status 1 and a
		// non-empty usable balance in the preferences, both fetched by the screen.
		waitFor(() -> name.getText().length() > 0 && (account == null
				|| "1".equals(DiagnosisPreference.getStatusDataByPreferenees(context))
				&& !DiagnosisPreference.getUsageMoneyDataByPreferenees(context).isEmpty()));
		// the title bar leaves room for the details
		assertTrue(name.getGlobalVisibleRect(new Rect()));
		return a;
	}

	/** Opens the configurator and returns its view. */
	private View configurator(Lazy_consumption_Lease_details_act a) {
		click(a.findViewById(R.id.lazy_consumption_lease_details_combo));
		// The configurator is a PopupWindow outside the activity's view tree, so it is found
		// through the application's shadow.
		return shadowOf((Application) context).getLatestPopupWindow().getContentView();
	}

	/** The option with the text in one of the configurator's boxes. */
	private static CheckBox option(View window, int box, String text) {
		ViewGroup group = (ViewGroup) window.findViewById(box);
		return find(group, text);
	}

	private static CheckBox find(ViewGroup group, String text) {
		// Returns the first CheckBox with exactly this text in depth-first order, or null if the
		// tree has none.
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			if (v instanceof CheckBox && text.equals(((CheckBox) v).getText().toString())) {
				return (CheckBox) v;
			}
			if (v instanceof ViewGroup && find((ViewGroup) v, text) != null) {
				return find((ViewGroup) v, text);
			}
		}
		return null;
	}

	/** Picks 2年, 白色, 1.4T, 自动挡 and the option with income. */
	private static void configure(View window) {
		click(option(window, R.id.lazy_lease_window_nianxian_lay, "2年"));
		click(option(window, R.id.lazy_lease_window_colors_lay, "白色"));
		click(option(window, R.id.lazy_lease_window_pailiang_lay, "1.4T"));
		click(option(window, R.id.lazy_lease_window_biansuxiang_lay, "自动挡"));
		// The income option comes last because the configurator refuses it until every other
		// choice is made, as configuratorNarrowsTheChoices checks.
		click(window.findViewById(R.id.lazy_lease_window_select_chk_you));
	}

	/** The list's row showing the car. */
	private static View row(ListView list, String name) {
		// Only rows currently laid out are searched, so the car has to be on screen; the caller
		// waits for that.
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView t = (TextView) list.getChildAt(i).findViewById(R.id._Lease_name);
			if (t != null && name.equals(t.getText().toString())) {
				// The test clicks the row's item layout, not the name text, to open the details.
				return list.getChildAt(i).findViewById(R.id.lazy_consumption_Lease_main_item_lay);
			}
		}
		return null;
	}

	@Test
	public void carListIsPagedAndACarOpensItsDetails() {
		final Lazy_Consumption_Lease_act a = Robolectric.buildActivity(Lazy_Consumption_Lease_act.class).setup().get();
		final ListView list = (ListView) a.findViewById(R.id.lazy_consumption_main_lstv);
		// These are the header and footer entries, so the expected counts are 10 cars plus these,
		// then 12.
		final int rows = list.getHeaderViewsCount() + list.getFooterViewsCount();
		waitFor(() -> list.getAdapter().getCount() == rows + 10);
		// the footer loads the next page (after the list's 800 ms)
		click(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor(() -> list.getAdapter().getCount() == rows + 12);

		// the list scrolls to the new page; its first car, the 11th, opens its details
		waitFor(() -> row(list, "哈弗 H6") != null);
		click(row(list, "哈弗 H6"));
		Intent details = shadowOf(a).getNextStartedActivity();
		assertEquals(Lazy_consumption_Lease_details_act.class.getName(), details.getComponent().getClassName());
		assertEquals("111", details.getStringExtra("ItemId"));
	}

	@Test
	public void configuredCarIsReserved() {
		realNamed();
		Lazy_consumption_Lease_details_act a = details("102");
		View window = configurator(a);
		configure(window);
		assertEquals("保证金 ￥ 180,000,额外收益 ￥ 21600",
				((TextView) window.findViewById(R.id.lazy_lease_window_youshouyi_amont)).getText().toString());
		click(window.findViewById(R.id.lazy_lease_window_ok));
		assertEquals("额外收益￥21600, 2年, 白色, 1.4T,自动挡",
				((TextView) a.findViewById(R.id.lazy_consumption_lease_details_itemTyeName)).getText().toString());

		click(a.findViewById(R.id.lazy_consumption_lease_details_bid_text));
		Intent reserve = shadowOf(a).getNextStartedActivity();
		assertEquals(Lease_bid_act.class.getName(), reserve.getComponent().getClassName());
		// The deposit travels as a string extra, and the Car_Info carries 9023, the StandIn
		// package id that reservationPaysTheDeposit also uses.
		assertEquals("1000", reserve.getStringExtra("depositAmount"));
		assertEquals("9023", ((Car_Info) reserve.getSerializableExtra("mCar_Info")).getCarCapitalDistributeId());
	}

	@Test
	public void configuratorNarrowsTheChoices() {
		// No account here, so details waits only for the car name.
		Lazy_consumption_Lease_details_act a = details("102");
		View window = configurator(a);
		assertTrue(option(window, R.id.lazy_lease_window_colors_lay, "黑色").isClickable());
		assertTrue(option(window, R.id.lazy_lease_window_biansuxiang_lay, "手动挡").isClickable());
		// only white automatic cars have the 1.4T engine
		click(option(window, R.id.lazy_lease_window_pailiang_lay, "1.4T"));
		// Incompatible options stay listed but stop being clickable once 1.4T is chosen.
		assertFalse(option(window, R.id.lazy_lease_window_colors_lay, "黑色").isClickable());
		assertTrue(option(window, R.id.lazy_lease_window_colors_lay, "白色").isClickable());
		assertFalse(option(window, R.id.lazy_lease_window_biansuxiang_lay, "手动挡").isClickable());
		// the income options wait for the whole configuration
		click(window.findViewById(R.id.lazy_lease_window_select_chk_you));
		assertEquals("请先选择车辆类型", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void reservationPaysTheDeposit() {
		realNamed();
		// Saves the balance the app checks against, since this test opens Lease_bid_act without
		// the details screen that would fetch it.
		DiagnosisPreference.saveUsageMoneyData(context, "5000");
		Car_Info car = new Car_Info();
		car.setCarCapitalDistributeId("9023");
		car.setAmount("180000");
		Intent intent = new Intent(context, Lease_bid_act.class).putExtra("name", "丰田 卡罗拉")
				.putExtra("description", "家用轿车，口碑之选").putExtra("depositAmount", "1000")
				.putExtra("promptContent", "预约成功后请在7天内到店看车").putExtra("mCar_Info", car);
		final Lease_bid_act a = Robolectric.buildActivity(Lease_bid_act.class, intent).setup().get();
		// 179,000 is the car amount 180000 minus the 1000 deposit.
		assertEquals("确认用车还需支付￥179,000",
				((TextView) a.findViewById(R.id.lease_bid_car_retainage)).getText().toString());
		// Element 1 of the lookup is the package record whose stock the reservation lowers by one.
		JSONObject pkg = Cars.find(standIn, "9023")[1];
		int stock = pkg.getIntValue("stock");
		click(a.findViewById(R.id.lease_bid_butt));
		waitFor(() -> a.isFinishing());
		assertEquals(stock - 1, pkg.getIntValue("stock"));
		Intent page = shadowOf(a).getNextStartedActivity();
		assertEquals(AuthenWebViewLod.class.getName(), page.getComponent().getClassName());
		assertEquals("确认预约", page.getStringExtra("title"));
		// The order exists as soon as the screen finishes, still at amountStatusCode 1 before its
		// page is confirmed.
		JSONObject order = StandIn.list(account, "carOrders").getJSONObject(0);
		assertEquals("1", order.getString("amountStatusCode"));

		// Confirming StandIn's last pending operation completes the payment and takes the deposit
		// out of the 5000 balance.
		standIn.confirm(standIn.lastPending());
		assertEquals("2", order.getString("amountStatusCode"));
		assertEquals("丰田 卡罗拉", order.getString("name"));
		assertEquals(new BigDecimal("4000"), StandIn.balance(account));
	}

	@Test
	public void refusals() {
		realNamed();
		Lazy_consumption_Lease_details_act a = details("102");
		// nothing chosen: neither in the configurator nor for the reservation
		View window = configurator(a);
		// OK with nothing chosen is refused inside the popup, and closing the popup leaves the
		// details without a configuration.
		click(window.findViewById(R.id.lazy_lease_window_ok));
		assertEquals("请选择车辆类型", ShadowToast.getTextOfLatestToast());
		click(window.findViewById(R.id.lazy_lease_window_close_lay));
		click(a.findViewById(R.id.lazy_consumption_lease_details_bid_text));
		assertEquals("请先选择车辆信息", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());

		// a deposit more than the balance the app knows of
		DiagnosisPreference.saveUsageMoneyData(context, "500");
		Car_Info car = new Car_Info();
		car.setCarCapitalDistributeId("9023");
		car.setAmount("180000");
		// Only the extras the balance check needs are given; 1000 is above the saved 500, so the
		// screen refuses before any order exists.
		Intent intent = new Intent(context, Lease_bid_act.class).putExtra("depositAmount", "1000").putExtra("mCar_Info", car);
		Lease_bid_act b = Robolectric.buildActivity(Lease_bid_act.class, intent).setup().get();
		click(b.findViewById(R.id.lease_bid_butt));
		assertEquals("余额不足！", ShadowToast.getTextOfLatestToast());
		assertTrue(StandIn.list(account, "carOrders").isEmpty());
	}
}
