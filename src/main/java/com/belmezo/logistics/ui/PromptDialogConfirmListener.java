/*
 * Forwards a click on the confirm view to the listener held by a PromptDialog, passing that
 * dialog's tag to onSureClick. onClick first reads the static $change; when it is set, the call
 * goes to _access$dispatch with a method descriptor string and an argument array, and the local
 * body is skipped. The constructor sets the field first and then, with a patch active, also runs
 * the patch's init$args and init$body steps. The args-taking constructor with
 * resolveConstructorArg, and access$super with the super$ helpers, let the patch runtime pick a
 * constructor or call an Object method by the hash of a name; an unknown hash ends in
 * InstantReloadException.
 */
package com.belmezo.logistics.ui;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class PromptDialogConfirmListener implements View.OnClickListener {
    // Instant Run hook; when set, calls are routed to the patched code
    public static transient volatile IncrementalChange $change;
    /**
     * Set before any patch dispatch, so it always holds the dialog passed to the constructor, even
     * when a patch is active.
     */
    public final PromptDialog dialog;

    public PromptDialogConfirmListener(PromptDialog dialog) {
        // The volatile hook is read once into a local, so both checks below see the same value
        // even if a patch is installed between them.
        IncrementalChange incrementalChange = $change;
        this.dialog = dialog;
        PromptDialog dialogArg;
        if (incrementalChange != null) {
            // The array holds itself at index 0 and the dialog at index 1; index 1 is read back
            // after the init$args call, and that value goes to init$body.
            Object[] args = new Object[2];
            args[0] = args;
            args[1] = dialog;
            Object[] patchedArgs = (Object[]) incrementalChange._access$dispatch("init$args.([Ljava/lang/Object;Lcom/belmezo/logistics/ui/PromptDialog;)Ljava/lang/Object;",
                    args);
            dialogArg = (PromptDialog) args[1];
            // Checks the name in the returned array: a hash that matches no case throws
            // InstantReloadException here, before init$body runs.
            resolveConstructorArg(patchedArgs);
        } else {
            dialogArg = dialog;
        }
        // Runs the patched constructor body with this instance and the dialog taken from the
        // array, after the field was already assigned.
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("init$body.(Lcom/belmezo/logistics/ui/PromptDialogConfirmListener;Lcom/belmezo/logistics/ui/PromptDialog;)V",
                    new Object[]{this, dialogArg});
        }
    }

    @Override
    public void onClick(View view) {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            // With a patch installed, only the dispatch handles the click, and the dialog's
            // listener is not called from here.
            incrementalChange._access$dispatch("onClick.(Landroid/view/View;)V", new Object[]{this, view});
        } else {
            // Listener and tag are read through PromptDialog's static accessors at click time;
            // onSureClick receives the tag, and the clicked view is not passed on.
            PromptDialog.getListener(dialog).onSureClick(PromptDialog.getTag(dialog));
        }
    }

    /**
     * Used by the patch runtime. The exception argument only distinguishes the signature. When the
     * name hits the null case, dialog is null.
     */
    PromptDialogConfirmListener(Object[] args, InstantReloadException e) {
        // resolveConstructorArg returns index 1 or null depending on the hash of the name at index
        // 0, and throws before any field is set if that hash is unknown.
        this(resolveConstructorArg(args));
    }

    // Checks the constructor chosen by the patch and returns the dialog argument it needs
    private static PromptDialog resolveConstructorArg(Object[] args) {
        // Index 0 must be a String; any other type there fails with ClassCastException before the
        // switch.
        String name = (String) args[0];
        // Only hash values are compared, so any string that shares one of these hashes takes the
        // same branch.
        switch (name.hashCode()) {
            case -2012640177:
                return (PromptDialog) args[1];
            case -1968665286:
                return null;
            default:
                throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                        name, Integer.valueOf(name.hashCode()), "com/belmezo/logistics/ui/PromptDialogConfirmListener"));
        }
    }

    /**
     * Runs the Object implementation of a method on instance, chosen by the hash of name, with its
     * parameters taken from args in order. Numeric parameters are unboxed through Number so any
     * numeric wrapper is accepted, void calls yield null, and primitive results are boxed.
     */
    public static Object access$super(PromptDialogConfirmListener instance, String name, Object... args) {
        try {
            Object result;
            switch (name.hashCode()) {
                case -2128160755:
                    result = instance.super$toString();
                    break;
                case -1600833221:
                    // For wait(long, int), index 0 is the timeout in milliseconds and index 1 the
                    // extra nanoseconds.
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
                            name, Integer.valueOf(name.hashCode()), "com/belmezo/logistics/ui/PromptDialogConfirmListener"));
            }
            return result;
        } catch (Throwable throwable) {
            // Checked exceptions such as InterruptedException or CloneNotSupportedException pass
            // through rethrow$ unwrapped, even though access$super declares none.
            throw rethrow$(throwable);
        }
    }

    /**
     * The cast to the type variable is unchecked and erased, so thrown leaves as is; the method
     * never returns normally, and its return type only lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each super$ helper calls the superclass implementation through super, so the static
     * access$super can invoke it on an instance.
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
