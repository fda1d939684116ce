/*
 * Tests BookActivity, which shows the receivers of the user stored under "user" before each test,
 * loaded from the server one page at a time. upload() posts receivers straight to the server. The
 * first test pages through them with a touch drag and row selection, and the second narrows the
 * list by search and returns the one row that is checked. The third points the app at a socket
 * that never answers, to watch the loading dots bounce and then stop on a network error. kept()
 * reads the page the activity stores in preferences under the user id, and message() reads the
 * EmptyLayout's text.
 */
package com.belmezo.logistics.view.books;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belmezo.empty.EmptyLayout;
import com.belmezo.loading.DotsTextView;
import com.belmezo.logistics.R;
import com.belmezo.logistics.StubServerRule;
import com.belmezo.logistics.bean.HisReceiver;
import com.belmezo.logistics.bean.User;
import com.belmezo.logistics.utils.GeneralConfiguration;
import com.belmezo.logistics.utils.PreferenceUtils;
import com.belmezo.logistics.view.books.widget.ContactListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookActivityTest {
    /**
     * The user id stored before each test; it is also sent with uploads and forms the preference
     * key "7list".
     */
    private static final int USER_ID = 7;

    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        User user = new User();
        user.setUser_id(USER_ID);
        PreferenceUtils.setSettingObject(app, "user", user);
    }

    @Test
    public void pagesLoadInOrderUntilTheLast() throws Exception {
        // No history yet: the back end says so and the "no data" state stays.
        BookActivity none = Robolectric.buildActivity(BookActivity.class).setup().get();
        // Polls until the empty layout shows the "no data" text.
        StubServerRule.waitFor(() -> message(none).equals(app.getString(R.string.empty_no_data)));

        // 12 receivers: with 10 rows a page, as the count below shows, this gives one full page
        // and a second page of 2.
        upload(12);
        // Cleared so that only the page requests of the next activity are counted below.
        ShadowLog.clear();
        // Only created at first, so the loading state can be checked before the rest of the
        // lifecycle runs.
        ActivityController<BookActivity> controller = Robolectric.buildActivity(BookActivity.class).create();
        BookActivity book = controller.get();
        EmptyLayout empty = book.findViewById(R.id.book_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.VISIBLE, empty.getChildAt(0).getVisibility()); // the loading dots
        controller.start().resume().visible();
        ContactListView list = book.findViewById(R.id.book_list);
        StubServerRule.waitFor(() -> list.getCount() == 10);
        assertEquals(View.GONE, empty.getVisibility());
        // Rows come newest first: uploads 01..12 make page 1 hold 12 down to 03, so index 0 is
        // 收件人12 and index 9 is 收件人03.
        assertEquals(Arrays.asList("收件人12", "收件人03"), kept(0, 9));

        long t = SystemClock.uptimeMillis();
        // A quick upward drag at x = 100 from y 250 to 40: DOWN, two MOVEs and UP, 10 ms apart.
        // The list's mScroller is expected to show afterwards.
        int[] ys = {250, 200, 120, 40};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action, 100, ys[i], 0));
        }
        assertTrue(list.mScroller.isShowing());

        // Selecting the last row reaches the bottom and loads page 2; the stored page is then page
        // 2, which holds 收件人02 and 收件人01.
        list.setSelection(9);
        StubServerRule.waitFor(() -> list.getCount() == 12);
        assertEquals(Arrays.asList("收件人02", "收件人01"), kept(0, 1));
        // The last page is in: reaching the bottom again asks for nothing more.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.setSelection(11);
        shadowOf(Looper.getMainLooper()).idle();
        // Each request is logged under "JsonOkHttpUtils" as JSON with a page field; only pages 1
        // and 2 may have been requested.
        List<Integer> pages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JsonOkHttpUtils")) {
            pages.add(JSON.parseObject(item.msg).getInteger("page"));
        }
        assertEquals(Arrays.asList(1, 2), pages);
        assertEquals(12, list.getCount());
    }

    @Test
    public void searchNarrowsAndOneChoiceIsReturned() throws Exception {
        upload(10); // one page: a narrowed list reaching its bottom loads nothing more
        BookActivity book = Robolectric.buildActivity(BookActivity.class).setup().get();
        ContactListView list = book.findViewById(R.id.book_list);
        StubServerRule.waitFor(() -> list.getCount() == 10);

        // Confirming with no row checked shows a toast, and the activity stays open.
        book.findViewById(R.id.book_confirm).performClick();
        assertEquals(app.getString(R.string.book_choose_one), ShadowToast.getTextOfLatestToast());
        assertFalse(book.isFinishing());

        EditText search = book.findViewById(R.id.book_search);
        // Search also matches the telephone: "13800000003" fits only receiver 03, so 1 row
        // remains.
        search.setText("13800000003");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getCount());
        // "收件人0" fits 01 to 09 but not 10, so 9 rows remain.
        search.setText("收件人0");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, list.getCount()); // 收件人09 .. 01
        // Clicking two rows leaves only the second checked, since the choice is single.
        list.performItemClick(list.getChildAt(0), 0, 0);
        list.performItemClick(list.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, checkedRows(list));
        assertTrue(((RadioButton) list.getChildAt(1).findViewById(R.id.contact_check)).isChecked());

        // Clearing the search brings back all 10 rows and keeps the choice.
        search.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, list.getCount());
        assertEquals(1, checkedRows(list));

        book.findViewById(R.id.book_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(book).getResultCode());
        HisReceiver chosen = JSON.parseObject(shadowOf(book).getResultIntent().getStringExtra("receiver"), HisReceiver.class);
        // In the narrowed list, index 0 was 收件人09 and index 1 was 收件人08, so the clicked second row
        // is the one returned.
        assertEquals("收件人08", chosen.getName());
        assertEquals("13800000008", chosen.getTelephone());
        assertTrue(book.isFinishing());
    }

    @Test
    public void loadingDotsBounceThenFailureStays() throws Exception {
        // Frames only as the clock moves, so the endless dots don't run to their end at once.
        ShadowChoreographer.setPaused(true);
        // A server that takes the request and never answers, then goes away.
        ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        // Points the app's server URL at the silent socket, so BookActivity's request waits for a
        // reply that never comes.
        GeneralConfiguration.SERVER_URL = "http://127.0.0.1:" + silent.getLocalPort() + "/";
        BookActivity book = Robolectric.buildActivity(BookActivity.class).setup().get();
        EmptyLayout empty = book.findViewById(R.id.book_empty);
        DotsTextView loading = (DotsTextView) empty.getChildAt(0);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());

        // 30 frames of 16 ms each, 480 ms of animation in total.
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // The dot animators are held in a private field, so they are read by reflection.
        Field field = DotsTextView.class.getDeclaredField("dots");
        field.setAccessible(true);
        ValueAnimator[] dots = (ValueAnimator[]) field.get(loading);
        // Each dot's expected height is max(0, sin(2π · fraction)) × textSize / 3: at fraction
        // 0.25 it is at top, and at 0.75 it rests at 0.
        float top = loading.getTextSize() / 3f;
        float highest = 0;
        for (ValueAnimator dot : dots) {
            assertTrue(dot.isRunning());
            float value = ((Number) dot.getAnimatedValue()).floatValue();
            assertEquals(Math.max(0, Math.sin(2 * Math.PI * dot.getAnimatedFraction())) * top, value, 0.01);
            highest = Math.max(highest, value);
        }
        // At least one dot must be above 0, which shows they bounce rather than all resting.
        assertTrue(highest > 0);

        // Closing the socket makes the pending request fail; the layout must then show the network
        // error, stop every dot and hide the dots view.
        silent.close();
        StubServerRule.waitFor(() -> message(book).equals(app.getString(R.string.empty_network_error)));
        for (ValueAnimator dot : dots) {
            assertFalse(dot.isRunning());
        }
        assertEquals(View.GONE, loading.getVisibility());
    }

    /** The EmptyLayout's message when it shows one, else "". */
    private static String message(BookActivity book) {
        EmptyLayout empty = book.findViewById(R.id.book_empty);
        TextView text = (TextView) empty.getChildAt(1);
        // isShown also requires every ancestor to be visible, so text from a hidden layout counts
        // as "".
        return empty.isShown() && text.isShown() ? text.getText().toString() : "";
    }

    /** Names at two positions of the page kept under "<user_id>list". */
    private List<String> kept(int a, int b) {
        // The stored page is read as a list, and positions a and b must exist in it.
        List<HisReceiver> page = PreferenceUtils.getSettingList(app, USER_ID + "list", HisReceiver.class);
        return Arrays.asList(page.get(a).getName(), page.get(b).getName());
    }

    private static int checkedRows(ContactListView list) {
        int checked = 0;
        // Counts only the rows attached as children, not every item in the adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            checked += ((RadioButton) list.getChildAt(i).findViewById(R.id.contact_check)).isChecked() ? 1 : 0;
        }
        return checked;
    }

    /** Receivers 收件人01..n for the user, posted straight to the back end (DeliverGoodsFragmentPrintTest tests the app's own upload). */
    private static void upload(int n) throws Exception {
        StringBuilder list = new StringBuilder();
        for (int i = 1; i <= n; i++) {
            // For i = 3 this appends {"name":"收件人03","telephone":"13800000003"}.
            list.append(i > 1 ? "," : "")
                    .append(String.format("{\"name\":\"收件人%02d\",\"telephone\":\"138000000%02d\"}", i, i));
        }
        // POSTs {"user_id":7,"hisReceivers":[...]} in UTF-8 to the upload URL and requires a 200
        // reply before the activity is started.
        HttpURLConnection c = (HttpURLConnection) new URL(GeneralConfiguration.uploadReceiverUrl()).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("{\"user_id\":" + USER_ID + ",\"hisReceivers\":[" + list + "]}")
                .getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }
}
