/*
 * Tests the gesture lock: setting a pattern with `GestureEditActivity`, turning the lock off, and
 * unlocking with `GestureVerifyActivity`. It also covers the refusals for short, mismatched and
 * wrong patterns. `draw` simulates a finger by sending touch events to the pad's drawing view, and
 * `tip` reads the message line. A pattern is stored as its point numbers, so 1, 2, 3, 6 is saved
 * as "1236". The on/off switch is stored as "1" or "0" in `DiagnosisPreference`.
 */
package com.elbeno.hsd.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.elbeno.hsd.ui.MainActivityTest.press;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bribedor.lazypig.ScreenTest;

import com.elbeno.hsd.R;
import com.elbeno.hsd.ui.MainActivity;
import com.elbeno.hsd.ui.Registration;
import com.elbeno.hsd.util.DiagnosisPreference;

public class GestureLockTest extends ScreenTest {
	/** Draws through the points (1-9, row by row) of the screen's gesture pad, then lifts the finger. */
	static void draw(Activity a, int... points) {
		// Idles two seconds first, so timed main-thread work left from an earlier drawing runs
		// before the new touches arrive.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// The drawing view is the first child of the first child of `gesture_container`, and
		// touches go straight to it.
		View line = ((ViewGroup) ((ViewGroup) a.findViewById(R.id.gesture_container)).getChildAt(0)).getChildAt(0);
		float x = 0, y = 0;
		for (int i = 0; i < points.length; i++) {
			// Points 1-9 form a 3x3 grid. The column is (p-1)%3 and its centre is at (2c+1)/6 of
			// the width. For example, point 6 is in column 2, so x is 5/6 of the width.
			x = line.getWidth() * ((points[i] - 1) % 3 * 2 + 1) / 6f;
			// The row is (p-1)/3 and maps the same way down the height. For example, point 6 is in
			// row 1, so y is 3/6 of the height.
			y = line.getHeight() * ((points[i] - 1) / 3 * 2 + 1) / 6f;
			// The first point is a DOWN and the rest are MOVEs, so the view sees one continuous
			// stroke.
			line.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
		}
		// The UP is sent at the last point's position to end the stroke, and the idle after it
		// lets the screen react to the finished pattern.
		line.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String tip(Activity a) {
		return ((TextView) a.findViewById(R.id.text_tip)).getText().toString();
	}

	@Test
	public void settingsTurnTheLockOnAndOffAndTheRightPatternUnlocks() {
		loggedIn("secret1");
		MainActivity shell = Robolectric.buildActivity(MainActivity.class).setup().get();
		press(shell.findViewById(R.id.Personal_settings));
		press(shell.findViewById(R.id.open_lay));
		Intent on = shadowOf(shell).getNextStartedActivity();
		assertEquals(GestureEditActivity.class.getName(), on.getComponent().getClassName());
		GestureEditActivity edit = Robolectric.buildActivity(GestureEditActivity.class, on).setup().get();
		draw(edit, 1, 2, 3, 6);
		assertEquals("再次绘制解锁图案", tip(edit));
		// A second identical drawing confirms the pattern. The screen then saves it, turns the
		// switch on and finishes.
		draw(edit, 1, 2, 3, 6);
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
		assertTrue(edit.isFinishing());
		assertEquals("1236", DiagnosisPreference.getGesture_password_ByPreferenees(context));
		assertEquals("1", DiagnosisPreference.getSwich_password_ByPreferenees(context));

		press(shell.findViewById(R.id.close_lay));
		Intent off = shadowOf(shell).getNextStartedActivity();
		// Turning the lock off opens the verify screen with `Gesture_type` "1". A correct drawing
		// there sets the switch to "0".
		assertEquals("1", off.getStringExtra("Gesture_type"));
		GestureVerifyActivity verify = Robolectric.buildActivity(GestureVerifyActivity.class, off).setup().get();
		draw(verify, 1, 2, 3, 6);
		assertTrue(verify.isFinishing());
		assertEquals("0", DiagnosisPreference.getSwich_password_ByPreferenees(context));

		// unlocking at the start (no Gesture_type) opens the shell
		GestureVerifyActivity unlock = Robolectric.buildActivity(GestureVerifyActivity.class).setup().get();
		draw(unlock, 1, 2, 3, 6);
		assertEquals(MainActivity.class.getName(), shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
		assertTrue(unlock.isFinishing());
	}

	@Test
	public void tooFewPointsOrASecondDrawingThatDiffersIsRefusedAndWrongPatternsAreCounted() {
		GestureEditActivity a = Robolectric.buildActivity(GestureEditActivity.class).setup().get();
		draw(a, 1, 2, 3);
		assertEquals("最少链接4个点, 请重新输入", tip(a));
		draw(a, 1, 5, 9, 8);
		draw(a, 1, 5, 9, 6);
		assertEquals("与上一次绘制不一致，请重新绘制", tip(a));
		// Neither refusal saves a pattern, so the stored gesture stays the empty string.
		assertEquals("", DiagnosisPreference.getGesture_password_ByPreferenees(context));

		// unlocking: each wrong pattern is counted; after the third, SMS login
		DiagnosisPreference.saveGesture_password(context, "1236");
		GestureVerifyActivity unlock = Robolectric.buildActivity(GestureVerifyActivity.class).setup().get();
		// Each wrong pattern lowers the remaining count shown in the tip, from 2 to 1.
		draw(unlock, 1, 2, 3, 5);
		assertEquals("密码错误,您还可以输入2次", tip(unlock));
		draw(unlock, 3, 2, 1, 4);
		assertEquals("密码错误,您还可以输入1次", tip(unlock));
		assertFalse(unlock.isFinishing());
		// The third wrong pattern sends the user to `Registration` with `login_type` "5" and
		// finishes the lock screen.
		draw(unlock, 7, 8, 9, 6);
		Intent login = shadowOf(unlock).getNextStartedActivity();
		assertEquals(Registration.class.getName(), login.getComponent().getClassName());
		assertEquals("5", login.getStringExtra("login_type"));
		assertTrue(unlock.isFinishing());
	}
}
