/*
 * Builds a DownloadManager request for the version's url, titled with its name and typed as an
 * APK, and queues it with the system download service.
 */
package com.github.lanvetix.anyversion;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

/**
 * 新版本下载：交给系统的DownloadManager
 */
public class Downloads {

    /**
     * 提交下载任务，完成后在通知栏中点击即可安装
     */
    public void submit(Context context, Version version) {
        final DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(version.url));
        request.setTitle(version.name);
        request.setMimeType("application/vnd.android.package-archive");
        // The notification stays visible while the file downloads and remains after the download
        // completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        manager.enqueue(request);
    }
}
