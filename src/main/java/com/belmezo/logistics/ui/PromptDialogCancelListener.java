/*
 * Reports a click on a PromptDialog's cancel view to the dialog's listener, passing the dialog's
 * tag, and does not dismiss the dialog itself. When an Instant Run patch is installed in $change,
 * construction and clicks are forwarded to it through _access$dispatch instead. The constructor
 * stores the dialog, then lets the patch choose a constructor through init$args and run its body
 * through init$body. resolveConstructorArg maps that choice to a dialog argument, which the second
 * constructor also uses. access$super and the private super$ helpers give patched code access to
 * Object's methods.
 */
package com.belmezo.logistics.ui;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class PromptDialogCancelListener implements View.OnClickListener {
    // Instant Run hook; when set, calls are routed to the patched code
    public static transient volatile IncrementalChange $change;
    /**
     * Set once in the constructor; onClick reads the listener and tag through it.
     */
    public final PromptDialog dialog;

    public PromptDialogCancelListener(PromptDialog dialog) {
        // Read once, so both checks below work on the same patch even if $change is replaced
        // meanwhile.
        IncrementalChange incrementalChange = $change;
        // Set before any dispatch, so a patched init$body already sees the dialog.
        this.dialog = dialog;
        PromptDialog dialogArg;
        if (incrementalChange != null) {
            // Slot 0 holds the array itself and slot 1 the dialog. The runtime returns an array
            // whose slot 0 names the constructor to use.
            Object[] args = new Object[2];
            args[0] = args;
            args[1] = dialog;
            Object[] patchedArgs = (Object[]) incrementalChange._access$dispatch("init$args.([Ljava/lang/Object;Lcom/belmezo/logistics/ui/PromptDialog;)Ljava/lang/Object;",
                    args);
            // Read back after dispatch, so a dialog the runtime put in slot 1 is what init$body
            // gets.
            dialogArg = (PromptDialog) args[1];
            // Checks the returned name. An unknown one throws InstantReloadException before
            // init$body runs.
            resolveConstructorArg(patchedArgs);
        } else {
            dialogArg = dialog;
        }
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("init$body.(Lcom/belmezo/logistics/ui/PromptDialogCancelListener;Lcom/belmezo/logistics/ui/PromptDialog;)V",
                    new Object[]{this, dialogArg});
        }
    }

    @Override
    public void onClick(View view) {
        IncrementalChange incrementalChange = $change;
        // With a patch, only the patched onClick runs and no callback is made here.
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("onClick.(Landroid/view/View;)V", new Object[]{this, view});
        } else {
            // Closing the dialog, if wanted, is left to the listener.
            PromptDialog.getListener(dialog).onCancelClick(PromptDialog.getTag(dialog));
        }
    }

    /**
     * Entry for the patch runtime, which passes the constructor name in args[0]. The exception
     * parameter only distinguishes the signature. When the name resolves to null, dialog stays
     * null.
     */
    PromptDialogCancelListener(Object[] args, InstantReloadException e) {
        this(resolveConstructorArg(args));
    }

    // Checks the constructor chosen by the patch and returns the dialog argument it needs
    private static PromptDialog resolveConstructorArg(Object[] args) {
        String name = (String) args[0];
        // Matches by hash: one case yields null, another yields args[1] as the dialog. Any other
        // name throws InstantReloadException naming the string, its hash and this class.
        switch (name.hashCode()) {
            case -1968665286:
                return null;
            case -551060178:
                return (PromptDialog) args[1];
            default:
                throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                        name, Integer.valueOf(name.hashCode()), "com/belmezo/logistics/ui/PromptDialogCancelListener"));
        }
    }

    public static Object access$super(PromptDialogCancelListener instance, String name, Object... args) {
        try {
            Object result;
            // Each case forwards to a super$ helper. Void methods give null, and the wait variants
            // and equals read their arguments from args.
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
                        // Boxed because access$super returns Object.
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
                            name, Integer.valueOf(name.hashCode()), "com/belmezo/logistics/ui/PromptDialogCancelListener"));
            }
            return result;
        } catch (Throwable throwable) {
            // The Throwable is rethrown unwrapped, keeping its type even if checked.
            throw rethrow$(throwable);
        }
    }

    /**
     * The unchecked cast lets a checked exception escape undeclared. The RuntimeException return
     * type only allows callers to write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * These helpers call Object's implementations directly; access$super is their only caller.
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
