/*
 * Untitled dialog with one text field. Its sure and cancel buttons get listener objects built
 * around this dialog, and those objects read the text, position and listener through the static
 * getters. On sure, the text and position go to onSureClick before the dialog is dismissed.
 */
package com.belmezo.logistics.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;

import com.belmezo.logistics.R;

/**
 * 粘贴收件人信息的对话框：确定时把输入的文字和行号交给监听器。
 */
public class FastInsertSenderDialog extends Dialog {

    /**
     * 确定按钮的监听器。
     */
    public interface OnInsertListener {
        void onSureClick(String text, int position);
    }

    private EditText editText;
    private int position;
    private OnInsertListener listener;

    public FastInsertSenderDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_fast_insert);
        editText = (EditText) findViewById(R.id.fast_insert_text);
        findViewById(R.id.fast_insert_sure).setOnClickListener(new FastInsertSenderDialogConfirmListener(this));
        findViewById(R.id.fast_insert_cancel).setOnClickListener(new FastInsertSenderDialogCancelListener(this));
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Must be set before the sure button is pressed, because the confirm listener calls it without
     * a null check.
     */
    public void setListener(OnInsertListener listener) {
        this.listener = listener;
    }

    public static EditText getEditText(FastInsertSenderDialog dialog) {
        return dialog.editText;
    }

    public static int getPosition(FastInsertSenderDialog dialog) {
        return dialog.position;
    }

    public static OnInsertListener getListener(FastInsertSenderDialog dialog) {
        return dialog.listener;
    }
}
