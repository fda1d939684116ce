/*
 * Gesture listener bound to one ContactListView. On a fling it shows the view's mScroller when one
 * is set, then returns the default onFling result, so the fling is not reported as consumed here.
 */
package com.belmezo.logistics.view.books.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

// Shows the list's scroller while the user flings through it
public class ContactListViewFlingListener extends GestureDetector.SimpleOnGestureListener {
	public ContactListViewFlingListener (com.belmezo.logistics.view.books.widget.ContactListView contactListView){
		super();
		this.contactListView = contactListView;
	}
	@Override
	public boolean onFling (MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (contactListView.mScroller != null) {
			contactListView.mScroller.show();
		}
		return super.onFling(e1, e2, velocityX, velocityY);
	}
	public final com.belmezo.logistics.view.books.widget.ContactListView contactListView;
}
