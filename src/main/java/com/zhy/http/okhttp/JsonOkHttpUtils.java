/*
 * Sends POST requests through OkHttpUtils and relays each callback stage to a JsonCallBack the
 * caller supplies. A caller gets an object from getInstance, sets url and params with post,
 * optionally attaches an EmptyLayout with addEmptyLayout, then calls execute or executeJson; both
 * setters return this so the calls chain. execute hands the params map to the post builder, while
 * executeJson serializes it into one JSON string sent as the body and also moves the EmptyLayout
 * through loading, error and dismissed states. Every method first checks a $change field and, when
 * it is set, passes the call and its arguments to _access$dispatch instead of running its own
 * body.
 */
package com.zhy.http.okhttp;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.tools.fd.runtime.IncrementalChange;
import com.belmezo.empty.EmptyLayout;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.JsonCallBack;

import java.util.Map;

/**
 * The fields are read only when execute or executeJson runs, so values set by post and
 * addEmptyLayout must be in place before that call.
 */
public class JsonOkHttpUtils {

    private static final String TAG = "JsonOkHttpUtils";
    /**
     * When non-null, every method of this class is routed through it; the anonymous callbacks
     * check their own separate $change field instead.
     */
    public static transient volatile IncrementalChange $change;
    /**
     * Set only by post and may be null; executeJson then passes a null content, and execute passes
     * null to addParams.
     */
    private Map<String, Object> params;
    private String url;
    /**
     * Optional, and read only by executeJson; execute never touches it.
     */
    EmptyLayout emptyLayout;
    /**
     * Holds the most recent caller callback; the inner callbacks read a local copy rather than
     * this field.
     */
    Callback callback;

    /**
     * Builds a new object on each call rather than handing out a shared one, so settings from one
     * chain never reach another.
     */
    public static JsonOkHttpUtils getInstance(){
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            return (JsonOkHttpUtils) incrementalChange._access$dispatch("getInstance.()Lcom/zhy/http/okhttp/JsonOkHttpUtils;", new Object[0]);
        }
        return new JsonOkHttpUtils();
    }

    /**
     * With $change set it dispatches init$args and then init$body; otherwise the constructor
     * leaves every field at its default.
     */
    public JsonOkHttpUtils() {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            // the argument array carries itself as its first element
            Object[] args = new Object[1];
            args[0] = args;
            incrementalChange._access$dispatch("init$args.([Ljava/lang/Object;)Ljava/lang/Object;", args);
        }
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("init$body.(Lcom/zhy/http/okhttp/JsonOkHttpUtils;)V", new Object[]{this});
        }
    }

    /**
     * Only stores the values and sends nothing; the request goes out when execute or executeJson
     * is called.
     */
    public JsonOkHttpUtils post(String url, Map<String, Object> params) {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            return (JsonOkHttpUtils) incrementalChange._access$dispatch("post.(Ljava/lang/String;Ljava/util/Map;)Lcom/zhy/http/okhttp/JsonOkHttpUtils;", new Object[]{this, url, params});
        }
        this.url = url;
        this.params = params;
        return this;
    }

    /**
     * Passing null turns off the loading, error and dismiss steps in executeJson.
     */
    public JsonOkHttpUtils addEmptyLayout(EmptyLayout emptyLayout) {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            return (JsonOkHttpUtils) incrementalChange._access$dispatch("addEmptyLayout.(Lcom/belmezo/empty/EmptyLayout;)Lcom/zhy/http/okhttp/JsonOkHttpUtils;", new Object[]{this, emptyLayout});
        }
        this.emptyLayout = emptyLayout;
        return this;
    }

    /**
     * Posts with the params map handed straight to addParams, and wraps the caller's callback in
     * one that forwards each stage only when that callback is non-null.
     */
    public void execute(final JsonCallBack jsonCallBack) {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("execute.(Lcom/zhy/http/okhttp/callback/JsonCallBack;)V", new Object[]{this, jsonCallBack});
            return;
        }
        // The map is serialized here only for the log line; execute does not send it in this form.
        Log.e(TAG,"send json:"+ JSON.toJSONString(params));
        // The inner callbacks read this local copy, so a later execute() on the same instance
        // leaves replies from a request still in flight with their own caller.
        final Callback callback = this.callback = jsonCallBack;
        OkHttpUtils.post().url(url).addParams(params).build().execute(new JsonCallBack() {
            public transient volatile IncrementalChange $change;

            // super's onBefore runs first, so the base JsonCallBack work is done before the caller
            // sees the request.
            public void onBefore(Request request) {
                IncrementalChange incrementalChange = $change;
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch("onBefore.(Lcom/squareup/okhttp/Request;)V", new Object[]{this, request});
                    return;
                }
                super.onBefore(request);
                if (callback != null) {
                    callback.onBefore(request);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                IncrementalChange incrementalChange = $change;
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch("onError.(Lcom/squareup/okhttp/Request;Ljava/lang/Exception;)V", new Object[]{this, request, e});
                    return;
                }
                // The failure is logged before the caller hears of it, and is logged even when no
                // caller callback was given.
                Log.e("JsonCallBack", "onError:" + e.getMessage());

                if (callback != null) {
                    callback.onError(request, e);
                }
            }

            // Unlike the other stages, this one forwards the parsed object without calling super
            // first.
            @Override
            public void onResponse(JSONObject jsonObject) {
                IncrementalChange incrementalChange = $change;
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch("onResponse.(Lcom/alibaba/fastjson/JSONObject;)V", new Object[]{this, jsonObject});
                } else if (callback != null) {
                    callback.onResponse(jsonObject);
                }
            }

            public void onAfter() {
                IncrementalChange incrementalChange = $change;
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch("onAfter.()V", new Object[]{this});
                    return;
                }
                super.onAfter();
                if (callback != null) {
                    callback.onAfter();
                }
            }
        });
    }

    /**
     * Serializes params with fastjson and posts that string as the body through postString. When
     * params is null, jsonString stays null, nothing is logged, and the null is passed to content
     * as it is.
     */
    public void executeJson(final JsonCallBack jsonCallBack) {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("executeJson.(Lcom/zhy/http/okhttp/callback/JsonCallBack;)V", new Object[]{this, jsonCallBack});
            return;
        }
        String jsonString = null;
        final Callback callback = this.callback = jsonCallBack;
        if (params != null) {
            jsonString = JSON.toJSONString(params);
            android.util.Log.e(TAG, jsonString);
        }
        OkHttpUtils.postString().url(url).content(jsonString).build().execute(new JsonCallBack() {
            public transient volatile IncrementalChange $change;

            public void onBefore(Request request) {
                IncrementalChange incrementalChange = $change;
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch("onBefore.(Lcom/squareup/okhttp/Request;)V", new Object[]{this, request});
                    return;
                }
                super.onBefore(request);
                // emptyLayout is optional. The loading state set here stays until onError sets
                // the error state or onAfter dismisses it.
                if (emptyLayout != null) {
                    emptyLayout.setEmptyType(EmptyLayout.TYPE_LOADING);
                }
                if (callback != null) {
                    callback.onBefore(request);
                }
            }

            public void onError(Request request, Exception e) {
                IncrementalChange incrementalChange = $change;
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch("onError.(Lcom/squareup/okhttp/Request;Ljava/lang/Exception;)V", new Object[]{this, request, e});
                    return;
                }
                Log.e("JsonCallBack", "onError:" + e.getMessage());
                // The error state is set before the caller's onError runs, so it is already
                // showing when the caller reacts.
                if (emptyLayout != null) {
                    emptyLayout.setEmptyType(EmptyLayout.TYPE_ERROR);
                }
                if (callback != null) {
                    callback.onError(request, e);
                }
            }

            // Forwards the parsed object without changing emptyLayout and without calling super.
            public void onResponse(JSONObject jsonObject) {
                IncrementalChange incrementalChange = $change;
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch("onResponse.(Lcom/alibaba/fastjson/JSONObject;)V", new Object[]{this, jsonObject});
                } else if (callback != null) {
                    callback.onResponse(jsonObject);
                }
            }

            public void onAfter() {
                IncrementalChange incrementalChange = $change;
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch("onAfter.()V", new Object[]{this});
                    return;
                }
                super.onAfter();
                // The loading state is dismissed before the caller's onAfter; an error or no-data
                // state set since stays shown.
                if (emptyLayout != null) {
                    emptyLayout.dismiss();
                }
                if (callback != null) {
                    callback.onAfter();
                }
            }
        });
    }
}
