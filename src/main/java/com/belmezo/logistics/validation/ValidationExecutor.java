/*
 * Defines an abstract validator that inherits ValidationUtil helpers, checks a ValidationModel
 * with an Android Context, and carries a hint message.
 */
package com.belmezo.logistics.validation;

import android.content.Context;

import com.belmezo.logistics.validation.utils.ValidationUtil;

public abstract class ValidationExecutor extends ValidationUtil {
    /**
     * Stays null until assigned; getHintMsg returns it as stored.
     */
    public String hintMsg;

    public String getHintMsg() {
        return hintMsg;
    }

    /***
     *
     * @param context 上下文
     * @param model 模型
     * @return 验证结果
     */
    public abstract boolean doValidate(Context context, ValidationModel model);
}
