package com.obrevo.dialog.callback;

/**
 * desc : 游戏配置 回调
 */
public interface OnGameSettingCallBack {
    //显示游戏控制
    void onShowGameControlClick();
    //自定义游戏
    void onCustomGameControlClick();
    //清晰度码率
    void onDefinitionBitrateClick();
    //游戏内输入
    void onGameInputTextClick();
    //退出游戏
    void onGameExitClick();
}
