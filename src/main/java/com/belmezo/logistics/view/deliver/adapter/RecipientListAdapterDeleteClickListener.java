/*
 * Each instance is bound to one adapter and one group position, both fixed at construction. A
 * click fetches the adapter's prompt dialog twice through the static getPromptDialog, once to tag
 * it and once to show it. The same object must come back both times for the tag to reach the
 * dialog that is shown. The constructor and onClick defer to $change when it is set, and
 * access$super with its super$ helpers lets that dispatcher call Object methods on an instance.
 */
package com.belmezo.logistics.view.deliver.adapter;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

/**
 * Click handler for one group row. It keeps that row's position so the object returned by
 * getPromptDialog can be tagged with it and then shown.
 */
public class RecipientListAdapterDeleteClickListener implements View.OnClickListener {
    /**
     * Shared by all instances. It is read once into a local at the top of each method, so the
     * check and the dispatch use the same value.
     */
    public static transient volatile IncrementalChange $change;
    public final int groupPosition;
    public final RecipientListAdapter adapter;

    public RecipientListAdapterDeleteClickListener(RecipientListAdapter adapter, int i) {
        IncrementalChange incrementalChange = $change;
        this.adapter = adapter;
        this.groupPosition = i;
        // init$args gets an array whose slot 0 is the array itself and whose later slots may be
        // replaced. The rewritten adapter and position go only to init$body, while the final
        // fields keep the originals.
        if (incrementalChange != null) {
            Object[] args = new Object[3];
            args[0] = args;
            args[1] = adapter;
            args[2] = new Integer(i);
            incrementalChange._access$dispatch("init$args.([Ljava/lang/Object;Lcom/belmezo/logistics/view/deliver/adapter/RecipientListAdapter;I)Ljava/lang/Object;", args);
            adapter = (RecipientListAdapter) args[1];
            i = ((Number) args[2]).intValue();
        }
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("init$body.(Lcom/belmezo/logistics/view/deliver/adapter/RecipientListAdapterDeleteClickListener;Lcom/belmezo/logistics/view/deliver/adapter/RecipientListAdapter;I)V", new Object[]{this, adapter, new Integer(i)});
        }
    }

    @Override
    public void onClick(View v) {
        IncrementalChange incrementalChange = $change;
        // When set, the patched onClick replaces the tag-and-show steps entirely.
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("onClick.(Landroid/view/View;)V", new Object[]{this, v});
            return;
        }
        // Each click overwrites the dialog's tag with this listener's position, for example 2,
        // before showing it. A later click on another row's listener puts that row's position in
        // its place.
        RecipientListAdapter.getPromptDialog(this.adapter).setTag(this.groupPosition);
        RecipientListAdapter.getPromptDialog(this.adapter).show();
    }

    // Instant Run entry point for calling Object's methods on this instance
    public static Object access$super(RecipientListAdapterDeleteClickListener o, String s, Object... os) {
        try {
            Object o1;
            // Dispatch is by s.hashCode() only. Each case runs one Object method through its
            // super$ wrapper, boxing int and boolean results and returning null for void ones.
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
                // Unknown hashes raise InstantReloadException with the string, its hash and the
                // class path.
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            s, Integer.valueOf(s.hashCode()),
                            "com/belmezo/logistics/view/deliver/adapter/RecipientListAdapterDeleteClickListener"));
            }
            return o1;
        } catch (Throwable undeclared$) {
            // Any Throwable, including checked ones such as CloneNotSupportedException, leaves
            // unwrapped through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown without a throws clause. The
     * method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * These wrappers reach Object's own implementations, giving the dispatcher a private entry for
     * each.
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
