/*
 * Forwards a ContactListView scroll-to-bottom event to BookActivity so it loads the next page:
 * scrollBottom logs the event and hands loadPage the page number the activity reports. Each entry
 * point first reads the static $change. When $change is non-null, the call goes to its
 * _access$dispatch with a signature string and the arguments, and scrollBottom then skips its own
 * body. access$super and the super$ helpers let that dispatcher reach the Object methods of an
 * instance, and rethrow$ carries any exception out unchanged.
 */
package com.belmezo.logistics.view.books;

import android.util.Log;
import android.widget.AbsListView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.belmezo.logistics.view.books.widget.ContactListView;

public class BookActivityScrollBottomListener implements ContactListView.OnScrollBottomListener {
    /**
     * Static and volatile, so one value covers all instances, and a change made on one thread is
     * seen by the next call on another. Being transient keeps it out of serialized state.
     */
    public static transient volatile IncrementalChange $change;
    public final BookActivity bookActivity;

    public BookActivityScrollBottomListener(BookActivity bookActivity) {
        IncrementalChange change = $change;
        // bookActivity is set before any patch runs, so a patched constructor body already has the
        // activity.
        this.bookActivity = bookActivity;
        // This local copy is what the init$args dispatch may replace. The field above keeps the
        // argument as it was passed in either case.
        BookActivity activity = bookActivity;
        if (change != null) {
            // A hot-swapped patch may rewrite the constructor arguments before the body runs
            Object[] args = new Object[2];
            // Slot 0 holds the array itself, followed by the constructor arguments in order.
            args[0] = args;
            args[1] = bookActivity;
            change._access$dispatch("init$args.([Ljava/lang/Object;Lcom/belmezo/logistics/view/books/BookActivity;)Ljava/lang/Object;",
                    args);
            activity = (BookActivity) args[1];
        }
        // Reuses the same local read of $change, so both dispatches see one value even if the
        // static field changes in between.
        if (change != null) {
            change._access$dispatch("init$body.(Lcom/belmezo/logistics/view/books/BookActivityScrollBottomListener;Lcom/belmezo/logistics/view/books/BookActivity;)V",
                    new Object[]{this, activity});
        }
    }

    public void scrollBottom(AbsListView bottom_listView) {
        // One read into a local, so the null check and the dispatch use the same object.
        IncrementalChange change = $change;
        if (change != null) {
            change._access$dispatch("scrollBottom.(Landroid/widget/AbsListView;)V", new Object[]{this, bottom_listView});
            return;
        }
        Log.e("qzj", ">>>>>>>>>>>>>>>scroll bottom>>>>>>>>>>>>>>>>>>>");
        // The activity's getNextPage value is read first and then passed to loadPage.
        BookActivity.loadPage(bookActivity, BookActivity.getNextPage(bookActivity));
        }

    public static Object access$super(BookActivityScrollBottomListener o, String s, Object... os) {
        try {
            Object result;
            // Matches only on s.hashCode(). Each case calls one super$ wrapper, unboxing wait
            // arguments from Number and boxing int and boolean results, and void calls yield null.
            switch (s.hashCode()) {
                case -2128160755:
                    result = o.super$toString();
                    break;
                case -1600833221:
                    o.super$wait(((Number) os[0]).longValue(), ((Number) os[1]).intValue());
                    result = null;
                    break;
                case -1554832987:
                    o.super$finalize();
                    result = null;
                    break;
                case -1166127280:
                    o.super$notify();
                    result = null;
                    break;
                case -1021472056:
                    o.super$wait(((Number) os[0]).longValue());
                    result = null;
                    break;
                case -712101345:
                    o.super$notifyAll();
                    result = null;
                    break;
                case 201261558:
                    result = o.super$getClass();
                    break;
                case 244142972:
                    o.super$wait();
                    result = null;
                    break;
                case 1403628309: {
                    int hashCode = o.super$hashCode();
                    result = new Integer(hashCode);
                    break;
                }
                case 1814730534: {
                    boolean equals = o.super$equals(os[0]);
                    result = new Boolean(equals);
                    break;
                }
                case 2025021518:
                    result = o.super$clone();
                    break;
                default:
                    // An unmatched hash throws InstantReloadException naming the string, its hash
                    // and this class's internal path.
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            s, Integer.valueOf(s.hashCode()), "com/belmezo/logistics/view/books/BookActivityScrollBottomListener"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // rethrow$ never returns. Its RuntimeException return type only lets this line be
            // written as a throw, so checked exceptions such as InterruptedException leave
            // unwrapped.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The cast to the inferred type parameter is unchecked, so the original Throwable is thrown as
     * is, without declaring or wrapping it.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each super$ method calls Object's implementation, giving access$super a plain private call
     * for it.
     */
    private String super$toString() {
        return super.toString();
    }

    private void super$wait(long p0, int p1) throws InterruptedException {
        super.wait(p0, p1);
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private void super$notify() {
        super.notify();
    }

    private void super$wait(long p0) throws InterruptedException {
        super.wait(p0);
    }

    private void super$notifyAll() {
        super.notifyAll();
    }

    private Class super$getClass() {
        return super.getClass();
    }

    private void super$wait() throws InterruptedException {
        super.wait();
    }

    private int super$hashCode() {
        return super.hashCode();
    }

    private boolean super$equals(Object p0) {
        return super.equals(p0);
    }

    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
