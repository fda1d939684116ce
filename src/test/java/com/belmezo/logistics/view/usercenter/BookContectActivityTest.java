/*
 * Checks that BookContectActivity lists the receivers kept for the signed-in user, sorted by name.
 * With user 7 saved and nothing kept, it opens and checks that the empty view shows. With five
 * receivers kept under 7list, it opens again and checks both the laid-out rows and the full
 * adapter order.
 */
package com.belmezo.logistics.view.usercenter;

import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belmezo.logistics.R;
import com.belmezo.logistics.bean.HisReceiver;
import com.belmezo.logistics.bean.User;
import com.belmezo.logistics.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BookContectActivityTest {

    @Test
    public void keptReceiversShownSortedByName() {
        Application app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setUser_id(7);
        PreferenceUtils.setSettingObject(app, "user", user);

        BookContectActivity nothing = Robolectric.buildActivity(BookContectActivity.class).setup().get();
        // With nothing kept, the empty view is visible.
        assertEquals(View.VISIBLE, nothing.findViewById(R.id.book_contect_empty).getVisibility());

        List<HisReceiver> kept = new ArrayList<>();
        for (String name : new String[]{"王五", null, "Bob", "张三", "alice"}) {
            HisReceiver r = new HisReceiver();
            r.setName(name);
            kept.add(r);
        }
        PreferenceUtils.setSettingList(app, "7list", kept);
        BookContectActivity book = Robolectric.buildActivity(BookContectActivity.class).setup().get();
        ListView list = book.findViewById(R.id.book_contect_list);
        List<String> shown = new ArrayList<>();
        // Only four children are laid out while the adapter holds five, so the visible names stop
        // before 王五; the null name shows as empty text.
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.contact_name)).getText().toString());
        }
        // The order matches String.compareTo: "Bob" comes before "alice" since 'B' is 66 and 'a'
        // is 97, and 张 (U+5F20) comes before 王 (U+738B).
        assertEquals(Arrays.asList("", "Bob", "alice", "张三"), shown);
        // A receiver kept without a name comes first, whatever its place in the kept list.
        List<String> sorted = new ArrayList<>();
        // getCount covers every adapter item, including those not laid out.
        for (int i = 0; i < list.getCount(); i++) {
            sorted.add(((HisReceiver) list.getItemAtPosition(i)).getName());
        }
        assertEquals(Arrays.asList(null, "Bob", "alice", "张三", "王五"), sorted);
        assertEquals(View.GONE, book.findViewById(R.id.book_contect_empty).getVisibility());
    }
}
