/*
 * Tests the delivery screen's print-then-upload flow under Robolectric. Setup saves a user with id
 * 2 in preferences and fakes a home Wi-Fi connection with network id 3. It then opens MainActivity
 * on the YTBill template, clicks add twice and fills the first two rows. Each test presses the
 * print button and waits for StampDialog and then UpLoadDialog. It checks the print jobs and
 * receiver history held by the StubServerRule server, and which network the shadow WifiManager
 * enabled last. Helpers find the showing dialog of a type, decode job files as GB18030 and read
 * URLs as UTF-8.
 */
package com.belmezo.logistics.view.deliver;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.belmezo.logistics.R;
import com.belmezo.logistics.StubServerRule;
import com.belmezo.logistics.bean.HisReceiver;
import com.belmezo.logistics.bean.User;
import com.belmezo.logistics.templete.YTBill;
import com.belmezo.logistics.utils.PreferenceUtils;
import com.belmezo.logistics.view.MainActivity;
import com.belmezo.logistics.view.usercenter.dialog.StampDialog;
import com.belmezo.logistics.view.usercenter.dialog.UpLoadDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiManager;

import java.io.File;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Print the filled rows on the printer's Wi-Fi, then upload them. */
@RunWith(RobolectricTestRunner.class)
public class DeliverGoodsFragmentPrintTest {
    /**
     * The tests match these exact toast texts, so any change to the wording in the fragment breaks
     * them.
     */
    private static final String NO_PRINTER = "请先购买最新的打印机";
    private static final String WIFI_WRONG = "请查看自己wifi是否正确";

    /**
     * The rule supplies stub.server(), which collects print jobs and answers upload and history
     * requests; stopping it inside a test makes uploads fail.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    private MainActivity activity;
    /**
     * The real system service; setWifiEnabled on it is what the fragment sees.
     */
    private WifiManager wifiManager;
    /**
     * Shadow of wifiManager, used to set the connection, scan results and add-network failure, and
     * to read back the last network enabled.
     */
    private ShadowWifiManager wifi;

    @Before
    public void openDeliveryScreenOnHomeWifiWithTwoFilledRowsAndAnEmptyOne() {
        Application app = RuntimeEnvironment.getApplication();
        User user = new User();
        // Id 2 is the same user_id that the history query filters on later.
        user.setUser_id(2);
        PreferenceUtils.setSettingObject(app, "user", user);
        wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi = shadowOf(wifiManager);
        // Network id 3 stands for the home network, so a later last-enabled network of 3 shows the
        // fragment switched back.
        wifi.setConnectionInfo(new WifiInfo.Builder().setNetworkId(3).build());
        activity = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra(MainActivity.EXTRA_BILL, YTBill.class.getName())).setup().get();
        // click waits once through StubServerRule.waitFor after each press, so the added row is in
        // place before fill reads the list.
        click(R.id.deliver_add);
        click(R.id.deliver_add);
        fill(0, "王五", "13700000000", "解放路2号");
        fill(1, "赵六", "13600000000", "湖滨路3号");
    }

    @Test
    public void printsFilledRowsOnThePrinterThenRestoresWifiAndUploadsThem() throws Exception {
        printerInReach();
        click(R.id.deliver_print);
        StubServerRule.waitFor(() -> shown(StampDialog.class) != null);
        Dialog stamp = shown(StampDialog.class);
        // The stamp message counts only the two filled rows, not the empty third row.
        assertTrue(text(stamp, R.id.stamp_message).contains("共2张"));
        stamp.findViewById(R.id.stamp_sure).performClick();
        StubServerRule.waitFor(() -> shown(UpLoadDialog.class) != null);

        // Blocks until two jobs arrive or the 5000 timeout ends; job order follows row order.
        List<File> jobs = stub.server().awaitPrintJobs(2, 5000);
        assertEquals(2, jobs.size());
        assertTrue(printed(jobs.get(0)).contains("王五") && printed(jobs.get(1)).contains("赵六"));
        // getShownDialogs still lists dialogs after they close, which is why the dismissed
        // progress dialog can be found and checked as not showing.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof ProgressDialog).findFirst().get();
        assertEquals("正在打印，请稍等...", shadowOf(progress).getMessage().toString());
        assertFalse(progress.isShowing());
        assertEquals(3, (int) wifi.getLastEnabledNetwork().first); // box ticked: back on the home Wi-Fi

        // Confirming the upload sends both rows; the history read from receiver/history?user_id=2
        // must then contain both names.
        shown(UpLoadDialog.class).findViewById(R.id.upload_sure).performClick();
        StubServerRule.waitFor(() -> ShadowToast.showedToast("上传成功"));
        String history = read(stub.server().baseUrl() + "receiver/history?user_id=2");
        assertTrue(history, history.contains("王五") && history.contains("赵六"));

        ((CheckBox) activity.findViewById(R.id.deliver_reset_wifi)).setChecked(false);
        // Second round with the reset box unticked, so the fragment should not re-enable network
        // 3.
        click(R.id.deliver_print);
        StubServerRule.waitFor(() -> shown(StampDialog.class) != null);
        shown(StampDialog.class).findViewById(R.id.stamp_sure).performClick();
        StubServerRule.waitFor(() -> shown(UpLoadDialog.class) != null);
        assertEquals(1, (int) wifi.getLastEnabledNetwork().first); // stays on the printer's network
    }

    @Test
    public void withoutThePrinterNetworkOrWifiTheirToastsAndCancelPrintsNothing() throws Exception {
        // With Wi-Fi off, print stops at the Wi-Fi toast.
        wifiManager.setWifiEnabled(false);
        printAndWaitForToast(WIFI_WRONG);
        wifiManager.setWifiEnabled(true);
        // With Wi-Fi on but no printer SSID in the scan results, print stops at the no-printer
        // toast.
        printAndWaitForToast(NO_PRINTER);

        printerInReach();
        click(R.id.deliver_print);
        StubServerRule.waitFor(() -> shown(StampDialog.class) != null);
        shown(StampDialog.class).findViewById(R.id.stamp_cancel).performClick();
        assertNull(shown(StampDialog.class));
        // Gives any stray print 200 ms to reach the server before the job count is checked as
        // zero.
        Thread.sleep(200);
        assertEquals(0, stub.server().printJobs().size());

        // Adding the printer network now fails, so print ends at the Wi-Fi toast and no stamp
        // dialog appears.
        wifi.setAddNetworkFailure();
        printAndWaitForToast(WIFI_WRONG);
        assertNull(shown(StampDialog.class));
    }

    @Test
    public void uploadRefusedShowsTheServersMessageAndWithoutServerTheErrorToast() {
        // The fragment is fetched so that UpLoadDialog can be built directly with chosen rows.
        DeliverGoodsFragment fragment = (DeliverGoodsFragment) activity.getFragmentManager()
                .findFragmentById(R.id.main_container);
        // An empty row list gives the nothing-to-upload toast and closes the dialog.
        UpLoadDialog nothing = new UpLoadDialog(activity, Collections.emptyList(), fragment);
        nothing.show();
        nothing.findViewById(R.id.upload_sure).performClick();
        StubServerRule.waitFor(() -> ShadowToast.showedToast("没有要上传的收件人"));
        assertFalse(nothing.isShowing());

        List<HisReceiver> rows = Collections.singletonList(fragment.hisReceivers.get(0));
        UpLoadDialog cancelled = new UpLoadDialog(activity, rows, fragment);
        cancelled.show();
        cancelled.findViewById(R.id.upload_cancel).performClick();
        assertFalse(cancelled.isShowing());

        // With the server down, the upload shows the network error toast and never the success
        // toast.
        stub.server().stop();
        UpLoadDialog offline = new UpLoadDialog(activity, rows, fragment);
        offline.show();
        offline.findViewById(R.id.upload_sure).performClick();
        StubServerRule.waitFor(() -> ShadowToast.showedToast("请先查看是否联网，如联网则服务器出小问题了"));
        assertFalse(ShadowToast.showedToast("上传成功"));
    }

    private void printerInReach() {
        ScanResult printer = new ScanResult();
        printer.SSID = "88Print";
        // A scan result whose SSID is 88Print is what lets printing get past the no-printer toast.
        wifi.setScanResults(Collections.singletonList(printer));
    }

    private void printAndWaitForToast(String toast) {
        // Clearing earlier toasts stops an older identical toast from ending the wait at once.
        ShadowToast.reset();
        click(R.id.deliver_print);
        StubServerRule.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        StubServerRule.waitFor(() -> true);
    }

    private void fill(int row, String name, String telephone, String address) {
        // getChildAt counts laid-out children, so the row index here equals the list position only
        // while the list is scrolled to the top.
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.deliver_list);
        ((EditText) list.getChildAt(row).findViewById(R.id.recipient_name)).setText(name);
        ((EditText) list.getChildAt(row).findViewById(R.id.recipient_telephone)).setText(telephone);
        ((EditText) list.getChildAt(row).findViewById(R.id.recipient_address)).setText(address);
    }

    /** The showing dialog of that type, or null. */
    private static <T extends Dialog> T shown(Class<T> type) {
        // Keeps only dialogs still showing, so a closed dialog of the same type gives null.
        return ShadowDialog.getShownDialogs().stream().filter(d -> type.isInstance(d) && d.isShowing())
                .map(type::cast).findFirst().orElse(null);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String printed(File job) throws Exception {
        // Print jobs are GB18030 bytes, and decoding them that way lets the Chinese names be
        // matched.
        return new String(Files.readAllBytes(job.toPath()), Charset.forName("GB18030"));
    }

    private static String read(String url) throws Exception {
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
