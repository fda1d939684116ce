/*
 * Abstract broadcast receiver that takes a Version from the intent's "data" extra and hands it to
 * the subclass's onVersion callback.
 */
package com.github.lanvetix.anyversion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 新版本信息接收器
 *
 */
public abstract class VersionReceiver extends BroadcastReceiver {

    /**
     * Final, so subclasses can only react through onVersion.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // If the "data" extra is missing, this is null and is passed on as is.
        Version newVersion = intent.getParcelableExtra("data");
        onVersion(newVersion);
    }

    /**
     * 当接收到新的版本信息提示时
     *
     * @param newVersion 版本信息实体对象
     */
    public abstract void onVersion(Version newVersion);
}
