/*
 * Handler that reacts to printer connection results for DeliverGoodsFragment by message code. Code
 * 1 sets printerSuccess true and opens a StampDialog built from the fragment's context, userBean
 * and mNumber. Code 2 sets it false and shows a short toast, and any other code shows a different
 * toast.
 */
package com.belmezo.logistics.view.deliver;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.belmezo.logistics.view.usercenter.dialog.StampDialog;

public class DeliverGoodsFragmentWifiHandler
extends Handler {
    public final DeliverGoodsFragment fragment;

    public DeliverGoodsFragmentWifiHandler(DeliverGoodsFragment deliverGoodsFragment) {
        this.fragment = deliverGoodsFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            this.fragment.printerSuccess = true;
            if (this.fragment.printerSuccess) {
                StampDialog stampDialog = new StampDialog(this.fragment.getContext(), this.fragment.userBean, this.fragment.mNumber);
                // The dialog window gets a plain white background, and the fragment is set on the
                // dialog before show() is called.
                stampDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                stampDialog.setFragment(this.fragment);
                stampDialog.show();
                return;
            } else {
                Toast.makeText(this.fragment.getContext(), "\u8bf7\u5148\u8d2d\u4e70\u6700\u65b0\u7684\u6253\u5370\u673a", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (msg.what == 2) {
            this.fragment.printerSuccess = false;
            Toast.makeText(this.fragment.getContext(), "\u8bf7\u5148\u8d2d\u4e70\u6700\u65b0\u7684\u6253\u5370\u673a", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Codes other than 1 and 2, such as 0 or 3, leave printerSuccess unchanged.
            Toast.makeText(this.fragment.getContext(), "\u8bf7\u67e5\u770b\u81ea\u5df1wifi\u662f\u5426\u6b63\u786e", Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
