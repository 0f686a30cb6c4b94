package standin;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

/**
 * The start command (not a test: surefire's default includes leave it out; run it with
 * `mvn -o -q test -Dtest=Launch`). Starts the stand-in backend, then starts the program as Android does: the
 * manifest's LAUNCHER activity, found through the PackageManager. It lets each screen run its course (the
 * looper idled and the clock moved on a second at a time, as the splash's timers need), follows every activity
 * a screen starts, and on the first-run guide does what a person does: pages to its end and presses its button.
 * It launches twice, as a first run and as a later run (the version check and the splash ad), and prints the
 * screens passed and what the main screen's visible tab shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void launch() throws Exception {
		StandIn.start();
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		System.out.println("launcher: " + launcher.getComponent().getClassName());
		run("first run", launcher);
		run("later run", launcher);
	}

	private void run(String title, Intent intent) throws Exception {
		System.out.println("== " + title);
		List<String> passed = new ArrayList<String>();
		Activity screen = null;
		String shown = null;
		for (int second = 0; second < 60; second++) {
			if (intent != null && intent.getComponent() != null) {
				Class<?> c = Class.forName(intent.getComponent().getClassName());
				screen = Robolectric.buildActivity(c.asSubclass(Activity.class), intent).setup().get();
				passed.add(c.getSimpleName());
				System.out.println("screen: " + c.getSimpleName());
				shown = null;
			}
			idle();
			String now = texts(screen.getWindow().getDecorView());
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != null && dialog.isShowing()) {
				now += " [dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage() + "]";
			}
			if (!now.equals(shown)) {
				System.out.println("  " + second + " s: " + now);
				shown = now;
			}
			intent = shadowOf(screen).getNextStartedActivity();
			if (intent == null && screen.findViewById(com.elbeno.hsd.R.id.vp_activity) != null) {
				intent = guide(screen);
			}
			if (intent == null && screen.findViewById(android.R.id.tabhost) != null) {
				break;
			}
			if (intent == null) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			}
		}
		idle();
		System.out.println("passed: " + String.join(" -> ", passed));
		FragmentTabHost tabs = (FragmentTabHost) screen.findViewById(android.R.id.tabhost);
		if (tabs == null) {
			System.out.println("stopped on " + screen.getClass().getSimpleName() + ": " + texts(screen.getWindow().getDecorView()));
			return;
		}
		// Robolectric's TabHost keeps the tabs' specs (its tab bar stays empty)
		List<String> tabTexts = new ArrayList<String>();
		for (TabHost.TabSpec tab : ReflectionHelpers.<List<TabHost.TabSpec>> getField(shadowOf(tabs), "tabSpecs")) {
			tabTexts.add(texts(shadowOf(tab).getIndicatorAsView()));
		}
		System.out.println("tabs: " + String.join(" | ", tabTexts));
		System.out.println("visible tab: " + tabs.getCurrentTabTag());
		System.out.println("it shows: " + texts(screen.findViewById(com.elbeno.hsd.R.id.realtabcontent)));
	}

	/** The guide: page to its end and press its button. */
	private Intent guide(Activity screen) {
		ViewPager pager = (ViewPager) screen.findViewById(com.elbeno.hsd.R.id.vp_activity);
		for (int i = 1; i < pager.getAdapter().getCount(); i++) {
			pager.setCurrentItem(i);
			idle();
			System.out.println("  guide page " + (i + 1) + " of " + pager.getAdapter().getCount());
		}
		TextView button = (TextView) screen.findViewById(com.elbeno.hsd.R.id.tvInNew);
		System.out.println("  press " + button.getText());
		button.performClick();
		idle();
		return shadowOf(screen).getNextStartedActivity();
	}

	/** Runs the main looper while the screen's background work (the backend's replies) comes in. */
	private static void idle() {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** The texts of the visible TextViews under the view, in order. */
	private static String texts(View v) {
		List<String> out = new ArrayList<String>();
		collect(v, out);
		return String.join(" / ", out);
	}

	private static void collect(View v, List<String> out) {
		if (v == null || v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString().replace("\n", " "));
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
