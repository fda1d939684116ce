/*
 * Dismisses a FastInsertSenderDialog when the cancel view is clicked, unless an Instant Run patch
 * is installed in $change. In that case onClick and the constructor hand their work to the patch
 * through _access$dispatch. The constructor stores the dialog first, then lets the patch name a
 * constructor through init$args and run its body through init$body. resolveConstructorArg turns
 * that name into the dialog argument, which the second constructor uses to build an instance.
 * access$super and the private super$ helpers give patched code access to Object's methods on an
 * instance.
 */
package com.belmezo.logistics.ui;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class FastInsertSenderDialogCancelListener implements View.OnClickListener {
    // Instant Run hook; when set, calls are routed to the patched code
    public static transient volatile IncrementalChange $change;
    /**
     * Assigned once in the constructor and read by onClick to dismiss. Being final, it stays fixed
     * for the listener's life.
     */
    public final FastInsertSenderDialog dialog;

    public FastInsertSenderDialogCancelListener(FastInsertSenderDialog dialog) {
        // Read once, so both checks below act on the same patch even if $change is replaced
        // meanwhile.
        IncrementalChange incrementalChange = $change;
        // Assigned before any dispatch, so a patched init$body already sees the dialog.
        this.dialog = dialog;
        FastInsertSenderDialog dialogArg;
        if (incrementalChange != null) {
            // Slot 0 holds the array itself and slot 1 the dialog. The runtime returns an array
            // whose slot 0 names the constructor to use.
            Object[] args = new Object[2];
            args[0] = args;
            args[1] = dialog;
            Object[] patchedArgs = (Object[]) incrementalChange._access$dispatch("init$args.([Ljava/lang/Object;Lcom/belmezo/logistics/ui/FastInsertSenderDialog;)Ljava/lang/Object;",
                    args);
            // Read back from the array after dispatch, so if the runtime wrote a different dialog
            // into slot 1, that one reaches init$body.
            dialogArg = (FastInsertSenderDialog) args[1];
            // Checks the name the patch returned. An unknown name throws InstantReloadException
            // here, before init$body runs.
            resolveConstructorArg(patchedArgs);
        } else {
            dialogArg = dialog;
        }
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("init$body.(Lcom/belmezo/logistics/ui/FastInsertSenderDialogCancelListener;Lcom/belmezo/logistics/ui/FastInsertSenderDialog;)V",
                    new Object[]{this, dialogArg});
        }
    }

    @Override
    public void onClick(View view) {
        IncrementalChange incrementalChange = $change;
        // With a patch, the click goes only to the patched onClick; the dialog is not dismissed
        // here.
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("onClick.(Landroid/view/View;)V", new Object[]{this, view});
        } else {
            dialog.dismiss();
        }
    }

    /**
     * Constructor reached from the patch runtime. The exception parameter serves only to give it a
     * distinct signature. The null case leaves dialog null.
     */
    FastInsertSenderDialogCancelListener(Object[] args, InstantReloadException e) {
        // Delegates to the public constructor with the dialog chosen by resolveConstructorArg, so
        // its $change checks run again.
        this(resolveConstructorArg(args));
    }

    // Checks the constructor chosen by the patch and returns the dialog argument it needs
    private static FastInsertSenderDialog resolveConstructorArg(Object[] args) {
        // Matches by hash: one case yields null, another yields args[1] cast to the dialog type.
        // Any other name fails with InstantReloadException, giving the name, its hash and this
        // class.
        String name = (String) args[0];
        switch (name.hashCode()) {
            case -1968665286:
                return null;
            case 1797368098:
                return (FastInsertSenderDialog) args[1];
            default:
                throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                        name, Integer.valueOf(name.hashCode()), "com/belmezo/logistics/ui/FastInsertSenderDialogCancelListener"));
        }
    }

    /**
     * Lets patched code call an Object method on an instance by signature name, because it cannot
     * use super itself.
     */
    public static Object access$super(FastInsertSenderDialogCancelListener instance, String name, Object... args) {
        try {
            Object result;
            // Each case forwards to a super$ helper. Void methods yield null, and the wait
            // variants and equals read their arguments from args.
            switch (name.hashCode()) {
                case -2128160755:
                    result = instance.super$toString();
                    break;
                case -1600833221:
                    instance.super$wait(((Number) args[0]).longValue(), ((Number) args[1]).intValue());
                    result = null;
                    break;
                case -1554832987:
                    instance.super$finalize();
                    result = null;
                    break;
                case -1166127280:
                    instance.super$notify();
                    result = null;
                    break;
                case -1021472056:
                    instance.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case -712101345:
                    instance.super$notifyAll();
                    result = null;
                    break;
                case 201261558:
                    result = instance.super$getClass();
                    break;
                case 244142972:
                    instance.super$wait();
                    result = null;
                    break;
                case 1403628309:
                    {
                        int hashCode = instance.super$hashCode();
                        // The int and boolean results are boxed because the method returns Object.
                        result = new Integer(hashCode);
                        break;
                    }
                case 1814730534:
                    {
                        boolean equals = instance.super$equals(args[0]);
                        result = new Boolean(equals);
                        break;
                    }
                case 2025021518:
                    result = instance.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            name, Integer.valueOf(name.hashCode()), "com/belmezo/logistics/ui/FastInsertSenderDialogCancelListener"));
            }
            return result;
        } catch (Throwable throwable) {
            // The original Throwable is rethrown unwrapped, whether checked or not.
            throw rethrow$(throwable);
        }
    }

    /**
     * The unchecked cast to the type parameter lets a checked exception pass undeclared. The
     * RuntimeException return type exists only so callers can write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The super$ helpers reach Object's implementations directly; access$super is their only
     * caller.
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

    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
