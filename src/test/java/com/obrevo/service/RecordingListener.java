/*
 * Records what a game session reports: error and info codes in arrival order, and whether the game
 * screen started; every other callback is ignored. Tests assert on the lists by position, for
 * example errors.get(1) as the second refusal.
 */
package com.obrevo.service;

import com.obrevo.game.wlcg.WLCGListener;

import java.util.ArrayList;
import java.util.List;

/** Keeps what a game session reported. */
public class RecordingListener implements WLCGListener {
    public final List<Integer> errors = new ArrayList<>();
    public final List<Integer> infos = new ArrayList<>();
    public boolean playing;

    /**
     * Only the code is kept; bussnessCode and msg are dropped.
     */
    @Override public void startGameError(int code, String bussnessCode, String msg) { errors.add(code); }
    @Override public void startGameInfo(int code, String msg) { infos.add(code); }
    @Override public void startGameScreen() { playing = true; }
    @Override public void showConfigView() { }
    @Override public void OnGamePadVibration(int deviceId, int left, int right) { }
    @Override public void videoCodecError(String codec) { }
    @Override public void onServerMessage(String[] messages) { }
    @Override public void showGameStatisticsData(String data) { }
    @Override public void onGameDataWithKey(String key, byte[] data) { }
    @Override public void onGameData(byte[] data) { }
    @Override public void onCursorData(int show, String data, int flag) { }
    @Override public void onCursorPos(int x, int y) { }
}
