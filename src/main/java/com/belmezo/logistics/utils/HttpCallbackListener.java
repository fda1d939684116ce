/*
 * Receives the body or the failure from HttpUtil.sendHttpRequest, on its worker thread.
 */
package com.belmezo.logistics.utils;

/**
 * HttpUtil的回调，在请求的线程上调用。
 */
public interface HttpCallbackListener {
    void onFinish(String response);

    void onError(Exception e);
}
