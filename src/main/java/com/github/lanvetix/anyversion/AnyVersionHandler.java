/*
 * Turns lookup result codes into UI on the given looper: code 2 shows a non-cancelable update
 * dialog for the remote Version, and other codes show a short toast.
 */
package com.github.lanvetix.anyversion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

final class AnyVersionHandler extends Handler {

    private final Context context;
    private final AnyVersion owner;

    public AnyVersionHandler(AnyVersion owner, Looper looper, Context context) {
        super(looper);
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void handleMessage(Message end) {
        // 1: already up to date, 2: newer version available, anything else: lookup failed
        if (end.what == 1) {
            // Only the simple class name is compared, so a context class named MainActivity in any
            // package gets no toast for an up-to-date result.
            if(!context.getClass().getSimpleName().equals("MainActivity")){
                Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
            }

        } else if (end.what == 2) {
            Version remote = (Version) end.obj;
            // The dialog uses the owner's context and dialog options, while the toasts use the
            // context passed to the constructor.
            VersionDialog1 view = new VersionDialog1(owner.context, remote, owner.getDialogOption());
            view.setCancelable(false);
            view.show();
        } else {
            Toast.makeText(context, "无法获取版本信息", Toast.LENGTH_SHORT).show();
        }
    }
}
