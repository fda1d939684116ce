/*
 * Opens a FastInsertSenderDialog for one group row of a RecipientListAdapter when a view is
 * clicked. The adapter and the row's group position are captured once, at construction. On a
 * click, onClick builds the dialog on the adapter's activity, passes it the position and registers
 * the adapter itself as the dialog's listener before showing it. When the static $change hook is
 * set, the constructor and onClick are routed through it instead. access$super lets that hook call
 * this object's Object methods through private super$ wrappers.
 */
package com.belmezo.logistics.view.deliver.adapter;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.belmezo.logistics.ui.FastInsertSenderDialog;

public class RecipientListAdapterPasteClickListener implements View.OnClickListener {
    /**
     * Static hook shared by every instance. Each method reads it once into a local at entry, so a
     * value swapped in during a call does not affect that call.
     */
    public static transient volatile IncrementalChange $change;
    /**
     * Group row this listener was built for; it is passed unchanged to setPosition on every click.
     */
    public final int groupPosition;
    public final RecipientListAdapter adapter;

    public RecipientListAdapterPasteClickListener(RecipientListAdapter adapter, int i) {
        IncrementalChange incrementalChange = $change;
        // The fields take the caller's arguments before the hook is consulted. Values the hook
        // writes back into args only change what is sent to init$body, not the stored fields.
        this.adapter = adapter;
        this.groupPosition = i;
        if (incrementalChange != null) {
            Object[] args = new Object[3];
            // Slot 0 holds the array itself. Slots 1 and 2 carry the arguments, with the int
            // boxed, and both are read back after the dispatch.
            args[0] = args;
            args[1] = adapter;
            args[2] = new Integer(i);
            incrementalChange._access$dispatch("init$args.([Ljava/lang/Object;Lcom/belmezo/logistics/view/deliver/adapter/RecipientListAdapter;I)Ljava/lang/Object;", args);
            adapter = (RecipientListAdapter) args[1];
            i = ((Number) args[2]).intValue();
        }
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("init$body.(Lcom/belmezo/logistics/view/deliver/adapter/RecipientListAdapterPasteClickListener;Lcom/belmezo/logistics/view/deliver/adapter/RecipientListAdapter;I)V", new Object[]{this, adapter, new Integer(i)});
        }
    }

    @Override
    public void onClick(View v) {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            // The return skips the dialog code below, so when the hook is set the click does only
            // what the hook does.
            incrementalChange._access$dispatch("onClick.(Landroid/view/View;)V", new Object[]{this, v});
            return;
        }
        // The dialog is built on the adapter's activity, which is obtained through the static
        // getActivity helper. A fresh dialog is created on each click.
        FastInsertSenderDialog dialog = new FastInsertSenderDialog(RecipientListAdapter.getActivity(this.adapter));
        dialog.setPosition(this.groupPosition);
        // The adapter itself is the listener, so whatever the dialog reports goes back to the
        // adapter that owns this click handler.
        dialog.setListener(this.adapter);
        dialog.show();
    }

    // Instant Run entry point for calling Object's methods on this instance
    public static Object access$super(RecipientListAdapterPasteClickListener o, String s, Object... os) {
        // Any Throwable from a wrapper leaves through rethrow$ unchanged, checked exceptions
        // included. This also covers the InstantReloadException thrown below.
        try {
            Object o1;
            // The case is chosen by the hash of s alone. Arguments are unboxed from os through
            // Number, so any boxed numeric type is accepted.
            switch (s.hashCode()) {
                case -2128160755:
                    o1 = o.super$toString();
                    break;
                case -1600833221:
                    o.super$wait(((Number) os[0]).longValue(), ((Number) os[1]).intValue());
                    o1 = null;
                    break;
                case -1554832987:
                    o.super$finalize();
                    o1 = null;
                    break;
                case -1166127280:
                    o.super$notify();
                    o1 = null;
                    break;
                case -1021472056:
                    o.super$wait(((Number) os[0]).longValue());
                    o1 = null;
                    break;
                case -712101345:
                    o.super$notifyAll();
                    o1 = null;
                    break;
                case 201261558:
                    o1 = o.super$getClass();
                    break;
                case 244142972:
                    o.super$wait();
                    o1 = null;
                    break;
                case 1403628309: {
                    int hashCode = o.super$hashCode();
                    // Primitive results are boxed because the method returns Object; void wrappers
                    // yield null.
                    o1 = new Integer(hashCode);
                    break;
                }
                case 1814730534: {
                    boolean equals = o.super$equals(os[0]);
                    o1 = new Boolean(equals);
                    break;
                }
                case 2025021518:
                    o1 = o.super$clone();
                    break;
                default:
                    // An unknown hash fails loudly, naming the requested string, its hash and this
                    // class path.
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            s, Integer.valueOf(s.hashCode()),
                            "com/belmezo/logistics/view/deliver/adapter/RecipientListAdapterPasteClickListener"));
            }
            return o1;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The cast to the type parameter is unchecked and erased, so the original throwable is thrown
     * as is without being declared. The RuntimeException return type only lets callers write throw
     * rethrow$(...); the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each private super$ wrapper calls the inherited Object implementation. The static
     * access$super cannot use super on another instance, so it reaches these through its target.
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

    /**
     * The class does not implement Cloneable, so Object.clone throws CloneNotSupportedException
     * here, which access$super passes on.
     */
    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
