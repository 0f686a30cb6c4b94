package cn.bribedor.lazypig.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.view.KeyEvent;

import cn.bribedor.lazypig.ScreenTest;

public class QuitTest extends ScreenTest {
	/** Turns the app's System.exit into an exception, so that the test's JVM goes on (Java 17's SecurityManager). */
	private static class ExitCalled extends SecurityException {
		final int status;

		ExitCalled(int status) {
			this.status = status;
		}
	}

	private static void back(Activity a) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void backOnceAsksAgainTwiceEndsTheApp() {
		MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		back(tabs);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(tabs.isFinishing());

		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new ExitCalled(status);
			}
		});
		try {
			back(tabs);
			fail("the app did not end");
		} catch (ExitCalled e) {
			assertEquals(0, e.status);
		} finally {
			System.setSecurityManager(before);
		}
		assertTrue(tabs.isFinishing());
	}
}
