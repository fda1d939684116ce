/*
 * Passes each call straight to android.util.Log at the same level with the same tag and message.
 * The three-argument e also logs the Throwable's stack trace.
 */
package com.belmezo.logistics.utils;

import android.util.Log;

/**
 * 日志。
 */
public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
