/*
 * Shows a title-less prompt from the dialog_prompt layout and gives its two buttons to
 * PromptDialogConfirmListener and PromptDialogCancelListener. Those listeners read this dialog's
 * tag and listener through the static getters and pass the tag to onSureClick or onCancelClick.
 * Neither button closes the dialog, so the listener must do that. setListener must be called
 * before any click, and the tag is 0 until setTag is called.
 */
package com.belmezo.logistics.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.belmezo.logistics.R;

/**
 * 确认提示框。按钮只把 tag 交给监听器，关不关由监听器决定。
 */
public class PromptDialog extends Dialog {

    /**
     * 提示框按钮的监听器。
     */
    public interface OnPromptListener {
        void onSureClick(int tag);

        void onCancelClick(int tag);
    }

    private int tag;
    private OnPromptListener listener;

    public PromptDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires a window feature to be requested before setContentView adds content, so
        // these two lines cannot swap.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_prompt);
        findViewById(R.id.prompt_sure).setOnClickListener(new PromptDialogConfirmListener(this));
        findViewById(R.id.prompt_cancel).setOnClickListener(new PromptDialogCancelListener(this));
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setListener(OnPromptListener listener) {
        this.listener = listener;
    }

    public static int getTag(PromptDialog dialog) {
        return dialog.tag;
    }

    public static OnPromptListener getListener(PromptDialog dialog) {
        return dialog.listener;
    }
}
