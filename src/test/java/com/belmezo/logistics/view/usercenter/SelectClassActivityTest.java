/*
 * Follows a bill choice from SelectClassActivity into the delivery screen. It saves one sender
 * under senders and opens the chooser. It checks there are 14 entries and clicks the one at
 * position 4, which should start MainActivity carrying YTBill. It then builds MainActivity from
 * that same intent and checks the delivery fragment, the sender text and the single starting row.
 */
package com.belmezo.logistics.view.usercenter;

import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.belmezo.logistics.R;
import com.belmezo.logistics.bean.AddrMoare;
import com.belmezo.logistics.templete.YTBill;
import com.belmezo.logistics.utils.PreferenceUtils;
import com.belmezo.logistics.view.MainActivity;
import com.belmezo.logistics.view.deliver.DeliverGoodsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectClassActivityTest {

    @Test
    public void choosingABillOpensTheDeliveryScreenWithTheSenderAndOneRow() {
        AddrMoare sender = new AddrMoare();
        sender.setName("李四");
        sender.setTelephone("13900000000");
        sender.setAddr("文三路1号");
        PreferenceUtils.setSettingList(RuntimeEnvironment.getApplication(), "senders", Collections.singletonList(sender));
        SelectClassActivity select = Robolectric.buildActivity(SelectClassActivity.class).setup().get();
        // Idle so the list adapter is filled and laid out.
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = (ListView) select.findViewById(R.id.select_class_list);
        assertEquals(14, list.getAdapter().getCount());
        // Index 4 is used as both the adapter position and the child index, which holds only while
        // the list is at the top.
        int yt = 4;
        assertEquals("圆通速递", ((TextView) list.getChildAt(yt)).getText().toString());
        // performItemClick calls the list's item click listener with this view, position and id.
        list.performItemClick(list.getChildAt(yt), yt, list.getItemIdAtPosition(yt));

        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(YTBill.class.getName(), next.getStringExtra(MainActivity.EXTRA_BILL));

        // Building MainActivity from the captured intent passes its EXTRA_BILL through unchanged.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getFragmentManager().findFragmentById(R.id.main_container) instanceof DeliverGoodsFragment);
        assertEquals(YTBill.class.getName(), main.getBillClass());
        String senderText = ((TextView) main.findViewById(R.id.deliver_sender)).getText().toString();
        // The sender line is built from the sender saved in setup.
        assertTrue(senderText, senderText.contains("李四") && senderText.contains("文三路1号"));
        // A fresh delivery screen starts with exactly one row.
        assertEquals(1, ((ExpandableListView) main.findViewById(R.id.deliver_list)).getChildCount());
    }
}
