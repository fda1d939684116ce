/*
 * Dialog that holds a list of records and a fragment and puts the list's size into its message.
 * Its buttons get UpLoadDialogConfirmListener and UpLoadDialogCancelListener, built with this
 * dialog. Because both fields are private, those listeners read them through the static getData
 * and getFragment.
 */
package com.belmezo.logistics.view.usercenter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.belmezo.logistics.R;
import com.belmezo.logistics.bean.HisReceiver;
import com.belmezo.logistics.view.deliver.DeliverGoodsFragment;

import java.util.List;

/**
 * 打印完成后询问是否上传已打印的收件人，确定后由发货界面上传。
 */
public class UpLoadDialog extends Dialog {

    private final List<HisReceiver> data;
    private final DeliverGoodsFragment fragment;

    public UpLoadDialog(Context context, List<HisReceiver> data, DeliverGoodsFragment fragment) {
        super(context);
        // Only the reference is kept. getData returns the caller's own list, including any later
        // changes, and a null list throws at data.size() when the dialog is created.
        this.data = data;
        this.fragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, or Android throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_upload);
        ((TextView) findViewById(R.id.upload_message)).setText(
                getContext().getString(R.string.upload_message, data.size()));
        findViewById(R.id.upload_sure).setOnClickListener(new UpLoadDialogConfirmListener(this));
        findViewById(R.id.upload_cancel).setOnClickListener(new UpLoadDialogCancelListener(this));
    }

    public static List<HisReceiver> getData(UpLoadDialog dialog) {
        return dialog.data;
    }

    public static DeliverGoodsFragment getFragment(UpLoadDialog dialog) {
        return dialog.fragment;
    }
}
