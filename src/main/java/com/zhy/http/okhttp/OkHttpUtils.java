package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.OkHttpClient;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

/**
 * 单例：持有唯一的 OkHttpClient，并把回调投递到主线程。
 */
public class OkHttpUtils {

    private static OkHttpUtils instance;

    private final OkHttpClient okHttpClient;
    private final Handler delivery;

    private OkHttpUtils() {
        okHttpClient = new OkHttpClient();
        delivery = new Handler(Looper.getMainLooper());
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Handler on the main looper; every callback method runs through it.
     */
    public Handler getDelivery() {
        return delivery;
    }

    /**
     * Runs r on the main thread: at once when already there, otherwise posted.
     */
    public void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            delivery.post(r);
        }
    }

    /** 表单 POST */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /** 字符串 body 的 POST */
    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }
}
