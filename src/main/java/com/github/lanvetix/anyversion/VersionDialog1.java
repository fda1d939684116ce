/*
 * Builds an untitled dialog from the dialog_version layout and fills in the version's name and its
 * note as HTML. One button submits the download and closes the dialog, and the other only closes
 * it.
 */
package com.github.lanvetix.anyversion;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Window;
import android.widget.TextView;

import com.belmezo.logistics.R;

/**
 * 新版本提示对话框：显示版本名称和更新说明，"立即更新"提交下载，"稍后"关闭。
 * 需要Activity的Context。
 */
public class VersionDialog1 extends Dialog {

    public VersionDialog1(Context context, Version version, Downloads downloads) {
        super(context);
        // This must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_version);
        ((TextView) findViewById(R.id.version_name)).setText(version.name);
        ((TextView) findViewById(R.id.version_note)).setText(Html.fromHtml(version.note == null ? "" : version.note));
        findViewById(R.id.version_update).setOnClickListener(new VersionDialog1UpdateListener(this, downloads, context, version));
        findViewById(R.id.version_later).setOnClickListener(new VersionDialog1LaterListener(this));
    }
}
