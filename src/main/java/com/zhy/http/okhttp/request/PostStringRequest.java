/*
 * Posts a fixed string as the request body, with the content and media type settled once in the
 * constructor; params reach the base class but no part of this body uses them.
 */
package com.zhy.http.okhttp.request;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.util.Map;

/**
 * POST 一段字符串作为 body；未给类型时按 text/plain;charset=utf-8 发送。
 */
public class PostStringRequest extends OkHttpRequest {
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private final String content;
    private final MediaType mediaType;

    public PostStringRequest(String url, Object tag, Map<String, Object> params, Map<String, String> headers,
                             String content, MediaType mediaType) {
        super(url, tag, params, headers);
        // A null content is sent as an empty body.
        this.content = content == null ? "" : content;
        // A null type falls back to text/plain with UTF-8, so buildRequestBody gets that type.
        this.mediaType = mediaType == null ? MEDIA_TYPE_PLAIN : mediaType;
    }

    @Override
    public RequestBody buildRequestBody() {
        // A new body is created from the stored content on each call.
        return RequestBody.create(mediaType, content);
    }

    @Override
    public Request buildRequest(Request.Builder builder, RequestBody requestBody) {
        return builder.post(requestBody).build();
    }
}
