/*
 * Robolectric tests that run the consumption shop screens against the in-process backend data in
 * standIn, checking what each screen shows and what each action changes in that data. The helpers
 * build a customer account with a balance and addresses, start a screen with its intent and wait
 * for its asynchronous loads. A test moves from screen to screen by taking the intent a screen
 * recorded with shadowOf(...).getNextStartedActivity() and starting the next screen from it. Where
 * a screen returns a result, the test hands it back with receiveResult. The tests share two
 * stores: the account objects in standIn, and the app preferences that customer() and the screens
 * write.
 */
package com.elbeno.hsd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.math.BigDecimal;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import cn.bribedor.lazypig.ScreenTest;
import cn.bribedor.lazypig.ui.AuthenWebViewLod;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bribedor.lazypig.cn.rechargesave.vo.RechargeSave_Result_Json;
import com.bribedor.lazypig.cn.shippingaddress.vo.ShippingAddress_Json;
import com.elbeno.hsd.R;
import com.elbeno.hsd.fragment.Lazy_consumption_Fragment;
import com.elbeno.hsd.util.DiagnosisPreference;

import standin.Records;
import standin.StandIn;

/** The older version's consumption shop: list, product page, purchase, purchase history, address book. */
public class OlderShopTest extends ScreenTest {
	/** The older shell (MainActivity) as the fragment needs it: a FragmentActivity taking the menu button. */
	public static class Host extends FragmentActivity implements Lazy_consumption_Fragment.Lazy_consumptionleftItemClickListener {
		/**
		 * Ignores the flag, so the fragment's menu button has no effect in these tests.
		 */
		public void leftItem(int flag) {
		}
	}

	// ---- helpers ----

	private static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup() runs the screen through create, start and resume and makes it visible, so
		// onCreate and its layout are done before the caller looks up views or waits.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** A logged-in account, real name verified, its balance (as the app last saved it) and its addresses. */
	private JSONObject customer(String balance, String... names) {
		JSONObject a = loggedIn("secret1");
		a.put("status", "1");
		// The balance is recorded as one 充值 trade on the account, which is where StandIn.balance
		// later reads it from.
		StandIn.addTrade(a, "充值", new BigDecimal(balance));
		// The same figure is also saved as the app's stored balance, which the purchase screen
		// checks before it sends a request. For example, customer("50", "张三") is refused on the
		// device for a 100 item, because its saved balance is 50.
		DiagnosisPreference.saveUsageMoneyData(context, balance);
		// With no names, the account has an empty address book.
		for (int i = 0; i < names.length; i++) {
			JSONObject address = new JSONObject();
			address.put("shippingAddressId", standIn.nextId());
			address.put("trueName", names[i]);
			// Numbers follow the index, so i = 1 gives "13900000001" and "科技园1号".
			address.put("mobile", "1390000000" + i);
			address.put("district", "广东省、深圳市、南山区");
			address.put("address", "科技园" + i + "号");
			// Only the first name becomes the default, which is the one purchase() waits to see
			// shown.
			address.put("isChosed", i == 0 ? "1" : "0");
			// Addresses are appended in the order given, so names[0] is row 0 of the address list.
			StandIn.list(a, "addresses").add(address);
		}
		return a;
	}

	/** The product page of the item, once shown. */
	private Lazy_consumption_details_Activity details(String itemId) {
		final Lazy_consumption_details_Activity d = start(Lazy_consumption_details_Activity.class,
				new Intent(context, Lazy_consumption_details_Activity.class).putExtra("ItemId", itemId));
		// The title stays empty until the item's data has arrived, so a non-empty title means the
		// page is loaded.
		waitFor(() -> !text(d, R.id.lazy_consumption_details_title).isEmpty());
		return d;
	}

	/** The purchase screen the product page opens (its first package), once the default address has come. */
	private Lazy_consumption_details_purchase_Activity purchase(String itemId) {
		Lazy_consumption_details_Activity d = details(itemId);
		click(d.findViewById(R.id.lazy_consumption_details_bid));
		// The click only records an intent. The purchase screen is built here from that intent, so
		// its extras come from the product page.
		final Lazy_consumption_details_purchase_Activity p = start(Lazy_consumption_details_purchase_Activity.class,
				shadowOf(d).getNextStartedActivity());
		// The field stays null until the default-address response arrives. The next wait checks
		// that the screen has copied it.
		waitFor(() -> p.mAchieveShippingAddress_Json_Result != null);
		// and shown (no address: the screen stays as it starts)
		waitFor(() -> p.shippingAddressId.equals(p.mAchieveShippingAddress_Json_Result.getShippingAddressId()));
		return p;
	}

	/** The address list, once loaded with so many rows. */
	private Receiving_Address_Activity addresses(String jumptype, final int count) {
		final Receiving_Address_Activity r = start(Receiving_Address_Activity.class,
				new Intent(context, Receiving_Address_Activity.class).putExtra("Jumptype", jumptype));
		final ListView l = (ListView) r.findViewById(R.id.Receiving_address_lstv);
		// Waits until the row count equals count exactly, so the caller must pass what the book
		// holds at that point, for example 0 before the first add.
		waitFor(() -> rows(l) == count);
		return r;
	}

	/** The address form the list opens (添加, or a row's 编辑). */
	private Shipping_address_Activit form(Receiving_Address_Activity r, int row) {
		// A negative row means a new address through the title bar's button. Otherwise the form
		// opens through that row's edit layout and is prefilled.
		if (row < 0) {
			click(r.findViewById(R.id.right_but));
		} else {
			click(row((ListView) r.findViewById(R.id.Receiving_address_lstv), row)
					.findViewById(R.id.receipt_address_item_edit_lay));
		}
		// As in purchase(), the click only records an intent, and the form is started here from
		// it.
		Shipping_address_Activit f = start(Shipping_address_Activit.class, shadowOf(r).getNextStartedActivity());
		// the field typed in last has the focus (the form hides the keyboard from it)
		shadowOf(f).setCurrentFocus(f.findViewById(R.id.shipping_address_name));
		return f;
	}

	private static void done(final Activity a) {
		// Used after every save. The form must both close and leave 操作成功 as the latest toast.
		waitFor(() -> a.isFinishing());
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
	}

	// ---- the jobs ----

	@Test
	public void consumptionListIsPagedAndAnItemOpensItsDetails() {
		// Makes a customer with a zero balance and no addresses, so that a customer account exists
		// while the list loads.
		customer("0");
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		Lazy_consumption_Fragment f = new Lazy_consumption_Fragment();
		// The fragment is attached by hand to the Host shell. executePendingTransactions runs the
		// commit at once, so f.getView() is not null on the next line.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		final ListView list = (ListView) f.getView().findViewById(R.id.lazy_consumption_main_lstv);
		// Five rows is the first page. The wait also needs the saved status to read "1", the value
		// customer() gave the account.
		waitFor(() -> rows(list) == 5 && "1".equals(DiagnosisPreference.getStatusDataByPreferenees(context)));
		assertEquals("懒猪定制保温杯", text(row(list, 0), R.id.lazy_consumption_main_item_title));
		assertEquals("100", text(row(list, 0), R.id.lazy_consumption_main_item_investAmountMin));

		// the footer loads the next page (after the list's 800 ms)
		click(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list));
		// Advancing the main looper by one second runs the load that the list posts with an 800 ms
		// delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Ten rows means a second page of five was appended.
		waitFor(() -> rows(list) == 10);
		// Row 8 is the ninth item, whose id is "g9", as the next asserts check.
		click(row(list, 8).findViewById(R.id.lazy_consumption_main_item_lay));
		Intent next = shadowOf(host).getNextStartedActivity();
		assertEquals(Lazy_consumption_details_Activity.class.getName(), next.getComponent().getClassName());
		assertEquals("g9", next.getStringExtra("ItemId"));

		// The title bar's right button opens the purchase history.
		click(f.getView().findViewById(R.id.right_but));
		assertEquals(Lazy_consumption_details_special_previous_record_Activity.class.getName(),
				shadowOf(host).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void productPageChoosesAPackageAndOpensItsDetailsPage() {
		Lazy_consumption_details_Activity d = details("g1");
		assertEquals("懒猪定制保温杯", text(d, R.id.lazy_consumption_details_title));
		assertEquals("¥100", text(d, R.id.lazy_consumption_details_deposits));
		assertEquals("免费获取", text(d, R.id.lazy_consumption_details_bid_text));

		// the packages: a sold-out one is refused, another chosen
		click(d.findViewById(R.id.lazy_consumption_details_combo));
		// This request intent is kept so that the package screen's result can be delivered back
		// against it.
		Intent request = shadowOf(d).getNextStartedActivity();
		assertEquals("g1", request.getStringExtra("itemId"));
		Lazy_consumption_details_special_combo_Activity combo = start(Lazy_consumption_details_special_combo_Activity.class,
				request);
		final ListView packages = (ListView) combo.findViewById(R.id.lazy_consumption_details_special_combo_lstv);
		// Two packages. The second has 0 left, as its title shows.
		waitFor(() -> rows(packages) == 2);
		assertEquals("投资¥200送保温杯 两只装,剩余0份",
				text(row(packages, 1), R.id.lazy_consumption_details_special_combo_item_title));
		// A sold-out package gives the 已售馨 toast and sets no result.
		click(row(packages, 1).findViewById(R.id.lazy_consumption_details_special_combo_item_lay));
		assertEquals("已售馨", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(combo).getResultIntent());
		click(row(packages, 0).findViewById(R.id.lazy_consumption_details_special_combo_item_lay));
		// The result of choosing row 0 is passed back to the product page, which shows the chosen
		// package.
		shadowOf(d).receiveResult(request, shadowOf(combo).getResultCode(), shadowOf(combo).getResultIntent());
		assertEquals("已选：“投资 ¥100，送保温杯 单只”", text(d, R.id.lazy_consumption_details_combo_chick));

		// the HTML details page
		click(d.findViewById(R.id.lazy_consumption_details_product_details));
		Lazy_consumption_details_web_Activity web = start(Lazy_consumption_details_web_Activity.class,
				shadowOf(d).getNextStartedActivity());
		// The details page loads an address built from the item id, here g1.
		assertEquals("http://api.finance-app.example/free/item/g1.html",
				shadowOf((WebView) web.findViewById(R.id.lazy_consumption_details_webloding)).getLastLoadedUrl());
	}

	@Test
	public void purchaseToAPickedAddressLowersTheBalanceOnConfirm() {
		JSONObject a = customer("1000", "张三", "李四");
		// Item g9 is at index 8 of freeItems. Its first package's stock is read now so the
		// decrease can be checked after the order is confirmed.
		JSONObject pkg = standIn.data.getJSONArray("freeItems").getJSONObject(8).getJSONArray("packages").getJSONObject(0);
		int stock = pkg.getIntValue("stock");
		Lazy_consumption_details_purchase_Activity p = purchase("g9");
		assertEquals("无线鼠标", text(p, R.id.lazy_consumption_details_purchase_project_name));
		assertEquals("张三", text(p, R.id.lazy_consumption_details_purchase_consignee_name));

		// another address, picked from the address book
		click(p.findViewById(R.id.lazy_consumption_details_purchase_adrss_lay));
		Intent request = shadowOf(p).getNextStartedActivity();
		// "1" opens the address book in picking mode, where tapping a row returns it instead of
		// opening the form.
		assertEquals("1", request.getStringExtra("Jumptype"));
		Receiving_Address_Activity r = start(Receiving_Address_Activity.class, request);
		final ListView l = (ListView) r.findViewById(R.id.Receiving_address_lstv);
		waitFor(() -> rows(l) == 2);
		// Tapping the row itself, not its edit layout, sets an Address_Json result holding that
		// address.
		click(row(l, 1).findViewById(R.id.receipt_address_item_lay));
		assertEquals("李四", ((ShippingAddress_Json) shadowOf(r).getResultIntent().getSerializableExtra("Address_Json"))
				.getContactPerson());
		shadowOf(p).receiveResult(request, shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
		assertEquals("李四", text(p, R.id.lazy_consumption_details_purchase_consignee_name));

		// A final copy of p, so that the lambda below can use it.
		final Lazy_consumption_details_purchase_Activity buying = p;
		click(p.findViewById(R.id.lazy_consumption_details_purchase_bid));
		// The purchase request is asynchronous. The payment page is started only once its answer
		// arrives.
		waitFor(() -> shadowOf(buying).peekNextStartedActivity() != null);
		Intent page = shadowOf(p).getNextStartedActivity();
		assertEquals(AuthenWebViewLod.class.getName(), page.getComponent().getClassName());
		assertTrue(((RechargeSave_Result_Json) page.getSerializableExtra("mRechargeSave_Result_Json")).getHtml()
				.contains("无线鼠标"));
		// Opening the payment page moves no money and creates no order. Both wait for the
		// confirmation below.
		assertEquals(new BigDecimal("1000"), StandIn.balance(a));
		assertEquals(0, StandIn.list(a, "orders").size());

		// Confirming the pending payment takes the price off: 1000 - 100 = 900. It also uses one
		// unit of the package's stock and records the order with the picked address.
		standIn.confirm(standIn.lastPending());
		assertEquals(new BigDecimal("900"), StandIn.balance(a));
		assertEquals(stock - 1, pkg.getIntValue("stock"));
		JSONObject order = StandIn.list(a, "orders").getJSONObject(0);
		assertEquals("无线鼠标", order.getString("itemName"));
		assertEquals("李四", order.getJSONObject("address").getString("trueName"));
	}

	@Test
	public void purchaseRefusals() {
		// the page holds no buy button for a sold-out item
		Lazy_consumption_details_Activity d = details("g13");
		assertEquals("已抢光", text(d, R.id.lazy_consumption_details_bid_text));
		click(d.findViewById(R.id.lazy_consumption_details_bid));
		assertNull(shadowOf(d).getNextStartedActivity());

		// no address
		customer("1000");
		Lazy_consumption_details_purchase_Activity p = purchase("g9");
		click(p.findViewById(R.id.lazy_consumption_details_purchase_bid));
		assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());

		// the balance the app last saved is short
		customer("50", "张三");
		p = purchase("g9");
		click(p.findViewById(R.id.lazy_consumption_details_purchase_bid));
		assertEquals("您的账户余额不足本次消费", ShadowToast.getTextOfLatestToast());

		// the server's balance is short (the saved one was old): its message, and no page
		JSONObject a = customer("1000", "张三");
		// A -950 withdrawal leaves 50 on the backend while the app's saved balance still says
		// 1000. The local check passes and the backend refuses.
		StandIn.addTrade(a, "提现", new BigDecimal("-950"));
		final Lazy_consumption_details_purchase_Activity buying = purchase("g9");
		click(buying.findViewById(R.id.lazy_consumption_details_purchase_bid));
		// The refusal comes from the asynchronous request, so the test waits for the backend's
		// message rather than reading the toast at once.
		waitFor(() -> "账户余额不足！".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(buying).getNextStartedActivity());
		assertEquals(0, StandIn.list(a, "orders").size());
	}

	@Test
	public void purchaseHistoryRowOpensItsLogistics() {
		JSONObject a = customer("0");
		JSONObject address = new JSONObject();
		address.put("trueName", "王五");
		address.put("mobile", "13900000009");
		address.put("district", "浙江省、杭州市、西湖区");
		address.put("address", "文三路9号");
		// Row 0 later shows ¥500 from the 500 passed here.
		JSONObject order = Records.addOrder(standIn, a, "蓝牙音箱", "黑色", address, new BigDecimal("8"), 2,
				new BigDecimal("500"), new BigDecimal("20.00"));
		order.put("shipStatus", "已发货");
		order.put("logisticsCompany", "顺丰速运");
		order.put("logisticsCode", "SF1001");

		Lazy_consumption_details_special_previous_record_Activity r = start(
				Lazy_consumption_details_special_previous_record_Activity.class,
				new Intent(context, Lazy_consumption_details_special_previous_record_Activity.class));
		final ListView l = (ListView) r.findViewById(R.id.lazy_consumption_details_special_previous_record_lstv);
		waitFor(() -> rows(l) == 1);
		assertEquals("蓝牙音箱", text(row(l, 0), R.id.previous_record_item_itemName));
		assertEquals("¥500", text(row(l, 0), R.id.previous_record_item_investAmount));

		click(row(l, 0).findViewById(R.id.previous_record_item_lay));
		Logistics_Information info = start(Logistics_Information.class, shadowOf(r).getNextStartedActivity());
		assertEquals("已发货", text(info, R.id.logistics_information_status));
		assertEquals("顺丰速运", text(info, R.id.logistics_information_logisticsCompanyName));
		assertEquals("SF1001", text(info, R.id.logistics_information_trackingNumber));
		assertEquals("王五", text(info, R.id.logistics_information_contactPerson));
		// The district's 、-separated parts and the street are joined with two spaces:
		// "浙江省、杭州市、西湖区" plus "文三路9号" gives "浙江省  杭州市  西湖区  文三路9号".
		assertEquals("浙江省  杭州市  西湖区  文三路9号", text(info, R.id.logistics_information_adderss));
	}

	@Test
	public void addressBookAddsEditsSetsTheDefaultAndDeletes() {
		JSONObject a = customer("0");
		JSONArray store = StandIn.list(a, "addresses");

		// add, the region from the wheels; the form's check first
		Shipping_address_Activit f = form(addresses("0", 0), -1);
		click(f.findViewById(R.id.right_but));
		assertEquals("以上信息不可为空！", ShadowToast.getTextOfLatestToast());
		type(f.findViewById(R.id.shipping_address_name), "张三");
		type(f.findViewById(R.id.shipping_address_phone), "13900000001");
		type(f.findViewById(R.id.shipping_address_detailed), "科技园1号");
		// Opens the region wheels. Children 2, 1 and 1 of the province, city and district wheels
		// give 广东省、深圳市、南山区, and btn_confirm takes that region into the form.
		click(f.findViewById(R.id.shipping_address_lay));
		click(((ViewGroup) f.findViewById(R.id.id_province)).getChildAt(2));
		click(((ViewGroup) f.findViewById(R.id.id_city)).getChildAt(1));
		click(((ViewGroup) f.findViewById(R.id.id_district)).getChildAt(1));
		click(f.findViewById(R.id.btn_confirm));
		click(f.findViewById(R.id.right_but));
		done(f);
		assertEquals("广东省、深圳市、南山区", store.getJSONObject(0).getString("district"));
		// The first address saved into an empty book becomes the default.
		assertEquals("1", store.getJSONObject(0).getString("isChosed"));

		// a second one, not the default
		f = form(addresses("0", 1), -1);
		type(f.findViewById(R.id.shipping_address_name), "李四");
		type(f.findViewById(R.id.shipping_address_phone), "13900000002");
		type(f.findViewById(R.id.shipping_address_detailed), "西湖路2号");
		click(f.findViewById(R.id.shipping_address_lay));
		// Only the province wheel is moved. City and district keep what the wheels show after that
		// choice, which the list later shows as 杭州市 and 西湖区.
		click(((ViewGroup) f.findViewById(R.id.id_province)).getChildAt(3));
		click(f.findViewById(R.id.btn_confirm));
		click(f.findViewById(R.id.right_but));
		done(f);
		// A second address does not take over the default.
		assertEquals("0", store.getJSONObject(1).getString("isChosed"));

		// edit the second, then make it the default
		f = form(addresses("0", 2), 1);
		// Opening a row's edit form prefills it with that address.
		assertEquals("李四", text(f, R.id.shipping_address_name));
		type(f.findViewById(R.id.shipping_address_name), "李小四");
		click(f.findViewById(R.id.right_but));
		done(f);
		assertEquals("李小四", store.getJSONObject(1).getString("trueName"));
		f = form(addresses("0", 2), 1);
		assertEquals("设为默认地址", text(f, R.id.btn_setdeflt));
		// On an address that is not the default, the form offers 设为默认地址 and hides the row holding
		// the open switch.
		assertEquals(View.GONE, ((View) f.findViewById(R.id.open).getParent()).getVisibility());
		// Setting the default closes the form directly and moves the default flag from the first
		// address to this one.
		click(f.findViewById(R.id.btn_setdeflt));
		done(f);
		assertEquals("1", store.getJSONObject(1).getString("isChosed"));
		assertEquals("0", store.getJSONObject(0).getString("isChosed"));

		// delete the first, after the confirm
		Receiving_Address_Activity r = addresses("0", 2);
		ListView l = (ListView) r.findViewById(R.id.Receiving_address_lstv);
		// The default address's row is prefixed with 【默认】 and shows its parts joined with two
		// spaces.
		assertEquals("【默认】浙江省  杭州市  西湖区  西湖路2号", text(row(l, 1), R.id.receipt_address_item_adderss));
		click(row(l, 0).findViewById(R.id.receipt_address_item_delt_lay));
		// Clears the earlier toasts so that the wait below cannot pass on the 操作成功 left by the
		// last done().
		ShadowToast.reset();
		click(ShadowDialog.getLatestDialog().findViewById(R.id.delt_ok));
		waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
		// Only the deleted address is gone. The renamed default is now the only entry.
		assertEquals(1, store.size());
		assertEquals("李小四", store.getJSONObject(0).getString("trueName"));
	}
}
