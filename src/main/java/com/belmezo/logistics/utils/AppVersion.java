/*
 * Runs an update check with the AnyVersion library. It first installs a parser that turns the
 * server's JSON into a Version, then configures the instance with the optional callback and a
 * remote handler, and finally starts the check against GeneralConfiguration.versionUrl(). The
 * handler and the waiting side share a StringBuilder and a CountDownLatch. The handler fills the
 * builder with the body and counts the latch down, and this happens whether the GET succeeds or
 * fails, which releases the waiter in both cases.
 */
package com.belmezo.logistics.utils;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lanvetix.anyversion.AnyVersion;
import com.github.lanvetix.anyversion.Callback;
import com.github.lanvetix.anyversion.NotifyStyle;
import com.github.lanvetix.anyversion.SyncRemoteHandler;
import com.github.lanvetix.anyversion.Version;
import com.github.lanvetix.anyversion.VersionParser;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.GetRequest;

import java.util.concurrent.CountDownLatch;

/**
 * 版本检查：向服务器取最新版本（GeneralConfiguration.versionUrl()），与本应用的版本比较。
 */
public class AppVersion {

    /**
     * 开始检查，结果由AnyVersion在主线程中提示
     *
     * @param activity 发起检查的界面，新版本对话框显示在它上面
     * @param style    发现新版本时的通知方式
     */
    public static void check(Activity activity, NotifyStyle style) {
        check(activity, style, null);
    }

    /**
     * 同上；style为NotifyStyle.Callback时，新版本交给callback（在后台线程中调用）
     */
    public static void check(Activity activity, NotifyStyle style, Callback callback) {
        AnyVersion.init(activity, new VersionParser() {
            @Override
            public Version onParse(String datas) {
                // 服务器返回 {"name":..,"note":..,"code":N,"url":..}；空内容表示请求失败
                JSONObject json = JSON.parseObject(datas);
                // A failed fetch leaves the builder empty, and fastjson gives null for empty text,
                // so no Version is produced.
                if (json == null) {
                    return null;
                }
                // getIntValue yields 0 when "code" is missing, so such a reply never looks newer
                // than a real build.
                return new Version(json.getString("name"), json.getString("note"),
                        json.getString("url"), json.getIntValue("code"));
            }
        });
        AnyVersion anyVersion = AnyVersion.getInstance();
        // Set to null by the two-argument overload.
        anyVersion.setCallback(callback);
        anyVersion.setRemoteHandler(new SyncRemoteHandler() {
            @Override
            public void request(String url, final StringBuilder result, final CountDownLatch latch) {
                // 回调在主线程中执行，等待latch的是AnyVersion的后台线程
                new GetRequest(url, null, null, null).build().execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // The result is left empty here, and the parser then returns null.
                        latch.countDown();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            result.append(response);
                        }
                        latch.countDown();
                    }
                });
            }
        });
        anyVersion.check(GeneralConfiguration.versionUrl(), style);
    }
}
