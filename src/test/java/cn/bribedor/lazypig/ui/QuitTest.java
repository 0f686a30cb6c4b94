/*
 * Presses back twice on the main screen: the first press shows a toast and leaves the activity
 * running, the second finishes it and, through exitStatus, ends with status 0.
 */
package cn.bribedor.lazypig.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.view.KeyEvent;

import cn.bribedor.lazypig.ScreenTest;

public class QuitTest extends ScreenTest {
	/**
	 * A down event alone is enough for the screen to react.
	 */
	private static void back(Activity a) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void backOnceAsksAgainTwiceEndsTheApp() {
		MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		back(tabs);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(tabs.isFinishing());

		assertEquals(0, exitStatus(() -> back(tabs)));
		assertTrue(tabs.isFinishing());
	}
}
