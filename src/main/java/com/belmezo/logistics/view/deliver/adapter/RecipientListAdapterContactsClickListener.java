package com.belmezo.logistics.view.deliver.adapter;

import android.content.Intent;
import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.belmezo.logistics.view.books.BookActivity;
import com.belmezo.logistics.view.usercenter.BookContectActivity;

/**
 * Click handler that opens a contacts screen for one group row. Which screen opens, and whether a
 * result is expected, depends on network state and on the value from getSSID.
 */
public class RecipientListAdapterContactsClickListener implements View.OnClickListener {
    /**
     * Set by Instant Run when a patch is loaded. While null, the methods below run their own
     * bodies.
     */
    public static transient volatile IncrementalChange $change;
    public final int groupPosition;
    public final RecipientListAdapter adapter;

    /**
     * Fields are stored first and are not affected by argument values that init$args writes back
     * into args.
     */
    public RecipientListAdapterContactsClickListener(RecipientListAdapter adapter, int i) {
        IncrementalChange incrementalChange = $change;
        this.adapter = adapter;
        this.groupPosition = i;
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
            incrementalChange._access$dispatch("init$body.(Lcom/belmezo/logistics/view/deliver/adapter/RecipientListAdapterContactsClickListener;Lcom/belmezo/logistics/view/deliver/adapter/RecipientListAdapter;I)V", new Object[]{this, adapter, new Integer(i)});
        }
    }

    @Override
    public void onClick(View v) {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("onClick.(Landroid/view/View;)V", new Object[]{this, v});
            return;
        }
        // Online: "88Print" opens BookContectActivity without a result, and any other value opens
        // BookActivity for a result. Offline: BookContectActivity always opens, whatever
        // getSSID returns.
        Intent intentHis = new Intent();
        if (RecipientListAdapter.checkNetworkAvailable(RecipientListAdapter.getActivity(this.adapter))) {
            // Both the bare value and the value wrapped in literal double quotes are accepted.
            // equals is called on the literal, so a null from getSSID fails both checks and
            // leads to BookActivity.
            if ("88Print".equals(RecipientListAdapter.getSSID(this.adapter)) || "\"88Print\"".equals(RecipientListAdapter.getSSID(this.adapter))) {
                intentHis.setClass(RecipientListAdapter.getActivity(this.adapter), BookContectActivity.class);
                RecipientListAdapter.getActivity(this.adapter).startActivity(intentHis);
            } else {
                intentHis.setClass(RecipientListAdapter.getActivity(this.adapter), BookActivity.class);
                // The group position doubles as the request code, so the receiver of the result
                // can tell which row asked. This call goes through getFragment, while the other
                // branches start activities through getActivity.
                RecipientListAdapter.getFragment(this.adapter).startActivityForResult(intentHis, this.groupPosition);
            }
            // This return keeps the offline fallback below from also starting BookContectActivity.
            return;
        }
        // Reached only when checkNetworkAvailable returns false. The activity is started without a
        // request code, so no result comes back for this row.
        intentHis.setClass(RecipientListAdapter.getActivity(this.adapter), BookContectActivity.class);
        RecipientListAdapter.getActivity(this.adapter).startActivity(intentHis);
    }

    // Instant Run entry point for calling Object's methods on this instance
    public static Object access$super(RecipientListAdapterContactsClickListener o, String s, Object... os) {
        try {
            Object o1;
            // Looks up the Object method by the descriptor's hash. Any unmatched string throws
            // InstantReloadException.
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
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            s, Integer.valueOf(s.hashCode()),
                            "com/belmezo/logistics/view/deliver/adapter/RecipientListAdapterContactsClickListener"));
            }
            return o1;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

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
