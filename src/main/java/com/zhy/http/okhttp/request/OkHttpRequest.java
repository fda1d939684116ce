package com.zhy.http.okhttp.request;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.util.Map;

/**
 * 一个请求的描述：子类给出 body 和方法，这里加上 url、tag 和请求头。
 */
public abstract class OkHttpRequest {
    protected String url;
    protected Object tag;
    protected Map<String, Object> params;
    protected Map<String, String> headers;

    protected OkHttpRequest(String url, Object tag, Map<String, Object> params, Map<String, String> headers) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
    }

    /** The body to send, or null when the method has none. */
    public abstract RequestBody buildRequestBody();

    /** Sets the method (and body) on the prepared builder and builds the request. */
    public abstract Request buildRequest(Request.Builder builder, RequestBody requestBody);

    public RequestCall build() {
        return new RequestCall(this);
    }

    /**
     * Builds the okhttp Request: url, tag and every header entry, then the subclass's method and
     * body.
     */
    public Request generateRequest() {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        return buildRequest(builder, buildRequestBody());
    }
}
