/*
 * Fetches raw version data through a subclass's request, parses it and hands the result to the
 * callback when run on a worker thread; setOptions must be called before run.
 */
package com.github.lanvetix.anyversion;

import java.io.IOException;

/**
 * 从不同的渠道远程获取版本信息: 网络请求OR应用市场(AppStore)提供的Json信息
 */
public abstract class RemoteHandler implements Runnable {

    /**
     * 远程请求版本信息，返回未解析的原始数据
     * @param url 远程请求地址
     */
    public abstract String request(final String url) throws IOException;

    private String url;
    private VersionParser parser;
    private Callback callback;

    /**
     * 设置回调选项
     * @param callback 版本回调，不能为null
     */
    public final void setOptions(String remoteUrl, VersionParser parser, Callback callback) {
        this.url = remoteUrl;
        this.parser = parser;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Stays null if the request or the parse throws an Exception, so the callback receives
        // null instead of the error.
        Version version = null;
        try {
            version = parser.onParse(request(url));
        }catch (Exception ignore){}
        callback.onVersion(version);
    }
}
