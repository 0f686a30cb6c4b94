/*
 * Browses the free screens without an account. The free tab and the consume tab are each hosted as
 * fragments in a bare FragmentActivity, and the list of one type is started directly. Lists are
 * awaited by their exact adapter count, which for the item lists is the number of items plus two.
 * Clicking a row view built from the adapter starts the next activity, which the tests check by
 * class name and extras.
 */
package cn.bribedor.lazypig.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.bribedor.lazypig.ScreenTest;

import com.elbeno.hsd.R;

public class BrowseFreeTest extends ScreenTest {
	/** A fragment in a plain activity, as MainTabActivity hosts its tabs. */
	private FragmentActivity host(Fragment f) {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commit();
		// Runs the commit at once, so the fragment's view exists when the test looks it up.
		host.getSupportFragmentManager().executePendingTransactions();
		return host;
	}

	/** Waits for the list to hold that many rows, then returns its adapter. */
	private static ListAdapter rows(final ListView lstv, final int count) {
		waitFor(() -> lstv.getAdapter() != null && lstv.getAdapter().getCount() == count);
		return lstv.getAdapter();
	}

	@Test
	public void freeTabListsItemsByPagesAndOpensOne() {
		Lazy_consumption_Tourism_act tab = new Lazy_consumption_Tourism_act();
		FragmentActivity host = host(tab);
		ListView lstv = (ListView) tab.getView().findViewById(R.id.lazy_consumption_main_lstv);
		// Ten items plus two give twelve entries, so position 11 is the last one.
		ListAdapter rows = rows(lstv, 10 + 2);
		click(rows.getView(11, null, lstv)); // 查看更多
		// Advances the looper clock by a second so the delayed page load can run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// One more item makes 13 entries, and position 11 now holds an item, g11, instead of the
		// load-more entry.
		rows = rows(lstv, 11 + 2);
		click(rows.getView(11, null, lstv));
		Intent next = shadowOf(host).getNextStartedActivity();
		assertEquals(Lazy_consumption_details_act.class.getName(), next.getComponent().getClassName());
		assertEquals("g11", next.getStringExtra("ItemId"));
	}

	@Test
	public void listOfATypeOpensItsItems() {
		Intent intent = new Intent(context, Lazy_consumption_act.class).putExtra("typeid", "2");
		Lazy_consumption_act a = Robolectric.buildActivity(Lazy_consumption_act.class, intent).setup().get();
		ListView lstv = (ListView) a.findViewById(R.id.lazy_consumption_main_lstv);
		// Type 2 has two items; position 2 is the one with ItemId g13.
		click(rows(lstv, 2 + 2).getView(2, null, lstv));
		assertEquals("g13", shadowOf(a).getNextStartedActivity().getStringExtra("ItemId"));
	}

	@Test
	public void categoriesAndBannersOpenTheirScreens() {
		Fragment_Consume consume = new Fragment_Consume();
		FragmentActivity host = host(consume);
		final ViewPager banners = (ViewPager) consume.getView().findViewById(R.id.vp);
		waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getCount() > 0);
		ListView lstv = (ListView) consume.getView().findViewById(R.id.Consume_lstv);
		// The category list is counted without extras; row 2 starts the lease list, and row 3
		// starts a web view whose url is the saved API address plus /mall.html.
		ListAdapter rows = rows(lstv, 4);
		click(rows.getView(2, null, lstv));
		assertEquals(Lazy_Consumption_Lease_act.class.getName(),
				shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		click(rows.getView(3, null, lstv));
		Intent web = shadowOf(host).getNextStartedActivity();
		assertEquals(WebViewLod.class.getName(), web.getComponent().getClassName());
		assertEquals("http://api.finance-app.example/mall.html", web.getStringExtra("url"));
	}
}
