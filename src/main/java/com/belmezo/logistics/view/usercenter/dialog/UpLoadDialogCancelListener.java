/*
 * Click handler that closes the UpLoadDialog passed to its constructor. The constructors and
 * onClick each take one snapshot of the static $change hook. While it is null they do their own
 * work; otherwise they send a signature string and arguments to that IncrementalChange. The
 * package-private constructor and access$super dispatch on the hash code of a signature string and
 * throw InstantReloadException for an unknown hash. The private super helpers expose the Object
 * methods to access$super.
 */
package com.belmezo.logistics.view.usercenter.dialog;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class UpLoadDialogCancelListener implements View.OnClickListener {
    /**
     * Shared by all instances; copied to a local in each method so repeated checks in one call see
     * one value.
     */
    public static transient volatile IncrementalChange $change;
    public final UpLoadDialog uploadDialog;
    public UpLoadDialogCancelListener(UpLoadDialog dialog) {
        IncrementalChange change = $change;
        // Written before any dispatch, so a different dialog the hook stores in initArgs[1] goes
        // to init$body only.
        this.uploadDialog = dialog;
        UpLoadDialog initDialog;
        if(change != null) {
            // Slot 1 holds the dialog for init$args and is read back after it, letting the hook
            // alter what init$body gets.
            Object[] initArgs = new Object[2];
            initArgs[0] = initArgs;
            initArgs[1] = dialog;
            change._access$dispatch("init$args.([Ljava/lang/Object;Lcom/belmezo/logistics/view/usercenter/dialog/UpLoadDialog;)Ljava/lang/Object;", initArgs);
            initDialog = (UpLoadDialog)initArgs[1];
        } else {
            initDialog = dialog;
        }

        if(change != null) {
            change._access$dispatch("init$body.(Lcom/belmezo/logistics/view/usercenter/dialog/UpLoadDialogCancelListener;Lcom/belmezo/logistics/view/usercenter/dialog/UpLoadDialog;)V", new Object[]{this, initDialog});
        }

    }

    @Override
    public void onClick(View view) {
        IncrementalChange change = $change;
        // The hook, when present, receives this listener and the view, and dismiss is not called.
        if(change != null) {
            change._access$dispatch("onClick.(Landroid/view/View;)V", new Object[]{this, view});
        } else {
            this.uploadDialog.dismiss();
        }

    }

    /**
     * The hash of the String signature in args[0] selects the field value. One known hash sets
     * null, the other casts args[1] to UpLoadDialog (ClassCastException otherwise), and any other
     * hash throws InstantReloadException.
     */
    UpLoadDialogCancelListener(Object[] args, InstantReloadException exception) {
        String signature = (String)args[0];
        switch(signature.hashCode()) {
            case -1968665286:
                this.uploadDialog = null;
                break;
            case 36108070:
                this.uploadDialog = (UpLoadDialog)args[1];
                break;
            default:
                throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                        signature, Integer.valueOf(signature.hashCode()), "com/belmezo/logistics/view/usercenter/dialog/UpLoadDialogCancelListener"));
        }
    }

    // Lets reloaded code call the Object methods of this instance by signature.
    public static Object access$super(UpLoadDialogCancelListener listener, String signature, Object... args) {
        try {
            Object result;
            // Each case matches the hash of one Object method signature; void calls produce a null
            // result.
            switch(signature.hashCode()) {
                case -2128160755:
                    result = listener.superToString();
                    break;
                case -1600833221:
                    // Both arguments must be boxed Numbers; they are narrowed to long and int
                    // before the call.
                    listener.superWait(((Number)args[0]).longValue(), ((Number)args[1]).intValue());
                    result = null;
                    break;
                case -1554832987:
                    listener.superFinalize();
                    result = null;
                    break;
                case -1166127280:
                    listener.superNotify();
                    result = null;
                    break;
                case -1021472056:
                    listener.superWait(((Number)args[0]).longValue());
                    result = null;
                    break;
                case -712101345:
                    listener.superNotifyAll();
                    result = null;
                    break;
                case 201261558:
                    result = listener.superGetClass();
                    break;
                case 244142972:
                    listener.superWait();
                    result = null;
                    break;
                case 1403628309: {
                    int hashCode = listener.superHashCode();
                    result = new Integer(hashCode);
                    break;
                }
                case 1814730534: {
                    boolean equals = listener.superEquals(args[0]);
                    result = new Boolean(equals);
                    break;
                }
                case 2025021518:
                    result = listener.superClone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            signature, Integer.valueOf(signature.hashCode()), "com/belmezo/logistics/view/usercenter/dialog/UpLoadDialogCancelListener"));
            }
            return result;
        } catch(Throwable thrown) {
            // Any Throwable, checked or not, leaves access$super as it was thrown.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Inferred as an unchecked T at the call, so the original throwable escapes and the method
        // never returns.
        throw (T)thrown;
    }

    /**
     * Calls go to Object's implementation through super, so overrides are bypassed.
     */
    private String superToString() {
        return super.toString();
    }

    private void superWait(long timeout, int nanos) throws InterruptedException {
        super.wait(timeout, nanos);
    }

    private void superFinalize() throws Throwable {
        super.finalize();
    }

    private void superNotify() {
        super.notify();
    }

    private void superWait(long timeout) throws InterruptedException {
        super.wait(timeout);
    }

    private void superNotifyAll() {
        super.notifyAll();
    }

    private Class<?> superGetClass() {
        return super.getClass();
    }

    private void superWait() throws InterruptedException {
        super.wait();
    }

    private int superHashCode() {
        return super.hashCode();
    }

    private boolean superEquals(Object other) {
        return super.equals(other);
    }

    private Object superClone() throws CloneNotSupportedException {
        // Always throws CloneNotSupportedException, because this class does not implement
        // Cloneable.
        return super.clone();
    }
}
