/*
 * Handles the reply to a first HTTP request and chains a second one. On success, onFinish passes
 * the response to the activity it was built with, builds a URL from values the activity exposes,
 * and sends a request whose reply goes to a new WXEntryActivityUserInfoListener holding this
 * listener. The static $change field is shared by every instance: when set, the constructor
 * reports its argument to it and onFinish forwards to it instead of running its own body.
 */
package com.belmezo.logistics.wxapi;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.belmezo.logistics.utils.HttpCallbackListener;
import com.belmezo.logistics.utils.HttpUtil;

/**
 * First-stage listener. On success it hands the response to the activity, derives a request target
 * from it and starts a second request, which WXEntryActivityUserInfoListener handles.
 */
public class WXEntryActivityTokenListener implements HttpCallbackListener{
    /**
     * Null unless reloaded code is installed. Each method reads it once into a local, so one call
     * acts on a single value even if the field changes meanwhile.
     */
    public static transient   volatile IncrementalChange $change;
    /**
     * Set once here. Every later step of the chain reaches the activity through this field,
     * including the user-info listener through its parent.
     */
    public final WXEntryActivity activity;

    public WXEntryActivityTokenListener(WXEntryActivity activity){
        super();
        this.activity = activity;//外部类的访问权
        // The field is assigned before the hook is consulted, so it always holds the caller's
        // argument; a replacement placed in objArray by init$args only reaches init$body.
        IncrementalChange instantChange = $change;
        WXEntryActivity initArg = activity;
        if (instantChange != null)
        {
            // Slot 0 holds the array itself and slot 1 the argument; the array is passed by
            // reference so the dispatched call can overwrite slot 1, which is read back right
            // after.
            Object[] objArray = new Object[2];
            objArray[0] = objArray;
            objArray[1] = activity;
            instantChange._access$dispatch("init$args.([Ljava/lang/Object;Lcom/belmezo/logistics/wxapi/WXEntryActivity;)Ljava/lang/Object;", objArray);
            initArg = (WXEntryActivity) objArray[1];
        }
        if (instantChange != null)
        {
            // Both checks use the same local, so either both dispatches run or neither does.
            instantChange._access$dispatch("init$body.(Lcom/belmezo/logistics/wxapi/WXEntryActivityTokenListener;Lcom/belmezo/logistics/wxapi/WXEntryActivity;)V",
                    new Object[]{this, initArg});
        }
    }

    @Override
    public void onFinish(String response) {
        IncrementalChange instantChange = $change;
        if (instantChange != null)
        {
            // With a hook set, the chain below is skipped here; the reloaded code receives this
            // listener and the raw response.
            instantChange._access$dispatch("onFinish.(Ljava/lang/String;)V", new Object[]{this, response});
        }
        else
        {
            // Order matters here. getUnionID runs after readAccessToken has seen the response, and its
            // result is stored through setUserInfoUrl. getUserInfoUrl then reads it back for
            // sendHttpRequest, so the store must come before the request.
            WXEntryActivity.readAccessToken(activity, response);
            WXEntryActivity.setUserInfoUrl(activity,
                    WXEntryActivity.getUnionID(WXEntryActivity.getAccessToken(activity), WXEntryActivity.getOpenId(activity)));
            // A new WXEntryActivityUserInfoListener is created per response and given this listener so it
            // reaches the same activity.
            HttpUtil.sendHttpRequest(WXEntryActivity.getUserInfoUrl(activity), new WXEntryActivityUserInfoListener(this));
        }
    }

    @Override
    public void onError(Exception e) {
        // With $change null this returns without touching the activity or starting a second
        // request.
        IncrementalChange instantChange = $change;
        if (instantChange != null)
        {
            instantChange._access$dispatch("onError.(Ljava/lang/Exception;)V", new Object[]{this, e});
        }
    }

    // Lets Instant Run call superclass methods on an instance
    public static Object access$super(WXEntryActivityTokenListener target, String methodId, Object... args) {
        // Dispatch uses methodId.hashCode() alone. Each case calls one private super$ helper,
        // unboxing arguments through Number and boxing primitive results; void helpers yield null.
        try {
            Object result;
            switch (methodId.hashCode()) {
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
                // An unmatched key fails with InstantReloadException naming the key, its hash and
                // this class's path.
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            methodId, Integer.valueOf(methodId.hashCode()), "com/belmezo/logistics/wxapi/WXEntryActivityTokenListener"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // Any Throwable from a helper, checked or not, including the exception above, leaves
            // unchanged through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws its argument through an unchecked cast to T, so checked throwables pass without a
     * throws clause at the call site; the RuntimeException return type only lets callers write
     * throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each super$ helper calls Object's version directly on this, which the static access$super
     * cannot do itself.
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
     * Object.clone throws CloneNotSupportedException when the class does not implement Cloneable;
     * access$super passes that on through rethrow$.
     */
    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
