package com.obrevo.game.wlcg;

/**
 * Callbacks of a game session started through WLCGConfig.startGame: the streaming client's
 * callbacks (see GameListener), with the SDK's business code on errors and the server's messages.
 */
public interface WLCGListener {
    void showConfigView();

    void OnGamePadVibration(int deviceId, int left, int right);

    void videoCodecError(String codec);

    void onServerMessage(String[] messages);

    void startGameError(int code, String bussnessCode, String msg);

    void startGameInfo(int code, String msg);

    void startGameScreen();

    void showGameStatisticsData(String data);

    void onGameDataWithKey(String key, byte[] data);

    void onGameData(byte[] data);

    void onCursorData(int show, String data, int flag);

    void onCursorPos(int x, int y);
}
