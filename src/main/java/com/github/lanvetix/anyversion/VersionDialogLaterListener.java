/*
 * Dialog button listener whose click cancels the dialog that raised the event. onClick acts on the
 * DialogInterface it receives rather than on the VersionDialog stored at construction. A shared
 * static $change hook, when set, receives the constructor's argument and replaces the click
 * handling, and access$super with the private super$ helpers lets that reloaded code reach
 * Object's methods on an instance.
 */
package com.github.lanvetix.anyversion;

import android.content.DialogInterface;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

@SuppressWarnings("all")
public class VersionDialogLaterListener implements DialogInterface.OnClickListener {
    // Instant Run hook; when set, calls are forwarded to the reloaded code.
    public static transient volatile IncrementalChange $change;

    /**
     * Public and final, set once before the hook runs, so a replacement from init$args does not
     * reach it.
     */
    public final VersionDialog versionDialog;

    public VersionDialogLaterListener(VersionDialog versionDialog) {
        // Read once, so both checks below and the dispatches act on the same value.
        IncrementalChange change = $change;
        this.versionDialog = versionDialog;
        if (change != null) {
            // Slot 0 refers to the array itself and slot 1 to the argument, letting the dispatched
            // call swap the argument in place.
            final Object[] constructorArguments = new Object[2];
            constructorArguments[0] = constructorArguments;
            constructorArguments[1] = versionDialog;
            change._access$dispatch(
                    "init$args.([Ljava/lang/Object;Lcom/github/lanvetix/anyversion/VersionDialog;)Ljava/lang/Object;",
                    constructorArguments);
            // Only the parameter is overwritten here; the field was set above and keeps the
            // original.
            versionDialog = (VersionDialog) constructorArguments[1];
        }
        if (change != null) {
            // Runs only when the hook is set, with this instance and the possibly replaced
            // argument.
            change._access$dispatch("init$body.(Lcom/github/lanvetix/anyversion/VersionDialogLaterListener;Lcom/github/lanvetix/anyversion/VersionDialog;)V",
                    new Object[]{this, versionDialog});
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        IncrementalChange change = $change;
        if (change != null) {
            // which is boxed because the dispatch takes an Object array; the return keeps the
            // local cancel from also running.
            change._access$dispatch("onClick.(Landroid/content/DialogInterface;I)V", new Object[]{this, dialog, new Integer(which)});
            return;
        }
        // Cancels the dialog that delivered the click, whichever button which names.
        dialog.cancel();
    }

    /**
     * Dispatch uses methodKey.hashCode() alone; each case calls one super$ helper, unboxes
     * arguments through Number and boxes primitive results, and void helpers give null.
     */
    public static Object access$super(VersionDialogLaterListener target, String methodKey, Object... args) {
        try {
            Object result;
            switch (methodKey.hashCode()) {
                case -2128160755:
                    result = target.super$toString();
                    break;
                case -1600833221:
                    target.super$wait(((Number) args[0]).longValue(), ((Number) args[1]).intValue());
                    result = null;
                    break;
                case -1554832987:
                    target.super$finalize();
                    result = null;
                    break;
                case -1166127280:
                    target.super$notify();
                    result = null;
                    break;
                case -1021472056:
                    target.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case -712101345:
                    target.super$notifyAll();
                    result = null;
                    break;
                case 201261558:
                    result = target.super$getClass();
                    break;
                case 244142972:
                    target.super$wait();
                    result = null;
                    break;
                // For example, this case calls super$hashCode and wraps the int in an Integer
                // before returning it.
                case 1403628309:
                    result = new Integer(target.super$hashCode());
                    break;
                case 1814730534:
                    result = new Boolean(target.super$equals(args[0]));
                    break;
                case 2025021518:
                    result = target.super$clone();
                    break;
                // An unmatched key fails with InstantReloadException naming the key, its hash and
                // this class's path.
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            methodKey, Integer.valueOf(methodKey.hashCode()), "com/github/lanvetix/anyversion/VersionDialogLaterListener"));
            }
            return result;
        } catch (Throwable undeclared) {
            // Every Throwable, including the exception above and checked ones from the helpers, is
            // rethrown unchanged.
            throw rethrow$(undeclared);
        }
    }

    /**
     * The cast to T hides checked throwables from the compiler; the RuntimeException return type
     * only lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each super$ helper runs Object's own method on this, which the static access$super cannot
     * call directly.
     */
    private String super$toString() {
        return super.toString();
    }

    private void super$wait(long timeout, int nanos) throws InterruptedException {
        super.wait(timeout, nanos);
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private void super$notify() {
        super.notify();
    }

    private void super$wait(long timeout) throws InterruptedException {
        super.wait(timeout);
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

    private boolean super$equals(Object other) {
        return super.equals(other);
    }

    /**
     * Object.clone fails with CloneNotSupportedException unless the class implements Cloneable.
     */
    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
