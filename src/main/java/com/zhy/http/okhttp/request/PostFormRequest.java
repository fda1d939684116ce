/*
 * Builds the body of a form POST from the params and file list it holds, then posts it through the
 * builder that OkHttpRequest.generateRequest prepared with url, tag and headers. Without files the
 * params are url-encoded; with at least one file, params and files all become parts of a
 * multipart/form-data body.
 */
package com.zhy.http.okhttp.request;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.net.URLConnection;
import java.util.List;
import java.util.Map;

/**
 * 表单 POST：没有文件时是 url 编码的表单，有文件时是 multipart/form-data。
 */
public class PostFormRequest extends OkHttpRequest {
    private final List<PostFormBuilder.FileInput> files;

    public PostFormRequest(String url, Object tag, Map<String, Object> params, Map<String, String> headers,
                           List<PostFormBuilder.FileInput> files) {
        super(url, tag, params, headers);
        this.files = files;
    }

    @Override
    public RequestBody buildRequestBody() {
        // A null file list and an empty one are treated alike, so a request with no files never
        // becomes multipart.
        if (files == null || files.isEmpty()) {
            FormEncodingBuilder builder = new FormEncodingBuilder();
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    // String.valueOf turns each value into text, so a null value is sent as the
                    // text "null".
                    builder.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            return builder.build();
        }
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        for (PostFormBuilder.FileInput input : files) {
            // Each file part takes its media type from its filename; for example a name ending in
            // .png may map to image/png, and an unknown name falls back to
            // application/octet-stream.
            RequestBody fileBody = RequestBody.create(guessMediaType(input.filename), input.file);
            builder.addFormDataPart(input.key, input.filename, fileBody);
        }
        return builder.build();
    }

    @Override
    public Request buildRequest(Request.Builder builder, RequestBody requestBody) {
        return builder.post(requestBody).build();
    }

    // 按文件名猜类型，猜不出时用 application/octet-stream
    private static MediaType guessMediaType(String filename) {
        // A null filename skips the lookup entirely and gets application/octet-stream.
        String type = filename == null ? null : URLConnection.getFileNameMap().getContentTypeFor(filename);
        return MediaType.parse(type == null ? "application/octet-stream" : type);
    }
}
