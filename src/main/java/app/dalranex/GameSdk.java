/*
 * Public entry point of the SDK: one lazily created instance that loads the native library and
 * then forwards streaming calls to GameActivityHolder. Setters that take a Context write their
 * value into the shared preference file "gamemsdk_set_xml" through the static settings wrapper,
 * created on first use; a few of them also pass the value to the client. init should run first,
 * since it stores the Application that setCodecErrorTime and getGameDisplayByMode rely on and
 * gives the client its views and listener.
 */
package app.dalranex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceView;

import com.obrevo.game.utils.PrefsWrapper;
import com.obrevo.mobile.entity.FrameFileType;
import com.obrevo.mobile.entity.GameMsg;
import com.obrevo.mobile.game.GameListener;
import com.obrevo.mobile.view.MyLog;

import java.util.ArrayList;
import java.util.List;

public class GameSdk {
    /**
     * Set by init; setCodecErrorTime returns early without it and getGameDisplayByMode builds
     * settings from it, so both depend on init having run.
     */
    public static Application application;
    /**
     * Built by whichever setter runs first and reused afterwards, so it keeps the Context of that
     * first call.
     */
    public static PrefsWrapper settings;
    private static String TAG = "WLINK_ZennoRio";
    private static volatile GameSdk instance;

    /**
     * Runs once per process because of the singleton, so the library loads at most once, and not
     * at all on API level 15 or lower.
     */
    private GameSdk() {
        if (Build.VERSION.SDK_INT > 15) {
            System.loadLibrary("WLCGCore");
        }
    }

    public static GameSdk getInstance() {
        if (null == instance) {
            synchronized (GameSdk.class) {
                if (null == instance) {
                    instance = new GameSdk();
                }
            }
        }

        return instance;
    }

    /**
     * Each forwarding method goes through GameActivityHolder.getInstance, so whichever runs first
     * also creates the client.
     */
    public void setAVLagThreshold(int type, int duration) {

        GameActivityHolder.getInstance().setAVLagThreshold(type, duration);
    }

    public void onGamePadButtonEvent(int i, int i2, int i3) {
        GameActivityHolder.getInstance().onGamePadButtonEvent(i, i2, i3);
    }

    public void onMouseEvent(int e, int f, int g, int h) {
        GameActivityHolder.getInstance().onMouseEvent(e, f, g, h);
    }

    public void onMouseEventFull(int i, int j, int k, int l, int m, int n) {
        GameActivityHolder.getInstance().onMouseEventFull(i, j, k, l, m, n);
    }

    public void init(Application application, Activity activity, SurfaceView surfaceView, int i, GameListener gameListener) {
        Log.i("WLink_SDK_VERSION--", getVersion());
        // application is static, so this assignment through this is seen by every caller of the
        // class.
        this.application = application;
        GameActivityHolder.getInstance().initView(application, activity, surfaceView, i, gameListener);
    }

    public void setVideoCodec(Context context, int codec) {
        try {
            if (context == null) {
                MyLog.e(TAG, "context is null");
                return;
            }

            if (settings == null) {
                settings = new PrefsWrapper(context, "gamemsdk_set_xml");
            }

            // 21, 18 and 0 are stored as given, and any other value falls back to 18; for example
            // 5 stores 18.
            if (codec == 21) {
                settings.setInt("video_codec", 21).commit();
            } else if (codec == 18) {
                settings.setInt("video_codec", 18).commit();
            } else if (codec == 0) {
                settings.setInt("video_codec", 0).commit();
            } else {
                settings.setInt("video_codec", 18).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setVideoResolution(Context context, int width, int height) {
        try {
            if (context == null) {
                MyLog.e(TAG, "context is null");
                return;
            }

            if (settings == null) {
                settings = new PrefsWrapper(context, "gamemsdk_set_xml");
            }

            // Width and height are stored as strings, so 1280 is saved as "1280" and not as an int
            // entry.
            settings.setString("perf_key_video_width", width + "").commit();
            settings.setString("perf_key_video_height", height + "").commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setStartGameCommand(Context context, String command) {
        try {
            if (context == null) {
                MyLog.e(TAG, "context is null");
                return;
            }

            if (settings == null) {
                settings = new PrefsWrapper(context, "gamemsdk_set_xml");
            }

            settings.setString("start_game_cmd", command).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开游戏是否震动
     */
    public void setVibrationEnabled(Context context, boolean vibration) {
        try {
            if (context == null) {
                MyLog.e(TAG, "context is null");
                return;
            }

            if (settings == null) {
                settings = new PrefsWrapper(context, "gamemsdk_set_xml");
            }

            settings.setBoolean("OpenVibration", vibration).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addSurfaceTexture(SurfaceTexture surfaceTexture) {
        GameActivityHolder.getInstance().addSurfaceTexture(surfaceTexture);
    }

    public void onCustomTouch(MotionEvent motionEvent) {
        GameActivityHolder.getInstance().onCustomTouch(motionEvent);
    }

    public void onCustomTouchEvent(MotionEvent motionEvent, int type, int targetIdx) {
        GameActivityHolder.getInstance().onCustomTouchEvent(motionEvent, type, targetIdx);
    }

    public void addSurface(Surface surface) {
        GameActivityHolder.getInstance().addSurface(surface);

    }

    public void setFrameFileType(FrameFileType frameFileType) {
        GameActivityHolder.getInstance().setFrameFileType(frameFileType);

    }

    public void sendMessageToGame(String str) {

        GameActivityHolder.getInstance().sendMessageToGame(str);
    }

    public void connectServer(String str, int i, int i2, String str2, String str3, int i3, int i4) {
        // The result is discarded; the call only makes sure the holder, and so its static client,
        // exists before the static connect runs.
        GameActivityHolder.getInstance();
        GameActivityHolder.connect(str, i, i2, str2, str3, i3, i4);
    }

    public void connectWithOption(String serverIp, int port, int sid, String account, String token, int width, int height, boolean isDebugServer) {

        GameActivityHolder.getInstance().connectWithOption(serverIp, port, sid, account, token, width, height, isDebugServer);
    }

    public void sendDataToGameWithKey(String str, byte[] bArr, int i) {
        GameActivityHolder.getInstance().sendDataToGameWithKey(str, bArr, i);
    }

    public void enableLowDelayAudio(boolean z) {

        GameActivityHolder.getInstance().enableLowDelayAudio(z);
    }

    public void sendDataToGame(byte[] bArr, int i) {

        GameActivityHolder.getInstance().sendDataToGame(bArr, i);
    }

    public void setVideoScreen(Context context, int videoScreen) {
        try {
            if (context == null) {
                MyLog.e(TAG, "context is null");
                return;
            }

            if (settings == null) {
                settings = new PrefsWrapper(context, "gamemsdk_set_xml");
            }

            settings.setInt("perf_key_video_screen", videoScreen).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Outside the try, so the client is told even if saving failed, but not when context is
        // null, because of the early return.
        GameActivityHolder.getInstance().setVideoScreen(videoScreen);
    }

    public void switchDataRetransmission(boolean z) {
        GameActivityHolder.getInstance().switchDataRetransmission(z);
    }

    public void switchForwardErrorCorrection(boolean z) {
        GameActivityHolder.getInstance().switchForwardErrorCorrection(z);
    }

    public String getGameDisplayByMode(int mode) {
        // Uses application instead of a Context argument, so if neither init nor any setter has
        // run yet, this passes null to PrefsWrapper.
        if (settings == null) {
            settings = new PrefsWrapper(application, "gamemsdk_set_xml");
        }

        // -1 asks the client for its current display and stores nothing; any other mode is first
        // saved under "VideoBitrate", for example 2 stores 2, and then passed to the client.
        if (mode == -1) {
            return GameActivityHolder.getInstance().getGameDisplay();
        } else {
            settings.setInt("VideoBitrate", mode).commit();
            return GameActivityHolder.getInstance().getGameDisplayByMode(mode);
        }
    }

    public void resumeGame() {

        GameActivityHolder.getInstance().resumeGame();
    }


    public void setReceiveDateTime(Context context, int receiveDateTime) {
        try {
            if (context == null) {
                MyLog.e(TAG, "context is null");
                return;
            }

            if (settings == null) {
                settings = new PrefsWrapper(context, "gamemsdk_set_xml");
            }

            // Saved as given, with no range check.
            settings.setInt("ReceiveDateTime", receiveDateTime).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveOutputFrameFile(boolean z) {

        GameActivityHolder.getInstance().saveOutputFrameFile(z);
    }

    public void setCodecErrorTime(int time) {
        try {
            // Checks application instead of a parameter, so before init this only logs and
            // returns.
            if (application == null) {
                MyLog.e(TAG, "context is null");
                return;
            }

            if (settings == null) {
                settings = new PrefsWrapper(application, "gamemsdk_set_xml");
            }

            settings.setInt("codec_error_time", time).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onKeyBoardEvent(int i, int i2, int i3) {

        GameActivityHolder.getInstance().onKeyBoardEvent(i, i2, i3);
    }

    public void onGamePadAxisEvent(int i, int i2, int i3, int i4) {

        GameActivityHolder.getInstance().onGamePadAxisEvent(i, i2, i3, i4);
    }

    public void setVideoBitrate(Context context, int videoBitrate) {
        try {
            if (context == null) {
                MyLog.e(TAG, "context is null");
                return;
            }
            if (settings == null) {
                settings = new PrefsWrapper(context, "gamemsdk_set_xml");
            }

            settings.setInt("perf_key_video_bitrate", videoBitrate).commit();
            // Inside the try and after the commit, so if saving throws, the client is never told
            // the new bitrate.
            GameActivityHolder.getInstance().setVideoBitrate(videoBitrate);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startGame(String str) {
        GameActivityHolder.getInstance().startGame(str);
    }

    public void sendHighFqDataToGame(String str, byte[] bArr, int i) {
        GameActivityHolder.getInstance().sendHighFqDataToGame(str, bArr, i);
    }

    public void destroyGame(boolean z) {
        GameActivityHolder.getInstance().destroyGame(z);
    }

    public void startGameTest() {
        GameActivityHolder.getInstance().startGameTest();
    }

    /**
     * 修改游戏中传输流是否为udp
     */
    public void setUdpEnabled(Context context, int isUDP) {
        try {
            if (context == null) {
                MyLog.e(TAG, "context is null");
                return;
            }
            if (settings == null) {
                settings = new PrefsWrapper(context, "gamemsdk_set_xml");
            }

            // Stored as an int, so whatever number the caller passes is kept as it is.
            settings.setInt("is_udp", isUDP).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void switchAVCNew(boolean z) {
        GameActivityHolder.getInstance().switchAVCNew(z);
    }

    public void pauseGame() {

        GameActivityHolder.getInstance().pauseGame();
    }

    public void setFps(int fps) {
        GameActivityHolder.getInstance().setFps(fps);
    }

    public void sendSensorData(int axType, int fvX, int fvY, int fvZ) {
        GameActivityHolder.getInstance().sendSensorData(axType, fvX, fvY, fvZ);
    }

    public void setFrameRate(Context context, int frameRate) {
        try {
            if (context == null) {
                MyLog.e(TAG, "context is null");
                return;
            }

            // Values below 15 become 30 and values of 60 or more become 60: 10 saves "30", 75
            // saves "60", 60 saves "60" with a log line, and 45 is kept and saved as "45".
            if (frameRate < 15) {
                frameRate = 30;
                MyLog.e(TAG, "fps is error, current fps is 30");
            } else if (frameRate >= 60) {
                MyLog.e(TAG, "fps is error, current fps is 60");
                frameRate = 60;
            }

            if (settings == null) {
                settings = new PrefsWrapper(context, "gamemsdk_set_xml");
            }

            settings.setString("perf_key_video_framerate", frameRate + "").commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openDetectOperateDelay(boolean check) {
        GameActivityHolder.getInstance().openDetectOperateDelay(check);
    }

    public void disconnect() {
        GameActivityHolder.getInstance().disconnect();
    }

    public void autoBitrateAdjust(int videoBitrate) {
        GameActivityHolder.getInstance().autoBitrateAdjust(videoBitrate);
    }

    /**
     * Static list shared by all callers; it starts empty.
     */
    public static List<GameMsg> gameMessages = new ArrayList<>();
    /**
     * bitrates and qualityLabels both hold four entries, so an index valid for one is valid for
     * the other.
     */
    public static int[] bitrates = {1500, 2500, 4000, 6500};
    public static String[] qualityLabels = {"流畅", "标清", "高清", "蓝光"};


    /**
     * Logged at info level by init before the client is set up.
     */
    public String getVersion() {
        return "V3.10.0-210901-11.3.2-bate-best";
    }
}
