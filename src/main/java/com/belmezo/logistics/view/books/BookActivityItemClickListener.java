/*
 * Makes the clicked row the only selected entry of BookActivity's contact list. On a click it
 * takes the filtered list in search mode and the full list otherwise. It sets the radio state to
 * true only at the clicked position and false everywhere else, then gives the list back to the
 * activity's adapter and refreshes it. The listener reads BookActivity's public fields and static
 * accessors directly, so it shares that list state with the activity. $change reroutes the
 * constructor body and clicks to a patch, and access$super exposes the instance's Object methods
 * by name hash.
 */
package com.belmezo.logistics.view.books;

import android.view.View;
import android.widget.AdapterView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.belmezo.logistics.view.books.widget.ContactItemInterface;

import java.util.List;

public class BookActivityItemClickListener implements AdapterView.OnItemClickListener {
    public static transient volatile IncrementalChange $change;
    public final BookActivity bookActivity;

    public BookActivityItemClickListener(BookActivity bookActivity) {
        // The hook is read once, so both checks and the dispatch use the same value.
        IncrementalChange change = $change;
        // bookActivity is assigned before any patch runs, so a patched body can already reach the
        // activity.
        this.bookActivity = bookActivity;
        BookActivity activity = bookActivity;
        if (change != null) {
            // A hot-swapped patch may rewrite the constructor arguments before the body runs
            Object[] args = new Object[2];
            // Index 0 refers to the array itself and index 1 to the activity; index 1 is read back
            // after the call, and that value, not the field, goes to init$body.
            args[0] = args;
            args[1] = bookActivity;
            change._access$dispatch("init$args.([Ljava/lang/Object;Lcom/belmezo/logistics/view/books/BookActivity;)Ljava/lang/Object;",
                    args);
            activity = (BookActivity) args[1];
        }
        if (change != null) {
            change._access$dispatch("init$body.(Lcom/belmezo/logistics/view/books/BookActivityItemClickListener;Lcom/belmezo/logistics/view/books/BookActivity;)V",
                    new Object[]{this, activity});
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IncrementalChange change = $change;
        if (change != null) {
            // position and id are boxed to fit the Object array, and the local body below is
            // skipped.
            change._access$dispatch("onItemClick.(Landroid/widget/AdapterView;Landroid/view/View;IJ)V",
                    new Object[]{this, parent, view, new Integer(position), new Long(id)});
            return;
        }
        // inSearchMode picks the list the click updates, and position is an index into that list.
        List<ContactItemInterface> list;
        //以下部分为单选按钮选中的Adapter示例
        if (bookActivity.inSearchMode){
        list = bookActivity.filterList;
        }else {
        list = bookActivity.contactList;
        }
        // A null list makes the click do nothing, not even a refresh.
        if (list != null){
        // Every entry is visited, so at most one ends up selected. For example, with 4 entries and
        // position 2, entries 0, 1 and 3 get false and entry 2 gets true. A position at or beyond
        // size clears all entries.
        for (int i = 0;i < list.size();i++){
        if (i == position){
        list.get(position).setRbState(true);
        }else{
        list.get(i).setRbState(false);
        }
        }
        // The list is set back on the adapter before notifyDataSetChanged, so the redraw shows the
        // new radio states.
        BookActivity.getAdapter(bookActivity).setItems(list);
        BookActivity.getAdapter(bookActivity).notifyDataSetChanged();
        }
        }

    /**
     * Runs an Object method on o, chosen by the hash of s, with its parameters taken from os.
     * Numbers are unboxed through Number, void calls give null, primitive results are boxed, and
     * an unmatched hash throws InstantReloadException.
     */
    public static Object access$super(BookActivityItemClickListener o, String s, Object... os) {
        try {
            Object result;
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
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            s, Integer.valueOf(s.hashCode()), "com/belmezo/logistics/view/books/BookActivityItemClickListener"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // rethrow$ lets checked exceptions from wait, finalize or clone pass out unwrapped.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked cast to T is erased, so thrown leaves as is; the method never returns, and its
     * return type only allows throw at the call site.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each super$ helper calls the superclass implementation through super, so the static
     * access$super can reach it.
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
