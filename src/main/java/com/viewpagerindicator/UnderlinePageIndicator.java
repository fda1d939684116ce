package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws an underline under the current page of a {@link ViewPager} and follows it while the pages
 * scroll. With fades on, the underline fades out once the pages have settled and comes back
 * while they scroll.
 */
public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {

    static final int FADE_FRAME_MS = 30;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Lowers the alpha step by step ({@link UnderlinePageIndicatorFadeRunnable}). */
    private final Runnable fadeRunnable = new UnderlinePageIndicatorFadeRunnable(this);
    /** Posts {@link #fadeRunnable} if fades are on ({@link UnderlinePageIndicatorStartFade}). */
    private final Runnable startFade = new UnderlinePageIndicatorStartFade(this);

    private boolean fades;
    /** Time in ms from the pages settling to the start of the fade. */
    private static final int FADE_DELAY = 300;
    /** Duration in ms of the fade, done in steps of FADE_FRAME_MS. */
    private static final int FADE_LENGTH = 400;
    private final int fadeBy = 0xFF / (FADE_LENGTH / FADE_FRAME_MS);

    private ViewPager viewPager;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private int currentPage;
    private float positionOffset;

    public UnderlinePageIndicator(Context context) {
        this(context, null);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF33B5E5);
    }

    static boolean getFades(UnderlinePageIndicator o) {
        return o.fades;
    }

    static Paint getPaint(UnderlinePageIndicator o) {
        return o.paint;
    }

    static int getFadeBy(UnderlinePageIndicator o) {
        return o.fadeBy;
    }

    static Runnable getFadeRunnable(UnderlinePageIndicator o) {
        return o.fadeRunnable;
    }

    /** Follows the given pager; this takes the pager's page-change listener. */
    public void setViewPager(ViewPager pager) {
        if (viewPager == pager) {
            return;
        }
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(null);
        }
        viewPager = pager;
        if (pager != null) {
            pager.setOnPageChangeListener(this);
            currentPage = pager.getCurrentItem();
        }
        positionOffset = 0;
        invalidate();
    }

    public void setCurrentItem(int item) {
        if (viewPager != null) {
            viewPager.setCurrentItem(item);
        }
        currentPage = item;
        invalidate();
    }

    public void setFades(boolean fades) {
        if (this.fades == fades) {
            return;
        }
        this.fades = fades;
        if (fades) {
            restartFade();
        } else {
            removeCallbacks(startFade);
            removeCallbacks(fadeRunnable);
            paint.setAlpha(0xFF);
            invalidate();
        }
    }

    public void setSelectedColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) {
            return;
        }
        float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float left = getPaddingLeft() + pageWidth * (currentPage + positionOffset);
        canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        this.positionOffset = positionOffset;
        if (fades && positionOffsetPixels > 0) {
            // Fully visible while the pages move.
            removeCallbacks(startFade);
            removeCallbacks(fadeRunnable);
            paint.setAlpha(0xFF);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            // Changed without scrolling (setCurrentItem without animation).
            currentPage = position;
            positionOffset = 0;
            invalidate();
            restartFade();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            restartFade();
        }
    }

    /** Shows the underline fully and fades it again once the pages have been still for FADE_DELAY. */
    private void restartFade() {
        if (fades) {
            removeCallbacks(startFade);
            removeCallbacks(fadeRunnable);
            paint.setAlpha(0xFF);
            invalidate();
            postDelayed(startFade, FADE_DELAY);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.currentPage = currentPage;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        currentPage = saved.currentPage;
        invalidate();
    }

    /** Keeps the current page across a restart of the screen. */
    public static class SavedState extends BaseSavedState {
        int currentPage;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /** Read back by {@link UnderlinePageIndicatorSavedStateCreator}; the loader is unused (only an int is read). */
        SavedState(Parcel in, ClassLoader loader) {
            super(in);
            currentPage = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPage);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new UnderlinePageIndicatorSavedStateCreator();
    }
}
