/*
 * Builds an OkHttp GET request, passing url, tag, params and headers to the superclass. When the
 * static $change hook is non-null, each method forwards its arguments to it and returns that
 * result instead of running its own body.
 */
package com.zhy.http.okhttp.request;

import com.android.tools.fd.runtime.IncrementalChange;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.util.Map;

public class GetRequest extends OkHttpRequest
{
    /**
     * Shared by every instance; while it stays null, each method runs its own body.
     */
    public static transient volatile IncrementalChange $change;

    public GetRequest(String url, Object tag, Map<String, Object> params, Map<String, String> headers)
    {
        super(url, tag, params, headers);

        IncrementalChange change = $change;
        if(change != null) {
          change._access$dispatch("init$body.(Lcom/zhy/http/okhttp/request/GetRequest;Ljava/lang/String;Ljava/lang/Object;Ljava/util/Map;Ljava/util/Map;)V", new Object[] { this, url, tag, params, headers });
        }
    }

    @Override
    public RequestBody buildRequestBody()
    {
        IncrementalChange change = $change;

        if(change != null)
            return (RequestBody)change._access$dispatch("buildRequestBody.()Lcom/squareup/okhttp/RequestBody;",new Object[] { this });

        // A GET carries no body, so null is returned.
        return null;
    }

    @Override
    public Request buildRequest(Request.Builder builder, RequestBody requestBody)
    {
        IncrementalChange change = $change;

        if(change != null)
            return (Request)change._access$dispatch("buildRequest.(Lcom/squareup/okhttp/Request$Builder;Lcom/squareup/okhttp/RequestBody;)Lcom/squareup/okhttp/Request;",new Object[] { this, builder, requestBody });

        // requestBody is ignored here; get() sets the method to GET before build().
        return builder.get().build();
    }
}
