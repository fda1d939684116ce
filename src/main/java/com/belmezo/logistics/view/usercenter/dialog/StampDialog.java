/*
 * Confirmation dialog whose message combines an optional user name with a count. Its two buttons
 * get StampDialogConfirmListener and StampDialogCancelListener, each built with this dialog. Those
 * listeners reach the fragment only through the static getFragment, which returns null until
 * setFragment has been called.
 */
package com.belmezo.logistics.view.usercenter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.belmezo.logistics.R;
import com.belmezo.logistics.bean.User;
import com.belmezo.logistics.view.deliver.DeliverGoodsFragment;

/**
 * 已连上打印机，打印前的确认框：说明要打几张面单，确定后由发货界面开始打印。
 */
public class StampDialog extends Dialog {

    private final User user;
    private final int number;
    /**
     * Not final and not set by the constructor. It stays null unless setFragment runs before a
     * button is pressed.
     */
    private DeliverGoodsFragment fragment;

    public StampDialog(Context context, User user, int number) {
        super(context);
        this.user = user;
        this.number = number;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must precede setContentView. Requesting a window feature after content is set
        // throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_stamp);
        // A null user or a null name gives an empty prefix. Otherwise a full-width comma is
        // appended, so a name "abc" becomes "abc，".
        String name = user == null || user.getUser_name() == null ? "" : user.getUser_name() + "，";
        ((TextView) findViewById(R.id.stamp_message)).setText(
                getContext().getString(R.string.stamp_message, name, number));
        findViewById(R.id.stamp_sure).setOnClickListener(new StampDialogConfirmListener(this));
        findViewById(R.id.stamp_cancel).setOnClickListener(new StampDialogCancelListener(this));
    }

    public void setFragment(DeliverGoodsFragment fragment) {
        this.fragment = fragment;
    }

    public static DeliverGoodsFragment getFragment(StampDialog dialog) {
        return dialog.fragment;
    }
}
