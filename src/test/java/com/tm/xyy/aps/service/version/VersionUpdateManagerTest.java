/*
 * Checks VersionUpdateManager against the version data the stub serves. When a newer version
 * exists, the dialog offers it, and accepting ends in an install intent for the downloaded file.
 * When none exists, only a check of type 1 says so. The second constructor argument picks between
 * these, 0 and 1 in the calls here, and the id selects the stub's version entry.
 */
package com.tm.xyy.aps.service.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.tm.xyy.aps.AppTestBase;
import com.tm.xyy.aps.entity.query.QueryById;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class VersionUpdateManagerTest extends AppTestBase {

	private AlertDialog check(Activity activity, int type, int id) throws Exception {
		new VersionUpdateManager(activity, type).getAppVersion(new QueryById(id));
		// ProgressDialog is itself an AlertDialog, so the wait skips it and stops at the first
		// plain AlertDialog, the one carrying the answer.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void aNewerVersionIsDownloadedAndInstalled() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Type 0 with id 1 finds a newer version; the message joins the version and its upgrade
		// tips with a CRLF.
		AlertDialog dialog = check(activity, 0, 1);
		assertEquals("发现新版本，版本号为 1.1\r\n修复了预订的问题", shadowOf(dialog).getMessage().toString());
		// Accepting starts the download from the stub's download_url, which points at the stub's
		// own port and a file under the stubs folder.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The install intent's data must be the saved file, byte for byte equal to the stub's
		// update.apk.
		assertTrue(Arrays.equals(Files.readAllBytes(Paths.get("stubs/update.apk")),
				Files.readAllBytes(Paths.get(install.getData().getPath()))));
	}

	@Test
	public void noNewerVersionIsSaidOnlyWhenAsked() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		assertEquals("当前版本为最新版本，无需更新！", shadowOf(check(activity, 1, 2)).getMessage().toString());

		// Clears the previous dialog so the null check below sees only what the second call shows.
		ShadowAlertDialog.reset();
		new VersionUpdateManager(activity, 0).getAppVersion(new QueryById(2));
		// A fixed wait is used because the test checks that no dialog appears, and await cannot
		// wait for an absence.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
