package com.viewpagerindicator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;

import com.belmezo.logistics.R;
import com.belmezo.logistics.view.apguide.AppGuide_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The guide's underline indicator, as AppGuide_Activity sets it up (three pages, fades on). */
@RunWith(RobolectricTestRunner.class)
public class UnderlinePageIndicatorTest {

    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    private AppGuide_Activity guide;
    private ViewPager pager;
    private UnderlinePageIndicator indicator;

    @Before
    public void openGuide() {
        guide = Robolectric.buildActivity(AppGuide_Activity.class).setup().get();
        pager = guide.findViewById(R.id.guide_pager);
        indicator = guide.findViewById(R.id.guide_indicator);
        looper.idle();
    }

    /** Draws the indicator onto a bitmap and returns the rectangles it drew, each with its paint's alpha. */
    private static List<float[]> draw(UnderlinePageIndicator view) {
        final List<float[]> rects = new ArrayList<float[]>();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap) {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                rects.add(new float[]{left, top, right, bottom, paint.getAlpha(), paint.getColor() | 0xFF000000});
                super.drawRect(left, top, right, bottom, paint);
            }
        });
        return rects;
    }

    @Test
    public void underlineSitsUnderCurrentPageAndFollowsScrolling() {
        float third = indicator.getWidth() / 3f;
        assertTrue(third > 0);
        float[] rect = draw(indicator).get(0);
        assertEquals(0, rect[0], 0.01);
        assertEquals(third, rect[2], 0.01);
        assertEquals(indicator.getHeight(), rect[3], 0.01);
        assertEquals(guide.getResources().getColor(R.color.start_primary), (int) rect[5]);

        pager.setCurrentItem(1, false);
        assertEquals(third, draw(indicator).get(0)[0], 0.01);

        // Dragged towards page 3 by a quarter of the pager: the underline is a quarter of the way along.
        assertTrue(pager.beginFakeDrag());
        pager.fakeDragBy(-pager.getWidth() / 4f);
        assertEquals(third * 1.25f, draw(indicator).get(0)[0], 1);
    }

    @Test
    public void fadesInStepsAfterPagesSettleAndReturnsWhileScrolling() {
        Paint paint = UnderlinePageIndicator.getPaint(indicator);
        assertEquals(255, paint.getAlpha());
        int step = UnderlinePageIndicator.getFadeBy(indicator);
        assertTrue(step > 0);

        looper.idleFor(Duration.ofMillis(300));
        List<Integer> alphas = new ArrayList<Integer>();
        alphas.add(paint.getAlpha());
        for (int i = 0; i < 20 && paint.getAlpha() > 0; i++) {
            shadowOf(indicator).clearWasInvalidated();
            looper.idleFor(Duration.ofMillis(30));
            assertTrue(shadowOf(indicator).wasInvalidated());
            alphas.add(paint.getAlpha());
        }
        assertEquals(255 - step, (int) alphas.get(0));
        for (int i = 1; i < alphas.size(); i++) {
            assertEquals(Math.max(0, alphas.get(i - 1) - step), (int) alphas.get(i));
        }
        assertEquals(0, (int) alphas.get(alphas.size() - 1));
        assertEquals(0, (int) draw(indicator).get(0)[4]);

        // Dragging shows it fully and holds the fade off; once the pages settle it fades again.
        assertTrue(pager.beginFakeDrag());
        pager.fakeDragBy(-20);
        assertEquals(255, paint.getAlpha());
        looper.idleFor(Duration.ofMillis(600));
        assertEquals(255, paint.getAlpha());
        pager.fakeDragBy(20);
        pager.endFakeDrag();
        looper.idleFor(Duration.ofSeconds(2));
        assertEquals(0, paint.getAlpha());

        // A page change without scrolling shows it on its new page, then fades it again.
        pager.setCurrentItem(2, false);
        float[] rect = draw(indicator).get(0);
        assertEquals(indicator.getWidth() * 2 / 3f, rect[0], 0.01);
        assertEquals(255, (int) rect[4]);
        looper.idleFor(Duration.ofSeconds(2));
        assertEquals(0, paint.getAlpha());
    }

    @Test
    public void pageSurvivesRecreationThroughParcel() {
        pager.setCurrentItem(2, false);
        Parcelable saved = indicator.onSaveInstanceState();
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(saved, 0);
        parcel.setDataPosition(0);
        Parcelable restored = parcel.readParcelable(getClass().getClassLoader());
        parcel.recycle();

        UnderlinePageIndicator fresh = Robolectric.buildActivity(AppGuide_Activity.class).setup().get()
                .findViewById(R.id.guide_indicator);
        looper.idle();
        assertEquals(0, draw(fresh).get(0)[0], 0.01);
        fresh.onRestoreInstanceState(restored);
        assertEquals(fresh.getWidth() * 2 / 3f, draw(fresh).get(0)[0], 0.01);
    }
}
