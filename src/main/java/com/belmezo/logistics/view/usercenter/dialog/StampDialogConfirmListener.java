/*
 * Click handler that closes its StampDialog and then asks the fragment returned by
 * StampDialog.getFragment to judge. The constructors and onClick each read the static $change hook
 * once; when it is set, the work goes to that IncrementalChange by signature string instead of
 * running here. The package-private constructor and access$super pick a branch by the hash code of
 * a signature string, and the private super helpers give access$super a route to the Object
 * methods.
 */
package com.belmezo.logistics.view.usercenter.dialog;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class StampDialogConfirmListener implements View.OnClickListener {
    /**
     * Static, so one hook governs every instance; each method reads it into a local once so its
     * checks agree.
     */
    public static transient volatile IncrementalChange $change;
    public final StampDialog stampDialog;
    public StampDialogConfirmListener(StampDialog dialog) {
        IncrementalChange change = $change;
        // Set before the hook runs, so a replacement dialog left in initArgs[1] only reaches
        // init$body.
        this.stampDialog = dialog;
        StampDialog initDialog;
        if(change != null) {
            Object[] initArgs = new Object[2];
            initArgs[0] = initArgs;
            initArgs[1] = dialog;
            change._access$dispatch("init$args.([Ljava/lang/Object;Lcom/belmezo/logistics/view/usercenter/dialog/StampDialog;)Ljava/lang/Object;", initArgs);
            initDialog = (StampDialog)initArgs[1];
        } else {
            initDialog = dialog;
        }

        // Uses the same snapshot as the first check, so init$body is dispatched only when
        // init$args was.
        if(change != null) {
            change._access$dispatch("init$body.(Lcom/belmezo/logistics/view/usercenter/dialog/StampDialogConfirmListener;Lcom/belmezo/logistics/view/usercenter/dialog/StampDialog;)V", new Object[]{this, initDialog});
        }

    }

    @Override
    public void onClick(View view) {
        IncrementalChange change = $change;
        if(change != null) {
            // A set hook replaces both the dismiss and the judge call below.
            change._access$dispatch("onClick.(Landroid/view/View;)V", new Object[]{this, view});
        } else {
            // The dismiss call has returned before judge starts, so an exception from judge or the
            // accessor leaves the dialog dismissed.
            this.stampDialog.dismiss();
            // A null result from StampDialog.getFragment throws NullPointerException here, after
            // the dismiss.
            StampDialog.getFragment(this.stampDialog).judge();
        }

    }

    /**
     * The hash of the String in args[0] decides the field: one known hash gives null, the other
     * casts args[1] to StampDialog. An unknown hash throws InstantReloadException with the
     * signature, its hash and this class name.
     */
    StampDialogConfirmListener(Object[] args, InstantReloadException exception) {
        String signature = (String)args[0];
        switch(signature.hashCode()) {
            case -1968665286:
                this.stampDialog = null;
                break;
            case 659202019:
                this.stampDialog = (StampDialog)args[1];
                break;
            default:
                throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                        signature, Integer.valueOf(signature.hashCode()), "com/belmezo/logistics/view/usercenter/dialog/StampDialogConfirmListener"));
        }
    }

    // Lets reloaded code call the Object methods of this instance by signature.
    public static Object access$super(StampDialogConfirmListener listener, String signature, Object... args) {
        try {
            Object result;
            // One case per Object method signature hash, each calling the matching helper; void
            // helpers yield null.
            switch(signature.hashCode()) {
                case -2128160755:
                    result = listener.superToString();
                    break;
                case -1600833221:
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
                    // Boxed because the method returns Object; a hash of 42 comes back as Integer
                    // 42.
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
                            signature, Integer.valueOf(signature.hashCode()), "com/belmezo/logistics/view/usercenter/dialog/StampDialogConfirmListener"));
            }
            return result;
        } catch(Throwable thrown) {
            // Checked throwables such as InterruptedException leave unchanged, not wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as unchecked at the caller, so this throws the original throwable and
        // never returns.
        throw (T)thrown;
    }

    /**
     * Each helper calls Object's version through super, bypassing any override.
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
        // Always throws CloneNotSupportedException, since this class does not implement Cloneable.
        return super.clone();
    }
}
