/*
 * Compares the remote Version from a lookup with the local one and picks an outcome: null posts
 * code 0, an up-to-date result posts code 1, and a newer remote either posts code 2 for the dialog
 * or goes straight to the owner's callback, depending on the notify style.
 */
package com.github.lanvetix.anyversion;

import android.os.Message;

final class VersionCallback implements Callback {
    private final AnyVersion owner;
    private final NotifyStyle style;

    public VersionCallback(AnyVersion owner, NotifyStyle style) {
        this.owner = owner;
        this.style = style;
    }

    @Override
    public void onVersion(Version remote) {
        // Messages are always posted to the handler of the shared AnyVersion instance
        if (remote == null) {
            final Message msg = Message.obtain(AnyVersion.getInstance().getDispatchHandler(),
                    0, null);
            msg.sendToTarget();
        } else {
            final Version local = owner.getLocalVersion();
            // Equal codes count as up to date, e.g. local 5 and remote 5 posts code 1, while
            // remote 6 reaches the style switch.
            if (local.code >= remote.code) {
                final Message msg = Message.obtain(AnyVersion.getInstance().getDispatchHandler(),
                        1, remote);
                msg.sendToTarget();
            } else {
                switch (style) {
                    case Dialog:
                        final Message msg = Message.obtain(AnyVersion.getInstance().getDispatchHandler(),
                                2, remote);
                        msg.sendToTarget();
                        break;
                    case Callback:
                        // Called directly on the thread running onVersion, not through the
                        // handler.
                        owner.getCallback().onVersion(remote);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
