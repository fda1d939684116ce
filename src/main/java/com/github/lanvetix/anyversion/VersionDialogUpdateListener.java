/*
 * Dialog button listener that hands a version to a Downloads instance and then dismisses the
 * dialog. The four values it needs are fixed at construction. On a click it passes the application
 * context and the version to downloads.submit, then cancels the DialogInterface that delivered the
 * event. A shared static $change hook, when set, sees the constructor's arguments and takes over
 * onClick entirely, and access$super with the super$ helpers lets reloaded code call Object's
 * methods on an instance.
 */
package com.github.lanvetix.anyversion;

import android.app.Application;
import android.content.DialogInterface;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

@SuppressWarnings("all")
public class VersionDialogUpdateListener implements DialogInterface.OnClickListener {
    // Instant Run hook; when set, calls are forwarded to the reloaded code.
    public static transient volatile IncrementalChange $change;

    /**
     * Stored with the other three values but not read by onClick, which cancels the
     * DialogInterface it receives.
     */
    public final VersionDialog versionDialog;
    public final Downloads downloads;
    /**
     * Typed as Application, so only an Application can be stored here, not an arbitrary Context.
     */
    public final Application context;
    public final Version version;

    public VersionDialogUpdateListener(VersionDialog versionDialog, Downloads downloads, Application context, Version version) {
        IncrementalChange change = $change;
        // All four fields are assigned before the hook is checked, so they keep the caller's
        // arguments whatever init$args does.
        this.versionDialog = versionDialog;
        this.downloads = downloads;
        this.context = context;
        this.version = version;
        if (change != null) {
            // Slot 0 refers to the array itself; slots 1 to 4 hold the arguments in constructor
            // order, and the dispatched call may overwrite any of them.
            final Object[] constructorArguments = new Object[5];
            constructorArguments[0] = constructorArguments;
            constructorArguments[1] = versionDialog;
            constructorArguments[2] = downloads;
            constructorArguments[3] = context;
            constructorArguments[4] = version;
            change._access$dispatch(
                    "init$args.([Ljava/lang/Object;Lcom/github/lanvetix/anyversion/VersionDialog;Lcom/github/lanvetix/anyversion/Downloads;Landroid/app/Application;Lcom/github/lanvetix/anyversion/Version;)Ljava/lang/Object;",
                    constructorArguments);
            // Only the parameters take the read-back values; the fields set above stay as they
            // were.
            versionDialog = (VersionDialog) constructorArguments[1];
            downloads = (Downloads) constructorArguments[2];
            context = (Application) constructorArguments[3];
            version = (Version) constructorArguments[4];
        }
        if (change != null) {
            // The reloaded constructor body receives this instance and the four possibly replaced
            // arguments.
            change._access$dispatch("init$body.(Lcom/github/lanvetix/anyversion/VersionDialogUpdateListener;Lcom/github/lanvetix/anyversion/VersionDialog;Lcom/github/lanvetix/anyversion/Downloads;Landroid/app/Application;Lcom/github/lanvetix/anyversion/Version;)V",
                    new Object[]{this, versionDialog, downloads, context, version});
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        IncrementalChange change = $change;
        if (change != null) {
            // which is boxed for the Object array, and the return keeps submit and cancel from
            // also running locally.
            change._access$dispatch("onClick.(Landroid/content/DialogInterface;I)V", new Object[]{this, dialog, new Integer(which)});
            return;
        }
        // submit runs before cancel, so the request uses the stored values while the dialog is
        // still showing; if submit throws, cancel is not reached.
        downloads.submit(context, version);
        dialog.cancel();
    }

    /**
     * Matching uses methodKey.hashCode() alone; each case calls one super$ helper, casting
     * arguments through Number and boxing primitive results, with null for void helpers.
     */
    public static Object access$super(VersionDialogUpdateListener target, String methodKey, Object... args) {
        try {
            Object result;
            switch (methodKey.hashCode()) {
                case -2128160755:
                    result = target.super$toString();
                    break;
                case -1600833221:
                    // This case reads args[0] as the timeout in milliseconds and args[1] as the
                    // extra nanoseconds, each through Number.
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
                case 1403628309:
                    result = new Integer(target.super$hashCode());
                    break;
                case 1814730534:
                    result = new Boolean(target.super$equals(args[0]));
                    break;
                case 2025021518:
                    result = target.super$clone();
                    break;
                // An unmatched key fails with InstantReloadException giving the key, its hash and
                // this class's path.
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            methodKey, Integer.valueOf(methodKey.hashCode()), "com/github/lanvetix/anyversion/VersionDialogUpdateListener"));
            }
            return result;
        } catch (Throwable undeclared) {
            // Whatever a helper throws, checked or not, is passed on unchanged through rethrow$.
            throw rethrow$(undeclared);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape undeclared; the return type only
     * lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each super$ helper calls Object's version directly on this, a call the static access$super
     * cannot make itself.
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
     * Object.clone throws CloneNotSupportedException unless this class implements Cloneable;
     * access$super rethrows it unchanged.
     */
    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
