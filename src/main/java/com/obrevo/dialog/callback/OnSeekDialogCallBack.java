package com.obrevo.dialog.callback;

/**
 * desc : 码率dialog 点击回调
 */
public interface OnSeekDialogCallBack {
    /**
     * 当前位置
     *
     * @param progress
     */
    String currentMsg(int progress);

    /**
     * 内容
     *
     * @param progress
     */
    String contentMsg(int progress);

    /**
     * 改变
     *
     * @param progress
     */
    void onSeekChange(int progress);

    /**
     * 确定
     *
     * @param progress
     */
    void onSureClick(int progress);
}
