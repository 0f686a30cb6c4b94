/*
 * Covers the two paths of the splash screen `IndexPage`. On a first run it starts the guide pager,
 * whose last page leads to the three-tab `MainTabActivity`. On a later run, with a version value
 * saved, it shows a skippable ad instead. The first test also checks that the guide leaves the
 * saved version at 1, which is the state the second test sets up by hand.
 */
package cn.bribedor.lazypig.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.bribedor.lazypig.ScreenTest;

import com.elbeno.hsd.R;
import com.elbeno.hsd.util.DiagnosisPreference;

public class StartTest extends ScreenTest {
	@Test
	public void firstRunShowsTheGuideThenTheThreeTabs() {
		IndexPage index = Robolectric.buildActivity(IndexPage.class).setup().get();
		// With no version value saved, setting up the splash already queues the guide's start, so
		// no wait is needed here.
		Intent guide = shadowOf(index).getNextStartedActivity();
		assertEquals(ViewPagerActivity.class.getName(), guide.getComponent().getClassName());

		ViewPagerActivity pages = Robolectric.buildActivity(ViewPagerActivity.class, guide).setup().get();
		ViewPager pager = (ViewPager) pages.findViewById(R.id.vp_activity);
		// The button that leaves the guide sits on the last page. The pager jumps there using the
		// adapter's count minus one, so four pages give index 3.
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		// Runs the main-thread work queued by the page change, so the last page's views exist
		// before the click.
		shadowOf(Looper.getMainLooper()).idle();
		click(pages.findViewById(R.id.tvInNew));
		Intent main = shadowOf(pages).getNextStartedActivity();
		assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
		assertTrue(pages.isFinishing());

		MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, main).setup().get();
		// Robolectric's TabHost keeps the tabs' specs (its tab bar stays empty)
		FragmentTabHost host = (FragmentTabHost) tabs.findViewById(android.R.id.tabhost);
		for (String tab : new String[] { "理财", "白拿", "我" }) {
			// Each spec is looked up by its tag. For all three tabs, the tag and the indicator's
			// text are the same string.
			View indicator = shadowOf(shadowOf(host).getSpecByTag(tab)).getIndicatorAsView();
			assertEquals(tab, ((TextView) indicator.findViewById(R.id.textview)).getText().toString());
		}
		// The first tab's fragment is attached under its tab name, so the fragment manager can
		// find it by that tag.
		assertTrue(tabs.getSupportFragmentManager().findFragmentByTag("理财") instanceof Fragment_Investment);
		// the next start checks the version instead of showing the guide
		assertEquals(1, DiagnosisPreference.getversionDataByPreferenees(context));
	}

	@Test
	public void laterRunChecksTheVersionAndShowsTheSplashAdThatCanBeSkipped() {
		// A saved version value of 1 makes the splash take the version-check path instead of the
		// guide.
		DiagnosisPreference.saveversionData(context, 1);
		final IndexPage index = Robolectric.buildActivity(IndexPage.class).setup().get();
		// The skip button is shown only after the splash's async work, so the test waits for it
		// before checking the ad view.
		waitFor(() -> index.findViewById(R.id.AD_Skip).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, index.findViewById(R.id.index_adv).getVisibility());
		// No alert dialog means the version check offered no update.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		click(index.findViewById(R.id.AD_Skip));
		assertEquals(MainTabActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
		assertTrue(index.isFinishing());
	}
}
