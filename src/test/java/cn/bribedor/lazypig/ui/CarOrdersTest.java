/*
 * Drives the car-order record list and the car-order detail screen against the standIn data,
 * checking that paying a reservation or a balance, cancelling, and the detail view change the
 * order's status codes, the account balance and the package stock. Each test builds an account and
 * its orders in standIn first, then opens a screen and waits for its load. It then taps row or
 * detail buttons, and for payments confirms standIn's last pending operation itself. The balance
 * cached through DiagnosisPreference is set apart from the account's trades, so tests that pay
 * raise it to cover the amount before tapping.
 */
package cn.bribedor.lazypig.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.bribedor.lazypig.ScreenTest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elbeno.hsd.R;
import com.elbeno.hsd.util.DiagnosisPreference;

import standin.Cars;
import standin.StandIn;

/** Car-use records (Car_Order_Record_act) and a car order's detail (Car_OrderInfo_act). */
public class CarOrdersTest extends ScreenTest {
	/**
	 * The account every helper and test works on; set by withBalance, which each test calls first
	 * so that order() has an owner.
	 */
	private JSONObject account;

	/** A logged-in account with 30000 on it, as the app has cached it. */
	private void withBalance() {
		account = loggedIn("secret1");
		// The trade puts 30000 on the account in standIn, and the next line caches the same figure
		// where the app reads it, so both agree until a test changes one.
		StandIn.addTrade(account, "充值", new BigDecimal("30000"));
		DiagnosisPreference.saveUsageMoneyData(context, "30000");
	}

	/** An order of the catalogue's first car (deposit 80000, reservation 1000) in the given state. */
	private JSONObject order(String business, String amount) {
		// Each call adds a new order of car 9002, so two calls give two rows, the later one shown
		// first.
		JSONObject order = Cars.newOrder(standIn, account, "9002");
		// The display texts are the codes with a prefix; for example, business "7" shows as 状态7,
		// which the detail test waits for.
		Cars.setState(order, business, "状态" + business, amount, "资金" + amount);
		return order;
	}

	/** The records screen once its n rows show. */
	private Car_Order_Record_act records(int n) {
		final Car_Order_Record_act a = Robolectric.buildActivity(Car_Order_Record_act.class).setup().get();
		final ListView list = (ListView) a.findViewById(R.id.car_order_record_lstv);
		// Index of the n-th row among the list's children after its headers; with one header and n
		// = 2 this is 2.
		final int last = list.getHeaderViewsCount() + n - 1;
		// Waiting for a car name view in that child, not just for the child, makes sure the loaded
		// rows have been laid out rather than only the headers.
		waitFor(() -> list.getChildCount() > last && list.getChildAt(last).findViewById(R.id.car_order_item_car_name) != null);
		return a;
	}

	/** The button of the list's row (rows newest first). */
	private static View button(Activity a, int row, int id) {
		ListView list = (ListView) a.findViewById(R.id.car_order_record_lstv);
		// Reads the list's visible children, so the row must be on screen; row 0 is the first row
		// below the headers.
		return list.getChildAt(list.getHeaderViewsCount() + row).findViewById(id);
	}

	private static void confirmDialog() {
		// Clicks the confirm button of the most recent dialog, so it must follow the tap that
		// opens that dialog.
		click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.exit_ok));
	}

	@Test
	public void recordsPayTheReservationDepositAndTheBalance() {
		withBalance();
		// Created first, so this order is row 1, and the reserved order below is row 0.
		JSONObject ready = order("2", "2");
		JSONObject reserved = order("1", "1");
		Car_Order_Record_act a = records(2);
		assertEquals("大众 朗逸", ((TextView) button(a, 0, R.id.car_order_item_car_name)).getText().toString());

		// The tap only starts the confirmation page. The money moves when standIn's pending
		// operation is confirmed: 1000 is taken from 30000, leaving 29000, and the amount status
		// becomes 2.
		click(button(a, 0, R.id.car_order_item_car_appointAmount_payment_tail));
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent page = shadowOf(a).getNextStartedActivity();
		assertEquals("确认预约", page.getStringExtra("title"));
		standIn.confirm(standIn.lastPending());
		assertEquals("2", reserved.getString("amountStatusCode"));
		assertEquals(new BigDecimal("29000"), StandIn.balance(account));

		// The cache is raised to 80000 and the account topped up by 51000 to 80000, so the 79000
		// balance payment (80000 deposit less the 1000 reservation) passes and leaves 1000.
		DiagnosisPreference.saveUsageMoneyData(context, "80000");
		StandIn.addTrade(account, "充值", new BigDecimal("51000"));
		click(button(a, 1, R.id.car_order_item_car_payment_tail));
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals("确认支付", shadowOf(a).getNextStartedActivity().getStringExtra("title"));
		standIn.confirm(standIn.lastPending());
		assertEquals("3", ready.getString("businessStatusCode"));
		assertEquals(new BigDecimal("1000"), StandIn.balance(account));
	}

	@Test
	public void recordsCancelAReservationAfterTheDialog() {
		withBalance();
		JSONObject reserved = order("1", "1");
		// The stock is read before the screen opens, so the +1 after cancelling is measured
		// against it.
		JSONObject pkg = Cars.find(standIn, "9002")[1];
		int stock = pkg.getIntValue("stock");
		Car_Order_Record_act a = records(1);
		// Cancelling asks first; nothing changes until confirmDialog, and the toast wait covers
		// the asynchronous reply.
		click(button(a, 0, R.id.car_order_item_car_appointAmount_qx));
		confirmDialog();
		waitFor(() -> "操作成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("8", reserved.getString("businessStatusCode"));
		assertEquals(stock + 1, pkg.getIntValue("stock"));
	}

	@Test
	public void orderDetailShowsTheInspectionAndViolations() {
		withBalance();
		// The plate, extra income, inspection items and two violation lists go into the order JSON
		// before the screen is built, so its load reads them.
		JSONObject order = order("7", "3");
		order.put("carNumber", "沪A12345");
		order.put("extraIncome", "4800");
		order.put("checkCarInfos", JSONArray.parseArray("[{checkItemName:'左前门划痕',deductAmount:'300'}]"));
		order.put("firstBreakRulesInfos", JSONArray.parseArray("[{itemName:'闯红灯',code:'1625',deductAmount:'200'}]"));
		order.put("breakRulesInfos", JSONArray.parseArray("[{itemName:'超速',code:'1303',deductAmount:'200'},"
				+ "{itemName:'违停',code:'1039',deductAmount:'150'}]"));
		Intent intent = new Intent(context, Car_OrderInfo_act.class).putExtra("carOrderId", order.getString("carOrderId"));
		final Car_OrderInfo_act a = Robolectric.buildActivity(Car_OrderInfo_act.class, intent).setup().get();
		final TextView status = (TextView) a.findViewById(R.id.car_order_info_car_status);
		// The status text that order() composed shows the load has arrived before the other fields
		// are read.
		waitFor(() -> "状态7".equals(status.getText().toString()));
		assertEquals("沪A12345", ((TextView) a.findViewById(R.id.car_order_info_car_registration_number)).getText().toString());
		assertEquals(View.VISIBLE, a.findViewById(R.id.car_order_info_car_yanche).getVisibility());
		// The adapter counts follow the arrays above: one inspection item, one entry in the first
		// violation list and two in the later one.
		assertEquals(1, ((ListView) a.findViewById(R.id.car_order_info_checkCarInfos)).getAdapter().getCount());
		assertEquals(1, ((ListView) a.findViewById(R.id.car_order_info_firstBreakRulesInfos)).getAdapter().getCount());
		assertEquals(View.VISIBLE, a.findViewById(R.id.car_order_info_car_weizhang).getVisibility());
		assertEquals(2, ((ListView) a.findViewById(R.id.car_order_info_breakRulesInfos)).getAdapter().getCount());
		assertEquals(View.VISIBLE, a.findViewById(R.id.car_order_info_show_shouyi_st_lay).getVisibility());
		assertEquals("￥ 4800", ((TextView) a.findViewById(R.id.car_order_info_show_shouyi_amont)).getText().toString());
	}

	@Test
	public void orderDetailPaysTheBalanceAndCancels() {
		withBalance();
		// 30000 plus this 50000 gives 80000 in both the account and the cache, enough for the
		// 79000 balance payment, which leaves 1000.
		DiagnosisPreference.saveUsageMoneyData(context, "80000");
		StandIn.addTrade(account, "充值", new BigDecimal("50000"));
		JSONObject ready = order("2", "2");
		Intent intent = new Intent(context, Car_OrderInfo_act.class).putExtra("carOrderId", ready.getString("carOrderId"));
		final Car_OrderInfo_act a = Robolectric.buildActivity(Car_OrderInfo_act.class, intent).setup().get();
		final View operations = a.findViewById(R.id.car_order_info_car_operational_status);
		// Waits for the operations block to show before tapping a button inside it.
		waitFor(() -> operations.getVisibility() == View.VISIBLE);
		click(a.findViewById(R.id.car_order_info_car_payment_tail));
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals("确认支付", shadowOf(a).getNextStartedActivity().getStringExtra("title"));
		standIn.confirm(standIn.lastPending());
		assertEquals("3", ready.getString("businessStatusCode"));
		assertEquals(new BigDecimal("1000"), StandIn.balance(account));

		JSONObject reserved = order("1", "1");
		// Reuses the intent with carOrderId replaced, so screen b loads the reserved order while a
		// stays on the paid one.
		intent.putExtra("carOrderId", reserved.getString("carOrderId"));
		final Car_OrderInfo_act b = Robolectric.buildActivity(Car_OrderInfo_act.class, intent).setup().get();
		final View reservation = b.findViewById(R.id.car_order_info_car_appointAmount_status);
		waitFor(() -> reservation.getVisibility() == View.VISIBLE);
		click(b.findViewById(R.id.car_order_info_car_appointAmount_qx));
		confirmDialog();
		final TextView status = (TextView) b.findViewById(R.id.car_order_info_car_status);
		waitFor(() -> "已取消".equals(status.getText().toString()));
		assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void refusals() {
		withBalance();
		// the app's own check against the cached balance: the balance of 79000 is more than it has
		JSONObject ready = order("2", "2");
		Car_Order_Record_act a = records(1);
		// The cache holds 30000 against 79000 due, so the refusal toast comes at once with no
		// wait, and no page starts.
		click(button(a, 0, R.id.car_order_item_car_payment_tail));
		assertEquals("余额不足！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());

		// the stand-in refuses to cancel an order that has moved on (its balance was paid) since the list showed it
		Cars.setState(ready, "3", "待提车", "3", "已支付");
		// The list still shows the order as loaded in state 2, so its cancel button is there even
		// though the data has moved to state 3; the state stays 3 after the refusal.
		click(button(a, 0, R.id.car_order_item_car_qx));
		confirmDialog();
		waitFor(() -> "该订单当前状态不能取消".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("3", ready.getString("businessStatusCode"));
	}
}
