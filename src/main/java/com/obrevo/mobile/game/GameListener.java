package com.obrevo.mobile.game;

/**
 * Callbacks of the streaming client (GameActivity, through GameMessageHandler on the main
 * thread). Info and error codes are the SDK's (6028 native started, 6038 first picture, 6043
 * connect timeout, 1113 auth timeout, ...).
 */
public interface GameListener {
    void startGameInfo(int code, String msg);

    void startGameError(int code, String msg);

    void startGameScreen();

    void showConfigView();

    void showGameStatisticsData(String data);

    void videoCodecError(String codec);

    void onGameData(byte[] data);

    void onGameDataWithKey(String key, byte[] data);

    void OnGamePadVibration(int deviceId, int left, int right);

    void onCursorData(int show, String data, int flag);

    void onCursorPos(int x, int y);
}
