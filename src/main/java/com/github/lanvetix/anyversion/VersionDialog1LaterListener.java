/*
 * Button click listener that cancels the dialog it was built with and does nothing else.
 */
package com.github.lanvetix.anyversion;

import android.view.View;

public class VersionDialog1LaterListener implements View.OnClickListener {
    public VersionDialog1LaterListener(VersionDialog1 dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.cancel();
    }

    public final VersionDialog1 dialog;
}
