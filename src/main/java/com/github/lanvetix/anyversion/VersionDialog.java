/*
 * Builds and shows a modal update prompt for a Version, using an Application context rather than
 * an Activity. The constructor assembles an AlertDialog whose title and HTML body come from the
 * Version and whose two buttons hand off to listener objects. show() raises it as a system alert
 * window. While $change is set, the constructor and show() hand their work to it, and access$super
 * plus the private super$ helpers let that code reach Object's own methods on an instance.
 */
package com.github.lanvetix.anyversion;

import android.app.AlertDialog;
import android.app.Application;
import android.text.Html;
import android.view.WindowManager;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

@SuppressWarnings("all")
public class VersionDialog {
    // Instant Run hook; when set, calls are forwarded to the reloaded code.
    public static transient volatile IncrementalChange $change;

    /**
     * Assigned only in the constructor's local branch; show() dereferences it, so in the local
     * path it is always built before show() can run.
     */
    private AlertDialog dialog;

    public VersionDialog(Application context, Version version, Downloads downloads) {
        IncrementalChange change = $change;
        if (change != null) {
            // Slot 0 holds the array itself and slots 1 to 3 hold the arguments, which are read
            // back after the dispatch so the hook may replace them.
            final Object[] constructorArguments = new Object[4];
            constructorArguments[0] = constructorArguments;
            constructorArguments[1] = context;
            constructorArguments[2] = version;
            constructorArguments[3] = downloads;
            change._access$dispatch(
                    "init$args.([Ljava/lang/Object;Landroid/app/Application;Lcom/github/lanvetix/anyversion/Version;Lcom/github/lanvetix/anyversion/Downloads;)Ljava/lang/Object;",
                    constructorArguments);
            context = (Application) constructorArguments[1];
            version = (Version) constructorArguments[2];
            downloads = (Downloads) constructorArguments[3];
        }
        // When the hook is present, the whole body runs through it and this class builds no dialog
        // itself.
        if (change != null) {
            change._access$dispatch("init$body.(Lcom/github/lanvetix/anyversion/VersionDialog;Landroid/app/Application;Lcom/github/lanvetix/anyversion/Version;Lcom/github/lanvetix/anyversion/Downloads;)V",
                    new Object[]{this, context, version, downloads});
        } else {
            // Theme_Dialog styles the window. The note is parsed as HTML. Because the dialog is
            // not cancelable, back presses or outside touches will not close it, so it closes only
            // through a button. Both listeners receive this wrapper; the update listener also gets
            // the downloads, context and version it needs.
            final AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_Dialog)
                    .setTitle(version.name)
                    .setMessage(Html.fromHtml(version.note))
                    .setCancelable(false)
                    .setNegativeButton("稍后", new VersionDialogLaterListener(this))
                    .setPositiveButton("立即更新",
                            new VersionDialogUpdateListener(this, downloads, context, version));
            dialog = builder.create();
        }
    }

    public void show() {
        IncrementalChange change = $change;
        if (change != null) {
            change._access$dispatch("show.()V", new Object[]{this});
            return;
        }
        // The window type must be set before show(); a system alert window is what lets a dialog
        // built from an Application context appear without an Activity.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        try {
            dialog.show();
        } catch (Exception e){
            throw new IllegalArgumentException("Required '<uses-permission android:name=\"android.permission.SYSTEM_ALERT_WINDOW\" />' !");
        }
    }

    /**
     * Selects an Object method by the hash code of methodKey, unboxes numeric arguments from
     * Number, boxes int and boolean results, and returns null for void methods.
     */
    public static Object access$super(VersionDialog target, String methodKey, Object... args) {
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
                case 1403628309:
                    result = new Integer(target.super$hashCode());
                    break;
                case 1814730534:
                    result = new Boolean(target.super$equals(args[0]));
                    break;
                case 2025021518:
                    result = target.super$clone();
                    break;
                // An unknown key fails with its text, its hash code and this class's path.
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            methodKey, Integer.valueOf(methodKey.hashCode()), "com/github/lanvetix/anyversion/VersionDialog"));
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * Because of erasure the cast to T is unchecked at runtime, so the original throwable is
     * thrown as is; the RuntimeException return type only lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each super$ helper forwards to Object's implementation so that access$super can invoke it on
     * a given instance.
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
