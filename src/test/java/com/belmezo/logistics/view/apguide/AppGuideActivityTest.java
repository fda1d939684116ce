/*
 * Follows a first run from start to finish. BootActivity, after its splash, starts
 * AppGuide_Activity, whose three-page pager shows a start button only on the last page. Clicking
 * that button starts LoginActivity and finishes the guide. A second BootActivity in the same test
 * then goes straight to LoginActivity, so the guide's "seen" state must have been stored by the
 * first pass.
 */
package com.belmezo.logistics.view.apguide;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.belmezo.logistics.R;
import com.belmezo.logistics.view.usercenter.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppGuideActivityTest {

    @Test
    public void firstRunGuideLeadsToLoginAndIsNotShownAgain() {
        BootActivity boot = Robolectric.buildActivity(BootActivity.class).setup().get();
        // Moves the main looper clock 3 s ahead so that the splash's delayed start runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent toGuide = shadowOf(boot).getNextStartedActivity();
        assertEquals(AppGuide_Activity.class.getName(), toGuide.getComponent().getClassName());

        // Built from the intent BootActivity started, so the guide receives whatever that intent
        // carries.
        AppGuide_Activity guide = Robolectric.buildActivity(AppGuide_Activity.class, toGuide).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumps to the last page (index 2) without smooth scrolling, then idles so the pages get
        // laid out.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();

        // Only the last page offers the way on.
        String lastText = guide.getString(R.string.guide_page3_text);
        View start = null;
        // Pager children are not kept in page order, so the last page is recognised by its text
        // rather than by its index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            boolean last = lastText.equals(((TextView) page.findViewById(R.id.guide_page_text)).getText().toString());
            View button = page.findViewById(R.id.guide_start);
            // The button must be visible on the last page and not visible on the others.
            assertEquals(last, button.getVisibility() == View.VISIBLE);
            if (last) {
                start = button;
            }
        }
        assertNotNull(start);
        start.performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // The next start goes past the guide.
        BootActivity again = Robolectric.buildActivity(BootActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // This time BootActivity skips the guide and opens login.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
