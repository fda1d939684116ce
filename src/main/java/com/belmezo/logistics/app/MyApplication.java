/*
 * Sets up crash reporting when the app starts and keeps the logged-in user and their sender
 * addresses. Each is cached in a field, read from preferences on first access and written back
 * whenever it is set, so the values outlive a restart.
 */
package com.belmezo.logistics.app;

import android.app.Application;

import com.belmezo.logistics.bean.AddrMoare;
import com.belmezo.logistics.bean.User;
import com.belmezo.logistics.utils.GeneralConfiguration;
import com.belmezo.logistics.utils.PreferenceUtils;

import java.io.File;
import java.util.List;

/**
 * 应用的全局状态：登录用户和他的寄件人，保存在偏好设置里，重启后仍在。
 */
public class MyApplication extends Application {
    /** 本次启动时是否已在线登录。 */
    public static boolean isFirstOnline = false;

    private User user;
    private List<AddrMoare> senders;

    @Override
    public void onCreate() {
        super.onCreate();
        // 崩溃日志写到应用自己的外部缓存目录：不要存储权限也能写
        File cacheDir = getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, and
        // APP_CACHE_PATH then keeps whatever value it already had.
        if (cacheDir != null) {
            GeneralConfiguration.APP_CACHE_PATH = cacheDir.getPath();
        }
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);
        crashHandler.sendPreviousReportsToServer();
    }

    public User getUser() {
        // If preferences give back null the field stays null, so the next call reads preferences
        // again.
        if (user == null) {
            user = PreferenceUtils.getSettingObject(this, "user", User.class);
        }
        return user;
    }

    public void setUser(User user) {
        this.user = user;
        PreferenceUtils.setSettingObject(this, "user", user);
    }

    public List<AddrMoare> getSenders() {
        if (senders == null) {
            senders = PreferenceUtils.getSettingList(this, "senders", AddrMoare.class);
        }
        return senders;
    }

    public void setSenders(List<AddrMoare> senders) {
        this.senders = senders;
        PreferenceUtils.setSettingList(this, "senders", senders);
    }
}
