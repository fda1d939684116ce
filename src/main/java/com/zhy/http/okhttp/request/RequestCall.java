/*
 * Runs one prepared OkHttpRequest asynchronously on the shared OkHttpUtils client and reports back
 * through a Callback. execute builds the okhttp Request, schedules onBefore on the main thread,
 * then enqueues the call. On okhttp's threads the status is checked and the body parsed, and
 * sendSuccess or sendFailure posts the outcome to the main looper, each followed by onAfter.
 */
package com.zhy.http.okhttp.request;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

/**
 * 执行一个 OkHttpRequest：异步发送，回调都在主线程。
 * 顺序：onBefore，然后 onResponse 或 onError，最后 onAfter。
 */
public class RequestCall {
    private final OkHttpRequest okHttpRequest;

    public RequestCall(OkHttpRequest okHttpRequest) {
        this.okHttpRequest = okHttpRequest;
    }

    /**
     * Sends the request on okhttp's own threads. The reply is parsed there by
     * callback.parseNetworkResponse; a failure, a non-2xx status or a parse error goes to onError.
     */
    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        final Request request = okHttpRequest.generateRequest();
        // Called on the main thread, onBefore runs before enqueue; from another thread it is only
        // posted, yet it still sits on the main queue ahead of the later result posts.
        utils.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onBefore(request);
            }
        });
        utils.getOkHttpClient().newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request failed, IOException e) {
                sendFailure(utils, callback, request, e);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // A reply with a non-2xx status is reported as an IOException with text such
                    // as "HTTP 404 Not Found", and its body is not parsed.
                    if (!response.isSuccessful()) {
                        sendFailure(utils, callback, request,
                                new IOException("HTTP " + response.code() + " " + response.message()));
                        return;
                    }
                    T result = callback.parseNetworkResponse(response);
                    sendSuccess(utils, callback, result);
                } catch (Exception e) {
                    // Any exception from parseNetworkResponse, runtime ones included, goes to
                    // onError instead of escaping on the okhttp thread.
                    sendFailure(utils, callback, request, e);
                } finally {
                    try {
                        // The body is closed on every path, success or failure, and an error from
                        // closing it is dropped.
                        response.body().close();
                    } catch (IOException ignored) {
                        // already read or closed
                    }
                }
            }
        });
    }

    private static <T> void sendFailure(OkHttpUtils utils, final Callback<T> callback,
                                        final Request request, final Exception e) {
        utils.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
                callback.onAfter();
            }
        });
    }

    private static <T> void sendSuccess(OkHttpUtils utils, final Callback<T> callback, final T result) {
        utils.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result);
                callback.onAfter();
            }
        });
    }
}
