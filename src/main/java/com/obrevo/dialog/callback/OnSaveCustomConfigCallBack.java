package com.obrevo.dialog.callback;

/**
 * desc : 保存定制游戏 回调
 */
public interface OnSaveCustomConfigCallBack {
    /**
     * 保存
     */
    void onSaveClick();

    /**
     * 取消
     */
    void onCancelClick();

    /**
     * 默认配置
     */
    void onDefaultClick();
}
