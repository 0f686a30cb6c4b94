/*
 * Walks one logged-in account's receiving addresses through add, edit, set-default and delete on
 * the address list and form screens. The list helper opens the list and waits for an exact row
 * count. The form helper opens the form either from the right button or by clicking a built row
 * view. The save helper submits with a field focused and waits for the form to finish with the
 * success toast. After each step the test reads StandIn's stored array to see what the server
 * kept.
 */
package cn.bribedor.lazypig.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.bribedor.lazypig.ScreenTest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elbeno.hsd.R;

import standin.StandIn;

public class AddressesTest extends ScreenTest {
	/** The address list as Settings opens it, once its list has loaded. */
	private Receiving_Address_act list(final int count) {
		Intent intent = new Intent(context, Receiving_Address_act.class).putExtra("Jumptype", "0");
		final Receiving_Address_act a = Robolectric.buildActivity(Receiving_Address_act.class, intent).setup().get();
		final ListView lstv = (ListView) a.findViewById(R.id.Receiving_address_lstv);
		// The adapter holds two entries besides the addresses, so list(1) waits for a count of 3.
		waitFor(() -> lstv.getAdapter() != null && lstv.getAdapter().getCount() - 2 == count);
		return a;
	}

	/** The form the list opens (添加, or a tapped address). */
	private Shipping_address_act form(Receiving_Address_act list, int row) {
		if (row < 0) {
			click(list.findViewById(R.id.right_but));
		} else {
			ListView lstv = (ListView) list.findViewById(R.id.Receiving_address_lstv);
			// Address i sits at adapter position i + 1; the row view is built fresh and clicked,
			// which starts the form with that address.
			click(lstv.getAdapter().getView(row + 1, null, lstv));
		}
		Intent next = shadowOf(list).getNextStartedActivity();
		return Robolectric.buildActivity(Shipping_address_act.class, next).setup().get();
	}

	private static void pick(Shipping_address_act f, int wheel, int row) {
		click(((ViewGroup) f.findViewById(wheel)).getChildAt(row));
	}

	/** The field the person typed in last has the focus (the form hides the keyboard from it). */
	private static void focus(Shipping_address_act f) {
		shadowOf(f).setCurrentFocus(f.findViewById(R.id.shipping_address_name));
	}

	private static void save(final Shipping_address_act f) {
		focus(f);
		click(f.findViewById(R.id.right_but));
		waitFor(() -> f.isFinishing());
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void addEditSetDefaultAndDelete() {
		JSONObject account = loggedIn("secret1");
		// Read again after each step without refetching, so this must be the same array StandIn
		// updates.
		JSONArray addresses = StandIn.list(account, "addresses");

		// add: the region from the wheels; the first address is the default
		Shipping_address_act f = form(list(0), -1);
		type(f.findViewById(R.id.shipping_address_name), "张三");
		type(f.findViewById(R.id.shipping_address_phone), "13900000001");
		type(f.findViewById(R.id.shipping_address_detailed), "科技园1号");
		focus(f);
		click(f.findViewById(R.id.shipping_address_lay));
		// Wheel rows 2, 1 and 1 must give the region text asserted below once btn_confirm is
		// pressed.
		pick(f, R.id.id_province, 2);
		pick(f, R.id.id_city, 1);
		pick(f, R.id.id_district, 1);
		click(f.findViewById(R.id.btn_confirm));
		assertEquals("广东省、深圳市、南山区",
				((TextView) f.findViewById(R.id.shipping_address_provinces)).getText().toString());
		save(f);
		assertEquals("广东省、深圳市、南山区", addresses.getJSONObject(0).getString("district"));
		assertEquals("1", addresses.getJSONObject(0).getString("isChosed"));

		// a second one, not default
		f = form(list(1), -1);
		type(f.findViewById(R.id.shipping_address_name), "李四");
		type(f.findViewById(R.id.shipping_address_phone), "13900000002");
		type(f.findViewById(R.id.shipping_address_detailed), "西湖路2号");
		focus(f);
		click(f.findViewById(R.id.shipping_address_lay));
		// Only the province wheel is tapped; the city and district take the wheels' defaults,
		// which the later check expects to be 杭州市 and 西湖区.
		pick(f, R.id.id_province, 3);
		click(f.findViewById(R.id.btn_confirm));
		save(f);
		assertEquals("0", addresses.getJSONObject(1).getString("isChosed"));

		// edit the second: new name, made the default
		f = form(list(2), 1);
		assertEquals("李四", ((TextView) f.findViewById(R.id.shipping_address_name)).getText().toString());
		type(f.findViewById(R.id.shipping_address_name), "李小四");
		// R.id.open makes this address the default, and the server then clears isChosed on the
		// other one, so exactly one is default afterwards.
		click(f.findViewById(R.id.open));
		save(f);
		assertEquals("李小四", addresses.getJSONObject(1).getString("trueName"));
		assertEquals("浙江省、杭州市、西湖区", addresses.getJSONObject(1).getString("district"));
		assertEquals("1", addresses.getJSONObject(1).getString("isChosed"));
		assertEquals("0", addresses.getJSONObject(0).getString("isChosed"));

		// delete the first, after the confirm
		f = form(list(2), 0);
		// btn_setdeflt opens a confirmation dialog; the delete is sent once the dialog's exit_ok
		// is clicked, and the form finishes after it.
		click(f.findViewById(R.id.btn_setdeflt));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.exit_ok));
		// A final copy, since the lambda cannot capture f, which is reassigned throughout the
		// test.
		final Shipping_address_act deleting = f;
		waitFor(() -> deleting.isFinishing());
		assertEquals(1, addresses.size());
		assertEquals("李小四", addresses.getJSONObject(0).getString("trueName"));
		// Reopening the list must now show exactly one address.
		list(1);
	}
}
