package com.belmezo.empty;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belmezo.loading.DotsTextView;
import com.belmezo.logistics.R;

/**
 * Covers a list while it loads or when there is nothing to show: setEmptyType(2) loading with
 * bouncing dots, 3 no data, 4 load failed, 5 network error; dismiss() hides the loading state.
 */
public class EmptyLayout extends FrameLayout {

    public static final int TYPE_LOADING = 2;
    public static final int TYPE_NO_DATA = 3;
    public static final int TYPE_ERROR = 4;
    public static final int TYPE_NETWORK_ERROR = 5;

    private static final int TEXT_COLOR = 0xFF666666;

    private DotsTextView loadingView;
    private TextView messageView;

    public EmptyLayout(Context context) {
        super(context);
        init(context);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.WHITE);
        // Touches stop here instead of reaching the hidden content below.
        setClickable(true);

        loadingView = new DotsTextView(context);
        loadingView.setText(R.string.empty_loading);
        loadingView.setTextColor(TEXT_COLOR);
        loadingView.setVisibility(GONE);
        addView(loadingView, centered());

        messageView = new TextView(context);
        messageView.setTextColor(TEXT_COLOR);
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(GONE);
        addView(messageView, centered());
    }

    private static LayoutParams centered() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /** Shows the layout in the given state (2 loading, 3 no data, 4 error, 5 network error); another value hides it. */
    public void setEmptyType(int type) {
        int text;
        switch (type) {
            case TYPE_LOADING:
                messageView.setVisibility(GONE);
                loadingView.setVisibility(VISIBLE);
                loadingView.start();
                setVisibility(VISIBLE);
                return;
            case TYPE_NO_DATA:
                text = R.string.empty_no_data;
                break;
            case TYPE_ERROR:
                text = R.string.empty_error;
                break;
            case TYPE_NETWORK_ERROR:
                text = R.string.empty_network_error;
                break;
            default:
                messageView.setVisibility(GONE);
                dismiss();
                return;
        }
        loadingView.stop();
        loadingView.setVisibility(GONE);
        messageView.setText(text);
        messageView.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    /** Hides the loading state; a no-data or error state set since stays shown. */
    public void dismiss() {
        loadingView.stop();
        loadingView.setVisibility(GONE);
        if (messageView.getVisibility() != VISIBLE) {
            setVisibility(GONE);
        }
    }
}
