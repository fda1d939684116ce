/*
 * On a button click, passes the stored context and version to downloads.submit, then cancels the
 * stored dialog; all four values are fixed at construction.
 */
package com.github.lanvetix.anyversion;

import android.content.Context;
import android.view.View;

public class VersionDialog1UpdateListener implements View.OnClickListener {
    public VersionDialog1UpdateListener(VersionDialog1 dialog, Downloads downloads, Context context, Version version) {
        this.dialog = dialog;
        this.downloads = downloads;
        this.context = context;
        this.version = version;
    }

    public void onClick(View v) {
        this.downloads.submit(this.context, this.version);
        this.dialog.cancel();
    }

    public final VersionDialog1 dialog;
    public final Downloads downloads;
    public final Context context;
    public final Version version;
}
