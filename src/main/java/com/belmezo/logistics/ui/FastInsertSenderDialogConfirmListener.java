/*
 * Hands the text of a FastInsertSenderDialog's edit field and the dialog's position to its
 * listener when the confirm view is clicked, then dismisses the dialog. When an Instant Run patch
 * is installed in $change, the click and construction go to the patch through _access$dispatch
 * instead. The constructor stores the dialog before the patch runs init$args and init$body.
 * resolveConstructorArg maps the returned constructor name to a dialog argument, which is also
 * used by the second constructor. access$super with the private super$ helpers exposes Object's
 * methods to patched code.
 */
package com.belmezo.logistics.ui;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class FastInsertSenderDialogConfirmListener implements View.OnClickListener {
    // Instant Run hook; when set, calls are routed to the patched code
    public static transient volatile IncrementalChange $change;
    /**
     * Assigned once in the constructor; onClick reads the listener, text, position and dismissal
     * through it.
     */
    public final FastInsertSenderDialog dialog;

    public FastInsertSenderDialogConfirmListener(FastInsertSenderDialog dialog) {
        // Read once, so both checks below see the same patch even if $change changes in between.
        IncrementalChange incrementalChange = $change;
        // Assigned before any dispatch, so a patched init$body already finds the dialog set.
        this.dialog = dialog;
        FastInsertSenderDialog dialogArg;
        if (incrementalChange != null) {
            // Slot 0 holds the array itself and slot 1 the dialog. The runtime answers with an
            // array whose slot 0 names the constructor to use.
            Object[] args = new Object[2];
            args[0] = args;
            args[1] = dialog;
            Object[] patchedArgs = (Object[]) incrementalChange._access$dispatch("init$args.([Ljava/lang/Object;Lcom/belmezo/logistics/ui/FastInsertSenderDialog;)Ljava/lang/Object;",
                    args);
            // Taken from the array after dispatch, so a dialog the runtime wrote into slot 1 is
            // what init$body receives.
            dialogArg = (FastInsertSenderDialog) args[1];
            // Checks the returned name. An unknown name throws InstantReloadException before
            // init$body runs.
            resolveConstructorArg(patchedArgs);
        } else {
            dialogArg = dialog;
        }
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("init$body.(Lcom/belmezo/logistics/ui/FastInsertSenderDialogConfirmListener;Lcom/belmezo/logistics/ui/FastInsertSenderDialog;)V",
                    new Object[]{this, dialogArg});
        }
    }

    @Override
    public void onClick(View view) {
        IncrementalChange incrementalChange = $change;
        // With a patch, only the patched onClick runs: no callback and no dismissal happen here.
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("onClick.(Landroid/view/View;)V", new Object[]{this, view});
        } else {
            // Values are fetched through FastInsertSenderDialog's static accessors, and the text
            // is read at click time, so it is whatever is typed then. Dismissal comes only after
            // onSureClick returns, so an exception from the callback leaves the dialog showing.
            FastInsertSenderDialog.getListener(dialog)
                    .onSureClick(FastInsertSenderDialog.getEditText(dialog).getText().toString(),
                    FastInsertSenderDialog.getPosition(dialog));
            dialog.dismiss();
        }
    }

    /**
     * Entry used by the patch runtime. The exception parameter only tells this signature apart. If
     * the name resolves to the null case, dialog ends up null.
     */
    FastInsertSenderDialogConfirmListener(Object[] args, InstantReloadException e) {
        // Delegates to the public constructor with the dialog picked by resolveConstructorArg, so
        // its $change checks run again.
        this(resolveConstructorArg(args));
    }

    // Checks the constructor chosen by the patch and returns the dialog argument it needs
    private static FastInsertSenderDialog resolveConstructorArg(Object[] args) {
        String name = (String) args[0];
        // Matches the name by hash: one case returns null, another returns args[1] as the dialog.
        // Any other name throws InstantReloadException with the name, its hash and this class.
        switch (name.hashCode()) {
            case -1968665286:
                return null;
            case 2037908227:
                return (FastInsertSenderDialog) args[1];
            default:
                throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                        name, Integer.valueOf(name.hashCode()), "com/belmezo/logistics/ui/FastInsertSenderDialogConfirmListener"));
        }
    }

    /**
     * Lets patched code invoke Object's methods on an instance by signature name, since it cannot
     * call super itself.
     */
    public static Object access$super(FastInsertSenderDialogConfirmListener instance, String name, Object... args) {
        try {
            Object result;
            // Each case forwards to a super$ helper. The wait variants and equals take their
            // arguments from args, and void methods give null.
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
                        // The result is boxed because the method returns Object.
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
                            name, Integer.valueOf(name.hashCode()), "com/belmezo/logistics/ui/FastInsertSenderDialogConfirmListener"));
            }
            return result;
        } catch (Throwable throwable) {
            // The caught Throwable goes out unwrapped, keeping its original type even if checked.
            throw rethrow$(throwable);
        }
    }

    /**
     * The unchecked cast lets a checked exception escape undeclared. Callers write throw with it
     * only because of the RuntimeException return type.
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
