/*
 * Collects the URL, tag, params, headers, a string body and its MediaType through chained setters
 * that return the builder. build() then passes all of them to PostStringRequest and returns the
 * RequestCall it builds. As in the form builder, each method first checks the static $change
 * field. When it is set, the method forwards the call with its signature string and returns that
 * result instead of running the local body. access$super and the private super$ helpers give
 * forwarded code access to the Object methods of an instance.
 */
package com.zhy.http.okhttp.builder;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.squareup.okhttp.MediaType;
import com.zhy.http.okhttp.request.PostStringRequest;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.IdentityHashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class PostStringBuilder extends OkHttpRequestBuilder {
    /**
     * When non-null, every method of every instance forwards to it; volatile makes an update
     * visible across threads.
     */
    public static transient volatile IncrementalChange $change;
    /**
     * Holds the request body text; it stays null until content() is called, and build() passes it
     * on as is.
     */
    private String content;

    /**
     * Holds the media type paired with content; it is null unless mediaType() is called.
     */
    private MediaType mediaType;

    /**
     * The local path has no fields to set, so only the forwarding branch does work here.
     */
    public PostStringBuilder() {
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null) {
            localIncrementalChange._access$dispatch("init$body.(Lcom/zhy/http/okhttp/builder/PostStringBuilder;)V", new Object[]{this});
        }
    }

    public PostStringBuilder content(String content) {
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null) {
            return ((PostStringBuilder) localIncrementalChange._access$dispatch("content.(Ljava/lang/String;)Lcom/zhy/http/okhttp/builder/PostStringBuilder;", new Object[]{this, content}));
        }
        // Each call overwrites the previous body; nothing is appended.
        this.content = content;
        return this;


    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null) {
            return ((PostStringBuilder) localIncrementalChange._access$dispatch("mediaType.(Lcom/squareup/okhttp/MediaType;)Lcom/zhy/http/okhttp/builder/PostStringBuilder;", new Object[]{this, mediaType}));
        }
        // Each call replaces the earlier value, and null is accepted.
        this.mediaType = mediaType;
        return this;


    }

    @Override
    public RequestCall build() {
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null) {
            return ((RequestCall) localIncrementalChange._access$dispatch("build.()Lcom/zhy/http/okhttp/request/RequestCall;", new Object[]{this}));
        }
        // Passes the current url, tag, params, headers, content and mediaType to
        // PostStringRequest. Null content or mediaType go through unchanged, and PostStringRequest
        // decides how to handle them.
        return new PostStringRequest(url, tag, params, headers, content, mediaType).build();


    }

    @Override
    public PostStringBuilder url(String url) {
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null) {
            return ((PostStringBuilder) localIncrementalChange._access$dispatch("url.(Ljava/lang/String;)Lcom/zhy/http/okhttp/builder/PostStringBuilder;", new Object[]{this, url}));
        }
        // Overridden only to narrow the return type, so chaining keeps content() and mediaType()
        // available.
        this.url = url;
        return this;


    }

    @Override
    public PostStringBuilder tag(Object tag) {
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null) {
            return ((PostStringBuilder) localIncrementalChange._access$dispatch("tag.(Ljava/lang/Object;)Lcom/zhy/http/okhttp/builder/PostStringBuilder;", new Object[]{this, tag}));
        }
        this.tag = tag;
        return this;


    }

    @Override
    public PostStringBuilder addParams(Map<String, Object> params) {
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null) {
            return ((PostStringBuilder) localIncrementalChange._access$dispatch("addParams.(Ljava/util/Map;)Lcom/zhy/http/okhttp/builder/PostStringBuilder;", new Object[]{this, params}));
        }
        // Keeps the caller's map by reference and replaces earlier params. Later single-pair calls
        // add to that same map.
        this.params = params;
        return this;


    }

    @Override
    public PostStringBuilder addParams(String key, String val) {
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null) {
            return ((PostStringBuilder) localIncrementalChange._access$dispatch("addParams.(Ljava/lang/String;Ljava/lang/String;)Lcom/zhy/http/okhttp/builder/PostStringBuilder;", new Object[]{this, key, val}));
        }
        // Created on first use. Keys match by reference, not by equals, so equal text held in
        // distinct String objects yields separate entries.
        if (this.params == null) {
            params = new IdentityHashMap<>();
        }
        params.put(key, val);
        return this;


    }

    @Override
    public PostStringBuilder headers(Map<String, String> headers) {
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null) {
            return ((PostStringBuilder) localIncrementalChange._access$dispatch("headers.(Ljava/util/Map;)Lcom/zhy/http/okhttp/builder/PostStringBuilder;", new Object[]{this, headers}));
        }
        // Replaces all headers gathered so far with the caller's map, which later addHeader calls
        // then modify.
        this.headers = headers;
        return this;


    }

    @Override
    public PostStringBuilder addHeader(String key, String val) {
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null) {
            return ((PostStringBuilder) localIncrementalChange._access$dispatch("addHeader.(Ljava/lang/String;Ljava/lang/String;)Lcom/zhy/http/okhttp/builder/PostStringBuilder;", new Object[]{this, key, val}));
        }
        // Uses the same lazy identity map as addParams, with reference comparison of keys.
        if (headers == null) {
            headers = new IdentityHashMap<>();
        }
        headers.put(key, val);
        return this;


    }

    // Lets hot-swapped code invoke the Object methods of this instance by signature hash
    public static Object access$super(PostStringBuilder builder, String s, Object... os) {
        try {
            Object o;
            // Follows the same dispatch as PostFormBuilder: void results become null, hashCode and
            // equals results are boxed, and unknown hashes throw InstantReloadException naming
            // this class.
            switch (s.hashCode()) {
                case -2128160755:
                    o = builder.super$toString();
                    break;
                case -1600833221:
                    builder.super$wait(((Number) os[0]).longValue(), ((Number) os[1]).intValue());
                    o = null;
                    break;
                case -1554832987:
                    builder.super$finalize();
                    o = null;
                    break;
                case -1166127280:
                    builder.super$notify();
                    o = null;
                    break;
                case -1021472056:
                    builder.super$wait(((Number) os[0]).longValue());
                    o = null;
                    break;
                case -712101345:
                    builder.super$notifyAll();
                    o = null;
                    break;
                case 201261558:
                    o = builder.super$getClass();
                    break;
                case 244142972:
                    builder.super$wait();
                    o = null;
                    break;
                case 1403628309: {
                    int hashCode = builder.super$hashCode();
                    o = new Integer(hashCode);
                    break;
                }
                case 1814730534: {
                    boolean equals = builder.super$equals(os[0]);
                    o = new Boolean(equals);
                    break;
                }
                case 2025021518:
                    o = builder.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            s, Integer.valueOf(s.hashCode()), "com/zhy/http/okhttp/builder/PostStringBuilder"));
            }
            return o;
        } catch (Throwable undeclared$) {
            // Lets checked exceptions from wait, finalize or clone pass through without being
            // wrapped.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The generic cast lets any Throwable be thrown without a throws clause; the declared return
     * type exists only so callers can write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Private helpers that call the superclass methods directly, reached only through
     * access$super.
     */
    private String super$toString() {
        return super.toString();
    }

    private void super$wait(long p0, int p1) throws InterruptedException {
        super.wait(p0, p1);
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private void super$notify() {
        super.notify();
    }

    private void super$wait(long p0) throws InterruptedException {
        super.wait(p0);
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

    private boolean super$equals(Object p0) {
        return super.equals(p0);
    }

    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
