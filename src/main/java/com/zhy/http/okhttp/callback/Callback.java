package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 请求回调。parseNetworkResponse 在后台线程把回复转成 T，其余方法都在主线程调用。
 */
public abstract class Callback<T> {

    /** Called before the request is sent. */
    public void onBefore(Request request) {
    }

    /** Called last, after onResponse or onError. */
    public void onAfter() {
    }

    /** Upload or download progress, 0..1. Not reported by the requests in use. */
    public void inProgress(float progress) {
    }

    public abstract T parseNetworkResponse(Response response) throws IOException;

    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(T response);
}
