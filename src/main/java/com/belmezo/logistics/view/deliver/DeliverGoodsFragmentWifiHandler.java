package com.belmezo.logistics.view.deliver;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.belmezo.logistics.view.usercenter.dialog.StampDialog;

/**
 * Uses the looper of the creating thread, so the dialog and toasts are shown on it. what 1 opens
 * the stamp dialog, 2 clears printerSuccess, any other value shows a different toast.
 */
public class DeliverGoodsFragmentWifiHandler
extends Handler {
    public final DeliverGoodsFragment this$0;

    public DeliverGoodsFragmentWifiHandler(DeliverGoodsFragment deliverGoodsFragment) {
        this.this$0 = deliverGoodsFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            this.this$0.printerSuccess = true;
            if (this.this$0.printerSuccess) {
                StampDialog stampDialog = new StampDialog(this.this$0.getContext(), this.this$0.userBean, this.this$0.mNumber);
                // -1 is 0xFFFFFFFF, an opaque white background.
                stampDialog.getWindow().setBackgroundDrawable(new ColorDrawable(-1));
                stampDialog.setFragment(this.this$0);
                stampDialog.show();
                return;
            } else {
                Toast.makeText(this.this$0.getContext(), "\u8bf7\u5148\u8d2d\u4e70\u6700\u65b0\u7684\u6253\u5370\u673a", 0).show();
                return;
            }
        } else if (msg.what == 2) {
            this.this$0.printerSuccess = false;
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.this$0.getContext(), "\u8bf7\u5148\u8d2d\u4e70\u6700\u65b0\u7684\u6253\u5370\u673a", 0).show();
            return;
        } else {
            Toast.makeText(this.this$0.getContext(), "\u8bf7\u67e5\u770b\u81ea\u5df1wifi\u662f\u5426\u6b63\u786e", 0).show();
            return;
        }
    }
}
