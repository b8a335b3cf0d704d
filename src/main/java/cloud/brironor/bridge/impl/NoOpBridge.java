/*
 * Implements every ZennoRioBridge method with no effect, so callers can hold a bridge and call any
 * method on it without a backing SDK. No call stores state. The three getters return fixed text
 * whatever was called before them.
 */
package cloud.brironor.bridge.impl;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.obrevo.game.wlcg.WLCGListener;

import cloud.brironor.bridge.ZennoRioBridge;

public class NoOpBridge implements ZennoRioBridge {

    // Lifecycle
    @Override public void init(Context context) {}
    /**
     * Nothing is added to the layout and the listener is never called back, so code that waits for
     * WLCGListener events gets none from this bridge.
     */
    @Override public void startGame(Activity activity, FrameLayout layout, int width, int height, String gameId, WLCGListener listener) {}
    @Override public void pause() {}
    @Override public void stop() {}
    @Override public void release() {}
    @Override public void destroy(Context context) {}
    /**
     * The same fixed version text is returned on every call, even before init.
     */
    @Override public String getSdkVersion() { return "wl_V3.3.0_20211123_8.6"; }

    // Video / Stream
    @Override public void setVideoSize(int videoWidth, int videoHeight) {}
    @Override public void setViewport(int left, int top, int right, int bottom) {}
    @Override public void setQuality(int qualityId) {}
    @Override public void setFrameRate(int frameRateId) {}
    @Override public void setBitrate(int bitrateKbps) {}
    @Override public void setPriority(int priorityId) {}
    @Override public void setLatency(int latencyId) {}
    @Override public void setAVLagThreshold(int avLagThreshold, int operateLagThreshold) {}
    @Override public void setRegion(int left, int top, int right, int bottom) {}
    /**
     * The setters above and startStream keep nothing, so no value set through them can be read
     * back.
     */
    @Override public void startStream() {}

    // Params / Lifecycle
    @Override public void setParam(String key, String value) {}
    @Override public void setToken(String token) {}

    // Input - keyboard/gamepad
    @Override public void onKeyDown(int keyCode, KeyEvent event) {}
    @Override public void onKeyUp(int keyCode, KeyEvent event) {}
    @Override public void onGenericMotion(MotionEvent event) {}

    // Input - touch
    @Override public void onTouch2(MotionEvent event) {}
    @Override public void setTouchEnabled(boolean enabled) {}
    @Override public void setInputEnabled(boolean enabled) { }
    @Override public void sendTouchAction(int pointerCount, int pointIndex, int action) { }

    // Mic / Camera / Audio
    @Override public void setMicEnabled(boolean enabled) {}
    @Override public void setCameraEnabled(boolean enabled) {}
    @Override public void setSoundEnabled(boolean enabled) {}

    // Canvas
    @Override public void setScreenSize(int width, int height) {}
    @Override public void setCrop(int x, int y, int width, int height) {}

    // Message / Command
    @Override public void sendBytes(byte[] data, int length) {}
    @Override public void sendMessage(String message, byte[] data, int length) {}
    @Override public void sendCommand(String commandName, byte[] data, int dataLength) {}

    // Audio mute
    @Override public void setAudioMuted(boolean muted) {}

    /**
     * Every code gets the same result, so callers receive no description of any error from this
     * implementation.
     */
    @Override public String getErrorMessage(int code) { return ""; }
    /**
     * The key name is a constant and does not depend on any earlier call.
     */
    @Override public String getBizDateKey() { return "bizDate"; }
}
