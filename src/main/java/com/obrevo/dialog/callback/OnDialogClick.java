/*
 * Callback with a typed result on confirm and none on cancel.
 */
package com.obrevo.dialog.callback;

/**
 * desc : dialog 按钮点击回调
 */
public interface OnDialogClick<T> {

    void onSureClick(T result);

    void onCancelClick();
}
