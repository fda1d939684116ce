package com.github.lanvetix.anyversion;

/**
 * 发现新版本时的通知方式
 */
public enum NotifyStyle {
    /** 弹出更新对话框 */
    Dialog,
    /** 交给用户设置的Callback */
    Callback
}
