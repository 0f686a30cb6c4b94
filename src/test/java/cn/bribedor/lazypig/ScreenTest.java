package cn.bribedor.lazypig;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.bribedor.lazypig.uitil.Utils;

import com.alibaba.fastjson.JSONObject;
import com.elbeno.hsd.util.DiagnosisPreference;

import standin.StandIn;

/** Runs a screen under Robolectric against the stand-in backend (reached as the HTTP proxy). */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
	protected StandIn standIn;
	protected Context context;
	/**
	 * This counter is mixed into newPhone, so two calls in the same microsecond still differ.
	 */
	private static int phones = 0;

	@Before
	public void startStandIn() throws Exception {
		standIn = StandIn.start();
		context = RuntimeEnvironment.getApplication();
		// each test's clock starts anew: forget the last test's click (Utils.isFastDoubleChick)
		forgetLastClick();
		// This must run before any screen starts, so that the managers take up this test's
		// application.
		forgetManagers();
		// as the launcher writes it
		DiagnosisPreference.saveAPi_Uri(context, "http://api.finance-app.example");
	}

	/** The services' managers keep the first application they are given; each test has its own application. */
	private static void forgetManagers() throws Exception {
		for (String root : new String[] { "com/bribedor/lazypig/cn", "cn/talrolor/android" }) {
			// getResource is null when nothing lies under root. Walking the folder needs the
			// classes as files on disk.
			Path dir = Paths.get(ScreenTest.class.getClassLoader().getResource(root).toURI());
			try (Stream<Path> files = Files.walk(dir)) {
				// Only classes whose file name ends in Manager are taken. The cast lets the stream
				// be looped over once by for-each.
				for (Path f : (Iterable<Path>) files.filter(x -> x.toString().endsWith("Manager.class"))::iterator) {
					// For example, <root>/x/FooManager.class becomes the class name <root with
					// dots>.x.FooManager.
					String name = (root + "/" + dir.relativize(f)).replace(".class", "").replace('/', '.');
					Class<?> c = Class.forName(name);
					for (Field field : c.getDeclaredFields()) {
						// Only static fields of the class's own type are cleared. All its other
						// statics keep their values.
						if (Modifier.isStatic(field.getModifiers()) && field.getType() == c) {
							field.setAccessible(true);
							field.set(null, null);
						}
					}
				}
			}
		}
	}

	/** Utils.isFastDoubleChick reads the real clock, which idling the looper doesn't move: forget the last click. */
	private static void forgetLastClick() {
		try {
			Field lastClick = Utils.class.getDeclaredField("lastClickTime");
			lastClick.setAccessible(true);
			// With 0 the last click lies far in the past, so the next click is not taken for a
			// double click.
			lastClick.setLong(null, 0);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs the main looper until the background work's result shows. */
	protected static void waitFor(BooleanSupplier done) {
		// 6000 rounds with a 10 ms sleep give the work at least a minute before the test fails.
		for (int i = 0; i < 6000; i++) {
			// Idling first runs results already posted, and the sleep gives background threads
			// time to post theirs.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out");
	}

	/** Clicks after a pause, as a person would (the screens ignore double clicks). */
	protected static void click(View v) {
		// This moves the looper's clock 2 s, so work posted that far ahead by an earlier click
		// runs first.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// The real clock has not moved, so the last click must be forgotten again here.
		forgetLastClick();
		v.performClick();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The rows of a list (without its header and footer views). */
	protected static int rows(ListView l) {
		ListAdapter a = l.getAdapter();
		if (a instanceof HeaderViewListAdapter) {
			HeaderViewListAdapter h = (HeaderViewListAdapter) a;
			// Header and footer views are counted in the wrapping adapter's total, so they are
			// subtracted.
			return h.getCount() - h.getHeadersCount() - h.getFootersCount();
		}
		// No adapter yet counts as no rows.
		return a == null ? 0 : a.getCount();
	}

	/** The view of a list's row (after its header views). */
	protected static View row(ListView l, int i) {
		int headers = l.getAdapter() instanceof HeaderViewListAdapter
				? ((HeaderViewListAdapter) l.getAdapter()).getHeadersCount() : 0;
		// i counts data rows, so it is offset by the headers. Footers are not checked, so i must
		// stay below rows(l).
		return l.getAdapter().getView(i + headers, null, l);
	}

	/** The app's System.exit, kept from ending the test's JVM (Java 17's SecurityManager). */
	private static class ExitCalled extends SecurityException {
		final int status;

		ExitCalled(int status) {
			this.status = status;
		}
	}

	/** Runs what ends the app (MyApplication.exit) and returns the status it exits with. */
	protected static int exitStatus(Runnable ending) {
		SecurityManager before = System.getSecurityManager();
		// checkPermission allows everything, so only the exit is refused.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// This is thrown from System.exit before the JVM ends, and caught below.
				throw new ExitCalled(status);
			}
		});
		try {
			ending.run();
		} catch (ExitCalled e) {
			return e.status;
		} finally {
			// The security manager is restored even when the ending throws something else.
			System.setSecurityManager(before);
		}
		// This is reached only when ending returned without calling System.exit.
		fail("the app did not end");
		return -1;
	}

	protected static void type(View v, String text) {
		((TextView) v).setText(text);
	}

	/** A fresh phone number for a new account. */
	protected static String newPhone() {
		// The result is 139 plus 8 digits: microseconds plus the counter, modulo 10^8. For
		// example, 123456789012 + 1 gives 56789013, so 13956789013.
		return String.format("139%08d", (System.nanoTime() / 1000 + ++phones) % 100000000);
	}

	/** An account on the stand-in, logged in on the app as the app saves it. */
	protected JSONObject loggedIn(String password) {
		JSONObject a = standIn.addAccount(newPhone(), password);
		// The saved customerId is what the app reads as the logged-in user.
		DiagnosisPreference.saveUUIData(context, a.getString("customerId"));
		return a;
	}
}
