/*
 * Scrolling list that asks an OnScrollBottomListener for the next page when its last row comes
 * into view, and that draws a ContactScroller bar over itself after flings. A request goes out
 * once and is then held back by mIsLoading until loadingComplete is called, which the page
 * callback's onAfter does. setIsEnabledLoading(false) stops requests for good once the last page
 * is reached. Touch events also pass through a GestureDetector whose fling listener shows the
 * scroller.
 */
package com.belmezo.logistics.view.books.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 联系人列表：滑到最后一项时通知加载下一页，快速滑动时显示滚动条。
 */
public class ContactListView extends ListView implements AbsListView.OnScrollListener {

    /** 滑到底部时的回调。 */
    public interface OnScrollBottomListener {
        void scrollBottom(AbsListView listView);
    }

    public ContactScroller mScroller;
    private GestureDetector mGestureDetector;
    private OnScrollBottomListener mOnScrollBottomListener;
    private boolean mIsEnabledLoading = true;
    private boolean mIsLoading;

    public ContactListView(Context context) {
        super(context);
        init(context);
    }

    public ContactListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ContactListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mScroller = new ContactScroller(this);
        mGestureDetector = new GestureDetector(context, new ContactListViewFlingListener(this));
        // The view is its own scroll listener, so a later setOnScrollListener call would replace
        // it and page loading would stop.
        setOnScrollListener(this);
    }

    public void setOnScrollBottomListener(OnScrollBottomListener listener) {
        mOnScrollBottomListener = listener;
    }

    /** 是否允许滑到底部时加载；最后一页后关闭。 */
    public void setIsEnabledLoading(boolean enabled) {
        mIsEnabledLoading = enabled;
    }

    /** 一页加载结束，可以再次通知。 */
    public void loadingComplete() {
        mIsLoading = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);
        // The gesture detector only watches the events; the list's own handling still decides the
        // return value.
        return super.onTouchEvent(ev);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The bar is drawn after the list, so it sits on top of the rows.
        mScroller.draw(canvas);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 最后一项已可见，且没有正在加载
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && mIsEnabledLoading && !mIsLoading && mOnScrollBottomListener != null) {
            // This is set before calling out, so further onScroll calls do not ask again while a
            // page loads. For example, with first 15, visible 6 and total 20, the check 21 >= 20
            // holds on every scroll until loadingComplete runs. An empty list never triggers a
            // request.
            mIsLoading = true;
            mOnScrollBottomListener.scrollBottom(this);
        }
    }
}
