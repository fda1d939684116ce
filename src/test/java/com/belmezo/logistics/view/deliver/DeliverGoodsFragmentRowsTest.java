/*
 * Tests the recipient rows of the delivery screen by clicking each row's own buttons. Setup opens
 * MainActivity on YTBill and clicks add once, which gives two rows. It names them 甲 and 乙 so each
 * test can tell which row a change reached. Helpers press a button in a row by list position, idle
 * the main looper and read a row's text back. Where a test needs to check the data as well, it
 * compares with fragment.hisReceivers. Activity and permission results are fed back through the
 * shadow activity's receiveResult.
 */
package com.belmezo.logistics.view.deliver;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belmezo.logistics.R;
import com.belmezo.logistics.bean.HisReceiver;
import com.belmezo.logistics.templete.YTBill;
import com.belmezo.logistics.view.MainActivity;
import com.belmezo.logistics.view.books.BookActivity;
import com.belmezo.logistics.view.usercenter.BookContectActivity;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 发货界面的收件人行：删除、粘贴、通讯录、扫码，都点真实的行按钮。
 */
@RunWith(RobolectricTestRunner.class)
public class DeliverGoodsFragmentRowsTest {
    /** PackageManager 里隐藏的权限请求/结果的 extra 名。 */
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    /**
     * Extra holding the int grant results, in the same order as the permission names.
     */
    private static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    private MainActivity activity;
    private DeliverGoodsFragment fragment;
    private ExpandableListView list;

    @Before
    public void openDeliveryScreenWithTwoRows() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_BILL, YTBill.class.getName());
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        fragment = (DeliverGoodsFragment) activity.getFragmentManager().findFragmentById(R.id.main_container);
        list = (ExpandableListView) activity.findViewById(R.id.deliver_list);
        // A single add gives two rows, so the screen starts with one row.
        activity.findViewById(R.id.deliver_add).performClick();
        // Runs the queued layout work so that row(1) exists before it is written.
        idle();
        ((EditText) row(0).findViewById(R.id.recipient_name)).setText("甲");
        ((EditText) row(1).findViewById(R.id.recipient_name)).setText("乙");
    }

    @Test
    public void deleteRemovesTheRowOnlyAfterSure() {
        // Delete first opens a prompt; cancelling it must close the prompt and keep both rows.
        click(0, R.id.recipient_delete);
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.prompt_cancel).performClick();
        idle();
        assertFalse(prompt.isShowing());
        assertEquals(2, list.getChildCount());

        click(0, R.id.recipient_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_sure).performClick();
        idle();
        assertEquals(1, list.getChildCount());
        // After confirming, both the list and hisReceivers start with 乙, so the view and the data
        // shift together.
        assertEquals("乙", field(0, R.id.recipient_name));
        assertEquals("乙", fragment.hisReceivers.get(0).getName());
    }

    @Test
    public void pastedTextFillsTheRowAndAnEmptyPasteKeepsIt() {
        // The pasted text is split into name, telephone and address for row 1 only; row 0 keeps 甲.
        paste(1, "收件人：张三 电话：13800138000 浙江省杭州市西湖区文三路1号");
        assertEquals("张三", field(1, R.id.recipient_name));
        assertEquals("13800138000", field(1, R.id.recipient_telephone));
        assertEquals("浙江省杭州市西湖区文三路1号", field(1, R.id.recipient_address));
        assertEquals("甲", field(0, R.id.recipient_name));

        // A blank paste changes nothing, neither the fields nor hisReceivers.
        paste(1, "  ");
        assertEquals("张三", field(1, R.id.recipient_name));
        assertEquals("13800138000", fragment.hisReceivers.get(1).getTelephone());
    }

    @Test
    public void contactFromBookActivityFillsTheRowThatAsked() {
        // The contacts button starts BookActivity for a result while online.
        click(1, R.id.recipient_contacts);
        IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BookActivity.class.getName(), asked.intent.getComponent().getClassName());

        HisReceiver contact = new HisReceiver();
        contact.setName("王五");
        contact.setTelephone("13700000000");
        contact.setAddr("解放路2号");
        // The contact comes back as fastjson JSON under the extra "receiver" and must fill row 1,
        // the row that asked, not row 0.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putExtra("receiver", JSON.toJSONString(contact)));
        idle();
        assertEquals("王五", field(1, R.id.recipient_name));
        assertEquals("解放路2号", field(1, R.id.recipient_address));
        assertEquals("甲", field(0, R.id.recipient_name));

        // 没有网络时看保存下来的收件人
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Clearing earlier starts makes the next check see only the activity started by this
        // click, which offline is BookContectActivity.
        shadowOf(activity).clearNextStartedActivities();
        click(0, R.id.recipient_contacts);
        assertEquals(BookContectActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scrollingTheRowsClearsFocus() throws Exception {
        View name = row(1).findViewById(R.id.recipient_telephone);
        name.requestFocus();
        // The shadow must also report this view as the activity's focus.
        shadowOf(activity).setCurrentFocus(name);
        assertTrue(name.isFocused());
        // 列表滚动时 AbsListView 这样通知它的 OnScrollListener（DeliverGoodsFragmentScrollListener）
        Method report = AbsListView.class.getDeclaredMethod("reportScrollStateChange", int.class);
        report.setAccessible(true);
        report.invoke(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        assertFalse(name.isFocused());
    }

    @Test
    public void scanAsksForTheCameraThenTheScannerWhoseTextFillsTheRow() {
        String[] camera = {Manifest.permission.CAMERA};
        // With the camera permission denied, pressing scan first shows up as a permission request
        // started for a result.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(camera);
        click(0, R.id.recipient_scan);
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertArrayEquals(camera, request.intent.getStringArrayExtra(PERMISSION_NAMES));
        // 系统的权限框答"拒绝"：经 Activity 交给 fragment.onRequestPermissionsResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PERMISSION_NAMES, camera)
                .putExtra(PERMISSION_RESULTS, new int[]{PackageManager.PERMISSION_DENIED}));
        // A denied result gives the deliver_camera_refused toast and starts no scanner.
        assertEquals(activity.getString(R.string.deliver_camera_refused), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Once granted, scan goes straight to the zxing SCAN intent.
        click(1, R.id.recipient_scan);
        IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());
        // SCAN_RESULT is split on commas into name, telephone and address for row 1.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "赵六,13600000000,湖滨路3号"));
        idle();
        assertEquals("赵六", field(1, R.id.recipient_name));
        assertEquals("13600000000", field(1, R.id.recipient_telephone));
        assertEquals("湖滨路3号", field(1, R.id.recipient_address));
    }

    private void paste(int position, String text) {
        click(position, R.id.recipient_paste);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.fast_insert_text)).setText(text);
        dialog.findViewById(R.id.fast_insert_sure).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    private void click(int position, int button) {
        row(position).findViewById(button).performClick();
        idle();
    }

    private String field(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private View row(int position) {
        // Subtracting the first visible position turns a list position into the index of the
        // laid-out child.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static void idle() {
        // Runs the main looper's queued tasks so clicks and results take effect before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
