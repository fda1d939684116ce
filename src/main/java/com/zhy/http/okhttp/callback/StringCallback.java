/*
 * Turns an HTTP response into the String delivered to a Callback<String> by reading the whole
 * response body as text. The constructor and the override first check the static $change field.
 * When it holds an IncrementalChange, the call goes to its _access$dispatch with a signature
 * string and the arguments, and the local body is skipped. That code can call back into
 * access$super to reach inherited implementations, which the private super$ methods expose.
 */
package com.zhy.http.okhttp.callback;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public abstract class StringCallback extends Callback<String> {
    /**
     * Shared by all instances and volatile, so a value set on one thread is seen by later calls on
     * others. Each method copies it into a local once, so the null check and the dispatch use the
     * same value.
     */
    public static transient volatile IncrementalChange $change;

    public StringCallback() {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("init$body.(Lcom/zhy/http/okhttp/callback/StringCallback;)V", new Object[]{this});
        }
    }

    @Override
    public String parseNetworkResponse(Response response) throws IOException {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            // The dispatched result is cast to String, so replacement code must return a String or
            // null.
            return (String) incrementalChange._access$dispatch("parseNetworkResponse.(Lcom/squareup/okhttp/Response;)Ljava/lang/String;", new Object[]{this, response});
        }
        // Reads the entire body into memory and consumes it, so the body cannot be read again
        // afterward. An IOException from the read propagates to the caller.
        return response.body().string();
    }

    // Lets a reloaded class call the superclass implementations, selected by the hash of the method signature.
    public static Object access$super(StringCallback callback, String methodName, Object... args) {
        try {
            Object result;
            // Only the hash is compared, not the name itself, so any name with a matching hash
            // selects that case.
            switch (methodName.hashCode()) {
                case -2128160755:
                    result = callback.super$toString();
                    break;
                case -1600833221:
                    // Arguments arrive as Objects and are unboxed through Number. A wrong type or
                    // too few arguments throws, and the catch below rethrows it.
                    callback.super$wait(((Number) args[0]).longValue(), ((Number) args[1]).intValue());
                    result = null;
                    break;
                case -1554832987:
                    callback.super$finalize();
                    result = null;
                    break;
                case -1166127280:
                    callback.super$notify();
                    result = null;
                    break;
                case -1137433649:
                    callback.super$onBefore((Request) args[0]);
                    result = null;
                    break;
                case -1021472056:
                    callback.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case -712101345:
                    callback.super$notifyAll();
                    result = null;
                    break;
                case 201261558:
                    result = callback.super$getClass();
                    break;
                case 244142972:
                    callback.super$wait();
                    result = null;
                    break;
                case 987265348:
                    callback.super$onAfter();
                    result = null;
                    break;
                case 1134849255:
                    callback.super$inProgress(((Number) args[0]).floatValue());
                    result = null;
                    break;
                case 1403628309:
                    {
                        int hashCode = callback.super$hashCode();
                        // Primitive results are boxed so every branch returns through the single
                        // Object result; void methods yield null.
                        result = new Integer(hashCode);
                        break;
                    }
                case 1814730534:
                    {
                        boolean equals = callback.super$equals(args[0]);
                        result = new Boolean(equals);
                        break;
                    }
                case 2025021518:
                    result = callback.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            methodName, Integer.valueOf(methodName.hashCode()), "com/zhy/http/okhttp/callback/StringCallback"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // Rethrowing through rethrow$ lets checked exceptions such as InterruptedException
            // leave a method that declares none, including the InstantReloadException from
            // default.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased and never checked, so the original throwable is thrown as is.
        // The RuntimeException return type only lets callers write throw before the call.
        throw (T) thrown;
    }

    /**
     * Each super$ method just forwards to the superclass version, since super calls cannot be made
     * from outside the class.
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

    private void super$onBefore(Request request) {
        super.onBefore(request);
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

    private void super$onAfter() {
        super.onAfter();
    }

    private void super$inProgress(float progress) {
        super.inProgress(progress);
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
