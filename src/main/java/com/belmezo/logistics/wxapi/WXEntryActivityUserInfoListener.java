/*
 * Receives the reply to the second HTTP request in the chain that WXEntryActivityTokenListener
 * starts and passes it to WXEntryActivity.signInWithUserInfo. It keeps the first listener as
 * parent and reaches the activity through its activity field, so both listeners act on the same
 * activity. Like the first listener, it reads the shared static $change hook in its constructor
 * and both callbacks, and when one is installed onFinish forwards to the reloaded code instead.
 */
package com.belmezo.logistics.wxapi;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.belmezo.logistics.utils.HttpCallbackListener;

/**
 * Listener for the second HTTP request, started from WXEntryActivityTokenListener.onFinish. It keeps that
 * listener as parent only to reach its activity.
 */
public class WXEntryActivityUserInfoListener implements HttpCallbackListener{
    /**
     * Null unless reloaded code is installed; each method reads it once into a local.
     */
    public static transient   volatile IncrementalChange $change;
    /**
     * Must be non-null: onFinish dereferences parent.activity, so a null parent fails there rather
     * than in the constructor.
     */
    public final WXEntryActivityTokenListener parent;

    public WXEntryActivityUserInfoListener(WXEntryActivityTokenListener callback){
        super();
        // Stored before the hook is checked, so the field keeps the caller's argument even if
        // init$args swaps objArray[1].
        this.parent = callback;//外部类的访问权
        IncrementalChange instantChange = $change;
        WXEntryActivityTokenListener initArg = callback;
        if (instantChange != null)
        {
            // Slot 0 refers to the array itself and slot 1 to the argument; the dispatched call
            // may overwrite slot 1.
            Object[] objArray = new Object[2];
            objArray[0] = objArray;
            objArray[1] = callback;
            instantChange._access$dispatch("init$args.([Ljava/lang/Object;Lcom/belmezo/logistics/wxapi/WXEntryActivityTokenListener;)Ljava/lang/Object;", objArray);
            initArg = (WXEntryActivityTokenListener) objArray[1];
        }
        if (instantChange != null)
        {
            // The reloaded constructor body sees the possibly replaced argument, which need not be
            // the stored parent.
            instantChange._access$dispatch("init$body.(Lcom/belmezo/logistics/wxapi/WXEntryActivityUserInfoListener;Lcom/belmezo/logistics/wxapi/WXEntryActivityTokenListener;)V",
                    new Object[]{this, initArg});
        }
    }

    @Override
    public void onFinish(String response) {
        IncrementalChange instantChange = $change;
        if (instantChange != null)
        {
            // With a hook set, signInWithUserInfo is not called here; the reloaded code receives
            // this listener and the response.
            instantChange._access$dispatch("onFinish.(Ljava/lang/String;)V", new Object[]{this, response});
        }
        else
        {
            // On success the response reaches the activity only through signInWithUserInfo; this listener
            // has no other effect.
            WXEntryActivity.signInWithUserInfo(parent.activity, response);
        }
    }

    @Override
    public void onError(Exception e) {
        // Without a hook, an error returns with no effect on the activity.
        IncrementalChange instantChange = $change;
        if (instantChange != null)
        {
            instantChange._access$dispatch("onError.(Ljava/lang/Exception;)V", new Object[]{this, e});
        }
    }

    // Lets Instant Run call superclass methods on an instance
    public static Object access$super(WXEntryActivityUserInfoListener target, String methodId, Object... args) {
        // Matching is by the hash of methodId; each case calls one private super$ helper on target
        // and returns its result boxed, or null for void helpers.
        try {
            Object result;
            // For example, a key matching the equals case reads args[0], calls super$equals and
            // wraps the result in a Boolean.
            switch (methodId.hashCode()) {
                case -2128160755:
                    result = target.super$toString();
                    break;
                case -1600833221:
                    // Both wait overloads cast through Number, so any numeric box works for the
                    // timeout and the nanos.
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
                    {
                        int hashCode = target.super$hashCode();
                        result = new Integer(hashCode);
                        break;
                    }
                case 1814730534:
                    {
                        boolean equals = target.super$equals(args[0]);
                        result = new Boolean(equals);
                        break;
                    }
                case 2025021518:
                    result = target.super$clone();
                    break;
                default:
                    // An unmatched key throws InstantReloadException with the key, its hash and
                    // this class's path.
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            methodId, Integer.valueOf(methodId.hashCode()), "com/belmezo/logistics/wxapi/WXEntryActivityUserInfoListener"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // Checked throwables from the helpers, such as InterruptedException, pass out
            // unwrapped through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked cast lets a checked Throwable escape without being declared; the return type
     * exists only so callers can write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The super$ helpers give the static access$super a way to run Object's own methods on an
     * instance.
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
     * Fails with CloneNotSupportedException unless this class implements Cloneable.
     */
    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
