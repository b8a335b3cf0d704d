/*
 * Declares the bridge between the app and a game streaming SDK: lifecycle, stream settings, input
 * forwarding, media toggles, raw messaging and two string lookups. Implementations receive Android
 * Activity, layout, KeyEvent and MotionEvent objects directly. NoOpBridge implements every method
 * with no effect. The keyboard and motion methods have the same signatures as
 * GamePadInputHandler's onKeyDown, onKeyUp and onGenericMotion, so an implementation can pass
 * those calls straight on.
 */
package cloud.brironor.bridge;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.obrevo.game.wlcg.WLCGListener;

/**
 * Every method here must be supplied by an implementation; the interface declares no default
 * bodies.
 */
public interface ZennoRioBridge {
    // Lifecycle
    void init(Context context);
    /**
     * startGame is the only method given the hosting Activity, the container layout and a
     * WLCGListener, so any view or callback wiring an implementation needs has to happen here.
     */
    void startGame(Activity activity, FrameLayout layout, int width, int height, String gameId, WLCGListener listener);
    void pause();
    void stop();
    void release();
    void destroy(Context context);
    String getSdkVersion();

    // Video / Stream
    void setVideoSize(int videoWidth, int videoHeight);
    void setViewport(int left, int top, int right, int bottom);
    void setQuality(int qualityId);
    void setFrameRate(int frameRateId);
    void setBitrate(int bitrateKbps);
    void setPriority(int priorityId);
    void setLatency(int latencyId);
    void setAVLagThreshold(int avLagThreshold, int operateLagThreshold);
    void setRegion(int left, int top, int right, int bottom);
    void startStream();

    // Params / Lifecycle
    void setParam(String key, String value);
    void setToken(String token);

    // Input - keyboard/gamepad
    void onKeyDown(int keyCode, KeyEvent event);
    void onKeyUp(int keyCode, KeyEvent event);
    void onGenericMotion(MotionEvent event);

    // Input - touch
    void onTouch2(MotionEvent event);
    void setTouchEnabled(boolean enabled);
    void setInputEnabled(boolean enabled);
    void sendTouchAction(int action, int fingerIndex, int x);

    // Mic / Camera / Audio
    void setMicEnabled(boolean enabled);
    void setCameraEnabled(boolean enabled);
    void setSoundEnabled(boolean enabled);

    // Canvas
    void setScreenSize(int width, int height);
    void setCrop(int x, int y, int width, int height);

    // Message / Command
    void sendBytes(byte[] data, int length);
    void sendMessage(String message, byte[] data, int length);
    void sendCommand(String commandName, byte[] data, int dataLength);

    // Audio mute
    void setAudioMuted(boolean muted);

    // Convenience for error message
    String getErrorMessage(int code);

    // Helper accessor for the SDK key name
    String getBizDateKey();
}
