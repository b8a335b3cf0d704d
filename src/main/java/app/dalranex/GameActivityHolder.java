/*
 * Keeps one streaming client created through clientFactory and forwards each call to it, mostly
 * with the arguments unchanged. The client sits in a static field that only the private
 * constructor sets, so getInstance must run before any forwarding, including the static connect.
 * initView hands the client its views and listener. The other methods pass input, data, settings
 * and lifecycle calls straight through, and most of them do not check the client for null.
 */
package app.dalranex;

import android.app.Activity;
import android.app.Application;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceView;

import com.obrevo.mobile.GameActivity;
import com.obrevo.mobile.entity.FrameFileType;
import com.obrevo.mobile.game.GameListener;
import com.obrevo.mobile.view.MyLog;

public class GameActivityHolder {
    private static final String TAG = "a.a.a.a.c";
    /**
     * volatile, so the double-checked locking in getInstance never hands another thread a holder
     * that is only partly built.
     */
    private static volatile GameActivityHolder instance;
    /**
     * Static and filled only by the constructor, so it stays null until the first getInstance
     * call.
     */
    private static volatile GameActivity activity;

    /**
     * Makes the streaming client, a plain GameActivity unless a subclass is put in its place before
     * the first getInstance.
     */
    public static java.util.function.Supplier<GameActivity> clientFactory = GameActivity::new;


    /**
     * Reads clientFactory only once, so replacing the factory after the first getInstance does not
     * change the client in use.
     */
    private GameActivityHolder() {
        activity = clientFactory.get();
    }

    /**
     * Static and unguarded: calling it before getInstance throws NullPointerException, which is
     * why GameSdk.connectServer calls getInstance first.
     */
    public static void connect(String str, int i, int i2, String str2, String str3, int i3, int i4) {
        activity.connectServer(str, i, i2, str2, str3, i3, i4);
    }


    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building a client.
     */
    public static GameActivityHolder getInstance() {
        if (instance == null) {
            synchronized (GameActivityHolder.class) {
                if (instance == null) {
                    instance = new GameActivityHolder();
                }
            }
        }

        return instance;
    }

    /**
     * The activity parameter shadows the static client field, so the null check tests the caller's
     * Activity while the last line names GameActivityHolder.activity explicitly; any null argument
     * is logged and the client is not called.
     */
    public void initView(Application application, Activity activity, SurfaceView surfaceView, int i, GameListener gameListener) {
        if (activity == null) {
            MyLog.e(TAG, "Activity is null..");
            return;
        }
        if (surfaceView == null) {
            MyLog.e(TAG, "SurfaceView is null");
            return;
        }
        if (gameListener == null) {
            MyLog.e(TAG, "GameListener is null");
            return;
        }
        GameActivityHolder.activity.initSurfaceView(application, activity, surfaceView, i, gameListener);
    }

    public void addSurfaceTexture(SurfaceTexture surfaceTexture) {
        activity.addSurfaceTexture(surfaceTexture);
    }


    public void onCustomTouch(MotionEvent motionEvent) {
        activity.onCustomTouch(motionEvent);
    }

    public void onCustomTouchEvent(MotionEvent motionEvent, int i, int i2) {
        activity.onCustomTouchEvent(motionEvent, i, i2);
    }


    public void addSurface(Surface surface) {
        activity.addSurface(surface);
    }

    public void setFrameFileType(FrameFileType frameFileType) {
        activity.setFrameFileType(frameFileType);
    }

    /**
     * This guard, and the ones in getGameDisplayByMode and setVideoScreen, only matter if
     * clientFactory returned null, since the constructor sets the client before any instance
     * method can run.
     */
    public void sendMessageToGame(String str) {
        if (activity == null) {
            return;
        }
        activity.sendMSGToGame(str);
    }

    /**
     * Uses the client's eight-argument connectServer overload with the extra flag, where connect
     * uses the seven-argument one.
     */
    public void connectWithOption(String str, int i, int i2, String str2, String str3, int i3, int i4, boolean z) {
        activity.connectServer(str, i, i2, str2, str3, i3, i4, z);
    }

    public void sendDataToGameWithKey(String str, byte[] bArr, int i) {
        activity.sendDataToGameWithKey(str, bArr, i);
    }

    public void enableLowDelayAudio(boolean z) {
        activity.enableLowDelayAudio(z);
    }

    public void sendDataToGame(byte[] bArr, int i) {
        activity.sendDataToGame(bArr, i);
    }

    public void switchDataRetransmission(boolean z) {
        activity.switchDataRetransmission(z);
    }

    public void switchForwardErrorCorrection(boolean z) {
        activity.switchForwardErrorCorrection(z);
    }

    /**
     * Returns whatever the client's no-argument setGameDisplay returns.
     */
    public String getGameDisplay() {
        return activity.setGameDisplay();
    }

    /**
     * Returns an empty string instead of calling the client when the client is null.
     */
    public String getGameDisplayByMode(int mode) {
        if (activity != null) {
            return activity.setGameDisplay(mode);
        } else {
            return "";
        }
    }

    public void saveOutputFrameFile(boolean z) {
        activity.saveOutputFrameFile(z);
    }

    /**
     * Lifecycle calls map onto the client's own onPause, onResume and onDestroy methods.
     */
    public void pauseGame() {
        activity.onPause();
    }

    public void setVideoBitrate(int i) {
        activity.setVideoBitrate(i);
    }

    public void onKeyBoardEvent(int i, int i2, int i3) {
        activity.onKeyBoardEvent(i, i2, i3);
    }

    public void onGamePadAxisEvent(int i, int i2, int i3, int i4) {
        activity.onGamePadAxisEvent(i, i2, i3, i4);
    }

    public void startGame(String str) {
        activity.startGame(str);
    }

    public void sendHighFqDataToGame(String str, byte[] bArr, int i) {
        activity.sendHighFqDataToGame(str, bArr, i);
    }

    /**
     * The holder keeps its reference to the client after onDestroy, so later calls still reach the
     * same client object.
     */
    public void destroyGame(boolean z) {
        activity.onDestroy(z);
    }

    public void startGameTest() {
        activity.startGameTest();
    }

    /**
     * The client's setVideoScreen takes no argument, so i is not forwarded; GameSdk.setVideoScreen
     * writes the value to preferences just before calling here.
     */
    public void setVideoScreen(int i) {
        if (activity == null) {
            return;
        }
        activity.setVideoScreen();
    }

    public void switchAVCNew(boolean z) {
        activity.switchAVC_new(z);
    }

    public void resumeGame() {
        activity.onResume();
    }

    public void setFps(int fps) {
        activity.setFps(fps);
    }

    public void sendSensorData(int axType, int fvX, int fvY, int fvZ) {
        activity.sendSensorData(axType, fvX, fvY, fvZ);
    }

    public void openDetectOperateDelay(boolean check) {
        activity.openDetectOperateDelay(check);
    }

    /**
     * Forwards to the client's cusDisconnect.
     */
    public void disconnect() {
        activity.cusDisconnect();
    }

    public void autoBitrateAdjust(int videoBitrate) {
        activity.autoBitrateAdjust(videoBitrate);
    }

    public void setAVLagThreshold(int type, int duration) {
        activity.setAVLagThreshold(type, duration);
    }

    public void onGamePadButtonEvent(int i, int i2, int i3) {
        activity.onGamePadButtonEvent(i, i2, i3);
    }

    public void onMouseEvent(int e, int f, int g, int h) {
        activity.onMouseEvent(e, f, g, h);
    }

    /**
     * Uses the client's six-argument onMouseEvent overload, where onMouseEvent above uses the
     * four-argument one.
     */
    public void onMouseEventFull(int i, int j, int k, int l, int m, int n) {
        activity.onMouseEvent(i, j, k, l, m, n);
    }
}
