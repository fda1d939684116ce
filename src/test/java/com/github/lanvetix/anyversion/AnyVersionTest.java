/*
 * Tests AppVersion.check and the version dialogs. Lookups go to the StubServerRule server, and a
 * missing path gives a toast and no dialog. Callback style hands the newer Version to the caller
 * without any dialog or toast. The two dialogs are also driven directly: VersionDialog1's later
 * button closes it with no download, and VersionDialog built on the Application enqueues a
 * DownloadManager request for the version's URL.
 */
package com.github.lanvetix.anyversion;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.belmezo.logistics.R;
import com.belmezo.logistics.StubServerRule;
import com.belmezo.logistics.utils.AppVersion;
import com.belmezo.logistics.utils.GeneralConfiguration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnyVersionTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A plain Activity, created for each test, serves as the context for checks and dialogs.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void failedLookupIsToasted() {
        // SERVER_URL is a static field, so this test points lookups at a missing path.
        GeneralConfiguration.SERVER_URL = stub.server().baseUrl() + "missing/"; // the stand-in answers 404

        AppVersion.check(activity, NotifyStyle.Dialog);

        StubServerRule.waitFor(() -> "无法获取版本信息".equals(ShadowToast.getTextOfLatestToast()));
        // A failed lookup shows only the toast and no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void callbackStyleHandsNewerVersionToCallersCallback() {
        AtomicReference<Version> got = new AtomicReference<>();

        AppVersion.check(activity, NotifyStyle.Callback, got::set);

        // Callback style only calls got::set, so the test waits for a value to arrive.
        StubServerRule.waitFor(() -> got.get() != null);
        // Code 6 and this name are what the server answers for the newest version.
        assertEquals(6, got.get().code);
        assertEquals("发货神器V1.0.006", got.get().name);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void laterClosesDialogWithoutDownload() {
        VersionDialog1 dialog = new VersionDialog1(activity, newer(), new Downloads());
        dialog.show();

        dialog.findViewById(R.id.version_later).performClick();

        assertFalse(dialog.isShowing());
        // Later must enqueue nothing on the system DownloadManager.
        assertEquals(0, downloads().getRequestCount());
    }

    @Test
    public void versionDialogOnApplicationShowsAndUpdateEnqueuesDownload() {
        // Built on the Application context rather than an activity, the dialog must still show.
        new VersionDialog(app, newer(), new Downloads()).show();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idle lets the click's work finish before the download request is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        // The enqueued request's URI is the download URL from newer().
        assertEquals("http://127.0.0.1/new.apk", shadowOf(downloads().getRequest(0)).getUri().toString());
    }

    private static Version newer() {
        // Code 7 with a download URL; the update path must request exactly this URL.
        return new Version("V7", "<b>新功能</b>", "http://127.0.0.1/new.apk", 7);
    }

    private ShadowDownloadManager downloads() {
        // The shadow of the system DownloadManager records each enqueued request for checking.
        return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
    }
}
