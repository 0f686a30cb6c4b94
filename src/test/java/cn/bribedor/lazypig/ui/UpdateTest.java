/*
 * Exercises the splash's version check against the `version` offer in `standIn.data`. `start`
 * rewrites the offered code and flag and saves version 1. `restoreOffer` puts the earlier values
 * back after each test, so later tests see the original offer. Offering code 1 brings no dialog
 * and code 2 brings one. With flag "1" the update can be left for later, while with flag "2" the
 * dialog can't be dismissed. The download test follows the progress dialog to the install Intent
 * and reads the downloaded file.
 */
package cn.bribedor.lazypig.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.bribedor.lazypig.ScreenTest;

import com.alibaba.fastjson.JSONObject;
import com.elbeno.hsd.R;
import com.elbeno.hsd.util.DiagnosisPreference;

/** The version check at a later start: no update, an optional one, a forced one. */
public class UpdateTest extends ScreenTest {
	/**
	 * Holds the offer's values from before `start` changed them. A null flag skips the restore.
	 */
	private String offeredFlag;
	private int offeredCode;

	/** Starts the splash with the stand-in offering version `versionCode` with the flag. */
	private IndexPage start(int versionCode, String flag) {
		JSONObject offer = standIn.data.getJSONObject("version");
		offeredFlag = offer.getString("flag");
		offeredCode = offer.getIntValue("versionCode");
		offer.put("versionCode", versionCode);
		offer.put("flag", flag);
		// The saved version value sends the splash to the version check instead of the first-run
		// guide.
		DiagnosisPreference.saveversionData(context, 1);
		return Robolectric.buildActivity(IndexPage.class).setup().get();
	}

	@After
	public void restoreOffer() {
		// Only tests that called `start` have anything to restore.
		if (offeredFlag != null) {
			standIn.data.getJSONObject("version").put("flag", offeredFlag);
			standIn.data.getJSONObject("version").put("versionCode", offeredCode);
		}
	}

	private static AlertDialog dialog() {
		// The dialog appears only once the version request returns, so it is polled for rather
		// than read right after set-up.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void noUpdateGoesOnWhenTheAdsTimeIsUp() {
		final IndexPage index = start(1, "1");
		waitFor(() -> index.findViewById(R.id.AD_Skip).isShown());
		// Moves the main looper's clock three seconds forward, so the ad's timer runs out and the
		// splash goes on without a click.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(MainTabActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void optionalUpdateCanBeLeftForLater() {
		IndexPage index = start(2, "1");
		AlertDialog dialog = dialog();
		// The dialog's message is the offer's `remark` text.
		assertEquals(standIn.data.getJSONObject("version").getString("remark"), shadowOf(dialog).getMessage().toString());
		// The negative button leaves the update for later. Idling afterwards lets the splash carry
		// on to the tabs.
		click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MainTabActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void updateDownloadsTheNewVersionWithItsProgressAndInstallsIt() throws Exception {
		final IndexPage index = start(2, "1");
		click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
		shadowOf(Looper.getMainLooper()).idle();
		final AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
		// The download runs off the main thread, so the install start is polled for.
		waitFor(() -> shadowOf(index).peekNextStartedActivity() != null);
		Intent install = shadowOf(index).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The install Intent's data points at the downloaded file, whose bytes are the text served
		// for version 2.
		assertEquals("lazypig.apk versionCode 2", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "utf-8"));
		// The progress dialog's text has reached 100% by the time the install starts.
		assertEquals("100%", ((TextView) shadowOf(download).getView().findViewById(R.id.updatetx)).getText().toString());
	}

	@Test
	public void forcedUpdateDoesNotLetTheAppGoOn() {
		IndexPage index = start(2, "2");
		AlertDialog dialog = dialog();
		// With flag "2" the later button is hidden and the dialog can't be cancelled, so ten idle
		// seconds still start nothing and the dialog stays up.
		assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
		assertFalse(shadowOf(dialog).isCancelable());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertNull(shadowOf(index).getNextStartedActivity());
		assertTrue(dialog.isShowing());
	}
}
