/*
 * Keeps one shared checker, rebuilt by each init with its Context, parser and a dispatch handler
 * built on the main looper. check gives the url, parser and a fresh VersionCallback to the
 * RemoteHandler and runs it on a new thread, and code acting on the result reads the local
 * version, the Downloads object and the Callback from here.
 */
package com.github.lanvetix.anyversion;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

/**
 * 版本检查入口：init后设置RemoteHandler，再调用check。
 * 远程请求在后台线程执行，结果经VersionCallback交给主线程的AnyVersionHandler。
 */
public class AnyVersion {

    /**
     * Every init replaces this instance, and getInstance returns null until init has run once.
     */
    private static AnyVersion instance;

    /** 发起检查的Context，弹出对话框时必须是Activity */
    final Context context;
    private final VersionParser parser;
    private final AnyVersionHandler dispatchHandler;
    private final Downloads downloads = new Downloads();
    private RemoteHandler remoteHandler;
    private Callback callback;

    private AnyVersion(Context context, VersionParser parser) {
        this.context = context;
        this.parser = parser;
        this.dispatchHandler = new AnyVersionHandler(this, Looper.getMainLooper(), context);
    }

    /**
     * 初始化（每次检查前调用，替换之前的实例）
     *
     * @param context 发起检查的Activity
     * @param parser  远程数据解析器
     */
    public static synchronized void init(Context context, VersionParser parser) {
        instance = new AnyVersion(context, parser);
    }

    public static synchronized AnyVersion getInstance() {
        return instance;
    }

    public AnyVersionHandler getDispatchHandler() {
        return dispatchHandler;
    }

    /**
     * 本应用的版本：PackageManager中的versionName和versionCode
     */
    public Version getLocalVersion() {
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new Version(info.versionName, null, null, info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // The checked lookup failure is rethrown unchecked, so callers need no catch.
            throw new IllegalStateException(e);
        }
    }

    public Callback getCallback() {
        return callback;
    }

    /**
     * NotifyStyle.Callback时使用的回调，在后台线程中调用
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public Downloads getDialogOption() {
        return downloads;
    }

    public void setRemoteHandler(RemoteHandler remoteHandler) {
        this.remoteHandler = remoteHandler;
    }

    /**
     * 在后台线程请求url的版本信息并与本地版本比较
     *
     * @param url   远程版本信息地址
     * @param style 发现新版本时的通知方式
     */
    public void check(String url, NotifyStyle style) {
        // setRemoteHandler must have run first, or remoteHandler is null here and this line throws
        // NullPointerException. Each check makes a new VersionCallback holding this instance and
        // the style.
        remoteHandler.setOptions(url, parser, new VersionCallback(this, style));
        // The RemoteHandler is the body of a new thread named "AnyVersion" on every call, so check
        // returns at once.
        new Thread(remoteHandler, "AnyVersion").start();
    }
}
