/*
 * Scroll listener for DeliverGoodsFragment that clears focus whenever the list's scroll state
 * changes. Each onScrollStateChanged call removes focus from whatever view the activity currently
 * has focused. onScroll does nothing itself beyond handing off to $change when that is set.
 */
package com.belmezo.logistics.view.deliver;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;

import com.android.tools.fd.runtime.IncrementalChange;

public class DeliverGoodsFragmentScrollListener implements AbsListView.OnScrollListener {
    /**
     * IncrementalChange 变量
     */
    public static transient volatile IncrementalChange $change;
    /**
     * 传入变量
     */
    public final DeliverGoodsFragment fragment;
    /**
     * Source of getCurrentFocus. It must be non-null, since onScrollStateChanged calls it without
     * a check.
     */
    public final Activity activity;

    /**
     * 构造函数
     *
     * @param fragment
     * @param activity
     */
    public DeliverGoodsFragmentScrollListener(DeliverGoodsFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
        if (null != $change) {
            $change._access$dispatch("init$body.(Lcom/belmezo/logistics/view/deliver/DeliverGoodsFragmentScrollListener;Lcom/belmezo/logistics/view/deliver/DeliverGoodsFragment;Landroid/app/Activity;)V", new Object[]{this, fragment, activity});
        }
    }

    @Override
    public
    /**
     *  执行
     */
    void onScrollStateChanged(AbsListView view, int scrollState) {
        if (null != $change) {
            $change._access$dispatch("onScrollStateChanged.(Landroid/widget/AbsListView;I)V", new Object[]{this, view, new Integer(scrollState)});
            return;
        } else {
            // Runs on every state change, idle included. getCurrentFocus returns null when nothing
            // has focus, and the next check skips that case.
            View v = this.activity.getCurrentFocus();
            if (v != null) {
                v.clearFocus();
            }
        }
    }

    @Override
    public
    /**
     *  执行
     */

    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (null != $change) {
            $change._access$dispatch("onScroll.(Landroid/widget/AbsListView;III)V", new Object[]{this, view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)});
            return;
        }
    }
}
