/*
 * Thin bar at the right edge of a ListView whose length follows the visible share of rows and
 * whose position follows the first visible row. show() records the time and invalidates the list.
 * Each draw() then paints the bar fully for one second and fades it over the next 300 ms. It
 * schedules its own next redraw until the time runs out and it hides itself.
 */
package com.belmezo.logistics.view.books.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.widget.ListView;

/**
 * 列表右侧的细滚动条：show() 后显示一会儿，然后淡出。
 */
public class ContactScroller {
    private static final long SHOW_TIME = 1000;
    private static final long FADE_TIME = 300;

    private final ListView mListView;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mWidth;
    private final float mMinLength;
    /** show() 的时刻；-1 表示不显示。 */
    private long mShownAt = -1;

    public ContactScroller(ListView listView) {
        mListView = listView;
        float density = listView.getResources().getDisplayMetrics().density;
        mWidth = 4 * density;
        mMinLength = 24 * density;
        mPaint.setColor(Color.GRAY);
    }

    public void show() {
        mShownAt = SystemClock.uptimeMillis();
        mListView.invalidate();
    }

    public boolean isShowing() {
        return mShownAt >= 0;
    }

    /** 由列表的 draw() 调用。 */
    public void draw(Canvas canvas) {
        if (mShownAt < 0) {
            return;
        }
        long elapsed = SystemClock.uptimeMillis() - mShownAt;
        if (elapsed >= SHOW_TIME + FADE_TIME) {
            mShownAt = -1;
            return;
        }
        int count = mListView.getCount();
        int visible = mListView.getChildCount();
        int height = mListView.getHeight();
        if (count > 0 && visible > 0 && visible < count && height > 0) {
            // An elapsed time of 1150 ms gives alpha 1 - 150/300 = 0.5, which is a paint alpha of
            // 80.
            float alpha = elapsed <= SHOW_TIME ? 1f : 1f - (elapsed - SHOW_TIME) / (float) FADE_TIME;
            float length = Math.max(mMinLength, height * visible / (float) count);
            int first = mListView.getFirstVisiblePosition();
            // With height 1000, 10 of 100 rows visible and first row 45, the length is 100 px
            // (when that is above the 24 dp minimum). The top is then 900 * 45 / 90 = 450.
            float top = (height - length) * Math.min(1f, first / (float) (count - visible));
            float right = mListView.getWidth();
            mPaint.setAlpha((int) (160 * alpha));
            canvas.drawRect(right - mWidth, top, right, top + length, mPaint);
        }
        // 到时间淡出，淡出中每帧重画
        mListView.postInvalidateDelayed(elapsed < SHOW_TIME ? SHOW_TIME - elapsed : 16);
    }
}
