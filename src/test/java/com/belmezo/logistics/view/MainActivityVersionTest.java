/*
 * Checks the version check that MainActivity runs against the rule's server. When a newer version
 * is reported, a VersionDialog1 shows its name, and its update button hands the APK URL to
 * DownloadManager. When the installed versionCode is 6, MainActivity shows nothing, while a check
 * started from another activity shows an up-to-date toast. Checks run on threads named
 * "AnyVersion", so the tests poll with StubServerRule.waitFor instead of idling the looper.
 */
package com.belmezo.logistics.view;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.widget.TextView;

import com.belmezo.logistics.R;
import com.belmezo.logistics.StubServerRule;
import com.belmezo.logistics.utils.AppVersion;
import com.github.lanvetix.anyversion.NotifyStyle;
import com.github.lanvetix.anyversion.VersionDialog1;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity checks the version when it opens. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityVersionTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void opensWithNewerVersionDialogWhoseUpdateHandsTheApkToDownloadManager() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The check finishes on its own thread, so the test polls until its dialog is the latest
        // one shown.
        StubServerRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionDialog1);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发货神器V1.0.006", ((TextView) dialog.findViewById(R.id.version_name)).getText().toString());
        // Clicking update is expected to dismiss the dialog and queue exactly one download
        // request.
        dialog.findViewById(R.id.version_update).performClick();

        assertFalse(dialog.isShowing());
        Application app = RuntimeEnvironment.getApplication();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        // The APK path is expected under the server's base URL.
        assertEquals(stub.server().baseUrl() + "download/logistics-1.0.006.apk",
                shadowOf(downloads.getRequest(0)).getUri().toString());
    }

    @Test
    public void upToDateIsSilentOnMainActivityAndToastedElsewhere() {
        Application app = RuntimeEnvironment.getApplication();
        // With the installed versionCode raised to 6, the check is expected to find nothing newer:
        // no dialog and no toast.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 6;

        // Snapshot of the check threads alive before the launch; the wait below ends once every
        // live check thread was already in the snapshot.
        Set<Thread> earlier = checks();
        Robolectric.buildActivity(MainActivity.class).setup();
        StubServerRule.waitFor(() -> earlier.containsAll(checks())); // its check has ended
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        // The same result in Dialog style from a plain activity is expected to be reported as the
        // toast "已是最新版本", still with no dialog.
        AppVersion.check(other, NotifyStyle.Dialog);
        StubServerRule.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The live threads named "AnyVersion", on which checks run. */
    private static Set<Thread> checks() {
        // Scans every live thread in the JVM and keeps those with exactly that name.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().equals("AnyVersion")).collect(Collectors.toSet());
    }
}
