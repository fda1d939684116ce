package com.zhy.http.okhttp.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 把回复 body 解析成 fastjson 的 JSONObject；子类覆盖 onResponse / onError。
 */
public class JsonCallBack extends Callback<JSONObject> {

    @Override
    public JSONObject parseNetworkResponse(Response response) throws IOException {
        // An empty body gives null.
        return JSON.parseObject(response.body().string());
    }

    @Override
    public void onError(Request request, Exception e) {
    }

    @Override
    public void onResponse(JSONObject response) {
    }
}
