/*
 * Handler that lets DeliverGoodsFragment drive its progress dialog and WiFi reset by message code.
 * Code 5 sets the dialog text and shows the dialog, code 6 dismisses it, and code 7 may ask the
 * WiFi admin to reset. Each step fetches the fragment's objects through static getters on every
 * use and does nothing when one is null. A non-null $change takes the whole message instead.
 */
package com.belmezo.logistics.view.deliver;

import android.os.Handler;
import android.os.Message;

import com.android.tools.fd.runtime.IncrementalChange;

public class DeliverGoodsFragmentPrintHandler extends Handler {
    /**
     * IncrementalChange 变量
     */
    public static transient volatile IncrementalChange $change;

    /**
     * 传入变量
     */
    public final DeliverGoodsFragment fragment;

    /**
     * 构造函数
     *
     * @param fragment
     */
    public DeliverGoodsFragmentPrintHandler(DeliverGoodsFragment fragment) {
        this.fragment = fragment;
        // Only the init$body step is dispatched here, after the field is assigned, so a patched
        // body already sees the fragment.
        if (null != $change) {
            $change._access$dispatch("init$body.(Lcom/belmezo/logistics/view/deliver/DeliverGoodsFragmentPrintHandler;Lcom/belmezo/logistics/view/deliver/DeliverGoodsFragment;)V", new Object[]{this, fragment});
        }
    }

    @Override // android.os.Handler
    public
    /**
     * 执行
     */
    void handleMessage(Message msg) {
        if (null != $change) {
            $change._access$dispatch("handleMessage.(Landroid/os/Message;)V", new Object[]{this, msg});
            return;
        } else if (msg.what == 5) {
            if (DeliverGoodsFragment.getProgressDialog(fragment) != null) {
                // A null obj falls back to the built-in text. Any other object is shown through
                // String.valueOf, so an Integer 3 shows as "3".
                DeliverGoodsFragment.getProgressDialog(fragment).setMessage(msg.obj == null ? "请稍等..." : String.valueOf(msg.obj));
                DeliverGoodsFragment.getProgressDialog(fragment).show();
            }

            return;
        } else if (msg.what == 6) {
            if (DeliverGoodsFragment.getProgressDialog(fragment) != null) {
                DeliverGoodsFragment.getProgressDialog(fragment).dismiss();
            }

            return;
        } else if (msg.what == 7) {
            // what 7 calls resetOldWifi only when getResetWifiBox is non-null and checked. Any other
            // what value is ignored.
            if (DeliverGoodsFragment.getResetWifiBox(fragment) != null && DeliverGoodsFragment.getResetWifiBox(fragment).isChecked()) {
                if (DeliverGoodsFragment.getWifiAdmin(fragment) != null) {
                    DeliverGoodsFragment.getWifiAdmin(fragment).resetOldWifi();
                }
            }
        }
    }
}
