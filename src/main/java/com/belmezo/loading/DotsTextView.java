package com.belmezo.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView followed by three dots that bounce one after another while the view is shown
 * ("加载中..."). The dots start on attach (if visible) and stop on detach; start() and stop() do it
 * by hand.
 */
public class DotsTextView extends TextView {

    /** One bounce cycle of a dot, in ms; the dot jumps in the first half and rests in the second. */
    private static final long PERIOD = 1200L;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator[] dots = new ValueAnimator[3];
    private float dotRadius;
    private float dotGap;

    public DotsTextView(Context context) {
        super(context);
        init();
    }

    public DotsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float size = getTextSize();
        dotRadius = size / 10f;
        dotGap = size / 3f;
        // Room for the dots right of the text.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + (int) (dotGap * 4), getPaddingBottom());

        DotsTextViewBounceEvaluator bounce = new DotsTextViewBounceEvaluator(this);
        ValueAnimator.AnimatorUpdateListener[] redraw = {
                new DotsTextViewLeftDotListener(this), new DotsTextViewMiddleDotListener(this), new DotsTextViewRightDotListener(this)};
        for (int i = 0; i < dots.length; i++) {
            ValueAnimator dot = ValueAnimator.ofFloat(0f, size / 3f);
            dot.setEvaluator(bounce);
            dot.setDuration(PERIOD);
            dot.setRepeatCount(ValueAnimator.INFINITE);
            // Staggered, so the dots jump one after another.
            dot.setStartDelay(i * PERIOD / 6);
            dot.addUpdateListener(redraw[i]);
            dots[i] = dot;
        }
    }

    /** Starts bouncing the dots (does nothing while they already bounce). */
    public void start() {
        for (ValueAnimator dot : dots) {
            if (!dot.isStarted()) {
                dot.start();
            }
        }
    }

    /** Stops the dots; they rest on the baseline. */
    public void stop() {
        for (ValueAnimator dot : dots) {
            dot.cancel();
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Layout layout = getLayout();
        if (layout == null) {
            return;
        }
        dotPaint.setColor(getCurrentTextColor());
        // The dots follow the end of the first line, resting on its baseline.
        float x = getCompoundPaddingLeft() + layout.getLineRight(0) + dotGap;
        float y = getBaseline() - dotRadius;
        for (ValueAnimator dot : dots) {
            float jump = dot.isRunning() ? ((Number) dot.getAnimatedValue()).floatValue() : 0f;
            canvas.drawCircle(x, y - jump, dotRadius, dotPaint);
            x += dotGap;
        }
    }
}
