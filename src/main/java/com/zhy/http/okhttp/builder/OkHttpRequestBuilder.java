/*
 * Declares the chained setters that concrete request builders implement, each returning a builder,
 * and build(), which turns the collected url, tag, headers and params into a RequestCall.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

/**
 * 请求构造器的基类：url、tag、参数和请求头，build() 得到 RequestCall。
 */
public abstract class OkHttpRequestBuilder {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, Object> params;

    public abstract OkHttpRequestBuilder url(String url);

    public abstract OkHttpRequestBuilder tag(Object tag);

    /**
     * The params map holds Object values, while the single-pair form of addParams takes a String
     * value.
     */
    public abstract OkHttpRequestBuilder addParams(Map<String, Object> params);

    public abstract OkHttpRequestBuilder addParams(String key, String val);

    public abstract OkHttpRequestBuilder headers(Map<String, String> headers);

    public abstract OkHttpRequestBuilder addHeader(String key, String val);

    public abstract RequestCall build();
}
