package zennorio.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrevo.game.wlcg.WLCGListener;
import com.obrevo.mobile.WLinkConfig;
import com.obrevo.mobile.game.GameListener;
import com.obrevo.mobile.utils.StringUtils;
import com.obrevo.service.WLCGStartService;

import app.support.SensorReporter;
import cloud.brironor.bridge.ZennoRioBridge;
import cloud.brironor.input.GamePadInputHandler;

/**
 * The player WLCGStartService starts for a checked schedule: it puts a SurfaceView into the
 * container, hands the WLCG settings (prefs "wlcg_sdk_setting") to the streaming client's own
 * (WLinkConfig, prefs "gamemsdk_set_xml"), connects the client to the game server named in the
 * schedule's "gameparame" (gs_ip, gs_tcp_port, is_udp, gsm_token, account_id) and passes the
 * client's callbacks on as WLCGListener callbacks.
 *
 * The bridge's method names do not tell what they do (WLCGStartService calls them under its own
 * names); each one below is the WLCGConfig call that reaches it.
 */
public class WLCGAdapter implements ZennoRioBridge {

    /** GameActivity.playGame connects with its auth timeout as the connect timeout. */
    private static final int CONNECT_TIMEOUT = 5000;

    private Activity activity;
    private FrameLayout container;
    private SurfaceView surfaceView;
    private WLCGListener listener;
    private JSONObject server;
    private int videoCodec;
    private boolean lowDelayAudio;
    private boolean playing;
    private boolean reconnected;
    private Integer pendingBitrateAdjust;
    private int[] pendingAvLag;
    private SensorReporter sensorReporter;

    @Override
    public void init(Context context) {
        WLinkConfig.application = context;
    }

    @Override
    public void startGame(Activity activity, FrameLayout layout, int startMode, int videoCodec, String schedule, WLCGListener listener) {
        this.activity = activity;
        this.container = layout;
        this.listener = listener;
        this.videoCodec = videoCodec;
        this.server = JSON.parseObject(JSON.parseObject(schedule).getString("gameparame"));
        SharedPreferences wlcg = activity.getSharedPreferences("wlcg_sdk_setting", 0);
        WLinkConfig.openDebug(wlcg.getBoolean("wlcg_open_debug", false));
        WLinkConfig.setReceiveDateTime(activity, wlcg.getInt("wlcg_ReceiveDateTime", 1));
        WLinkConfig.enableLowDelayAudio(lowDelayAudio);
        String avLag = wlcg.getString("wlcg_AVLagThreshold", "");
        if (StringUtils.isNotEmpty(avLag)) {
            String[] parts = avLag.split("_");
            pendingAvLag = new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1])};
        }

        surfaceView = new SurfaceView(activity);
        layout.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (wlcg.getBoolean("wlcg_open_touch", false)) {
            surfaceView.setOnTouchListener((v, event) -> {
                onTouch2(event);
                return true;
            });
        }
        WLinkConfig.initSurfaceView(activity.getApplication(), activity, surfaceView, videoCodec, gameListener);
        WLinkConfig.setVideoScreen(activity, wlcg.getInt("wlcg_VideoSize", 0));
        setInputEnabled(wlcg.getBoolean("wlcg_open_sensor", false));
        connect();
    }

    private void connect() {
        // WLinkConfig's parameter names differ from GameActivity's; the values go in GameActivity's
        // order: ip, port, is_udp, token, uid, codec, connect timeout.
        WLinkConfig.connectServer(server.getString("gs_ip"), server.getIntValue("gs_tcp_port"), server.getIntValue("is_udp"),
                server.getString("gsm_token"), server.getString("account_id"), videoCodec, CONNECT_TIMEOUT);
    }

    private final GameListener gameListener = new GameListener() {
        @Override
        public void startGameInfo(int code, String msg) {
            // GameActivity reports the server's messages as info 6113 with a JSON array.
            if (code == 6113) {
                listener.onServerMessage(JSON.parseArray(msg, String.class).toArray(new String[0]));
            } else {
                listener.startGameInfo(code, msg);
            }
        }

        @Override
        public void startGameError(int code, String msg) {
            // 6075: the connection was lost after it was made.
            if (code == 6075 && !reconnected && activity != null
                    && activity.getSharedPreferences("wlcg_sdk_setting", 0).getBoolean("wlcg_openAutoReconnectServer", false)) {
                reconnected = true;
                connect();
                return;
            }
            listener.startGameError(code, WLCGStartService.customerCode, msg);
        }

        @Override
        public void startGameScreen() {
            playing = true;
            if (pendingBitrateAdjust != null) {
                WLinkConfig.autoBitrateAdjust(pendingBitrateAdjust);
                pendingBitrateAdjust = null;
            }
            if (pendingAvLag != null) {
                WLinkConfig.getInstance().setAVLagThreshold(pendingAvLag[0], pendingAvLag[1]);
                pendingAvLag = null;
            }
            listener.startGameScreen();
        }

        @Override
        public void showConfigView() {
            listener.showConfigView();
        }

        @Override
        public void showGameStatisticsData(String data) {
            listener.showGameStatisticsData(data);
        }

        @Override
        public void videoCodecError(String codec) {
            listener.videoCodecError(codec);
        }

        @Override
        public void onGameData(byte[] data) {
            listener.onGameData(data);
        }

        @Override
        public void onGameDataWithKey(String key, byte[] data) {
            listener.onGameDataWithKey(key, data);
        }

        @Override
        public void OnGamePadVibration(int deviceId, int left, int right) {
            listener.OnGamePadVibration(deviceId, left, right);
        }

        @Override
        public void onCursorData(int show, String data, int flag) {
            listener.onCursorData(show, data, flag);
        }

        @Override
        public void onCursorPos(int x, int y) {
            listener.onCursorPos(x, y);
        }
    };

    /** WLCGConfig.onPause */
    @Override
    public void pause() {
        WLinkConfig.onPause();
    }

    /** WLCGConfig.onResume */
    @Override
    public void startStream() {
        WLinkConfig.onResume();
    }

    /** WLCGConfig.reconnectServer, and the network receiver when Wi-Fi comes back */
    @Override
    public void stop() {
        if (server != null) {
            connect();
        }
    }

    /** WLCGConfig.exitGame(true: tell the server) */
    @Override
    public void setSoundEnabled(boolean exitOnServer) {
        setInputEnabled(false);
        WLinkConfig.exitGame(exitOnServer);
        if (container != null && surfaceView != null) {
            container.removeView(surfaceView);
        }
        playing = false;
    }

    @Override
    public void release() {
        setSoundEnabled(false);
    }

    @Override
    public void destroy(Context context) {
        setSoundEnabled(true);
    }

    @Override
    public String getSdkVersion() {
        return WLinkConfig.getInstance().getSDKVersion();
    }

    /** WLCGConfig.setBitrate */
    @Override
    public void setQuality(int bitrate) {
        WLinkConfig.setBitrate(activity, bitrate);
    }

    /** WLCGConfig.autoBitrateAdjust: the client takes it only while playing, so an earlier call waits for the first picture. */
    @Override
    public void setPriority(int bitrate) {
        if (playing) {
            WLinkConfig.autoBitrateAdjust(bitrate);
        } else {
            pendingBitrateAdjust = bitrate;
        }
    }

    /** WLCGConfig.setVideoScreen (0 fill, 1 16:9, 2 4:3) */
    @Override
    public void setBitrate(int screenMode) {
        WLinkConfig.setVideoScreen(activity, screenMode);
    }

    /** WLCGConfig.setFps */
    @Override
    public void setLatency(int fps) {
        WLinkConfig.setFps(fps);
    }

    /** WLCGConfig.setAVLagThreshold */
    @Override
    public void setAVLagThreshold(int avLagThreshold, int operateLagThreshold) {
        if (playing) {
            WLinkConfig.getInstance().setAVLagThreshold(avLagThreshold, operateLagThreshold);
        } else {
            pendingAvLag = new int[]{avLagThreshold, operateLagThreshold};
        }
    }

    /** WLCGConfig.setGamePadUserIndex: all physical pad input goes to this user index (-1: each pad its own) */
    @Override
    public void setFrameRate(int userIndex) {
        gamePad.setUserIndex(userIndex);
    }

    /** WLCGConfig.setBitrateByLevel: the quality label of the level */
    @Override
    public String getErrorMessage(int level) {
        return WLinkConfig.setBitrateByLevel(level);
    }

    /** WLCGConfig.switchDataRetransmission */
    @Override
    public void setMicEnabled(boolean enabled) {
        WLinkConfig.switchDataRetransmission(enabled);
    }

    /** WLCGConfig.switchForwardErrorCorrection */
    @Override
    public void setTouchEnabled(boolean enabled) {
        WLinkConfig.switchForwardErrorCorrection(enabled);
    }

    /** WLCGConfig.keepAliveForGame: the client keeps its connection while paused; nothing more to switch. */
    @Override
    public void setCameraEnabled(boolean enabled) {
    }

    /** WLCGConfig.enableLowDelayAudio, kept by WLCGStartService and set before each start */
    @Override
    public void setAudioMuted(boolean lowDelayAudio) {
        this.lowDelayAudio = lowDelayAudio;
    }

    /** WLCGConfig.openSensor: gyroscope and rotation go to the game through setViewport */
    @Override
    public void setInputEnabled(boolean enabled) {
        if (enabled && sensorReporter == null) {
            sensorReporter = new SensorReporter(this);
            sensorReporter.init();
        } else if (!enabled && sensorReporter != null) {
            sensorReporter.stop();
            sensorReporter = null;
        }
    }

    /** SensorReporter's readings */
    @Override
    public void setViewport(int type, int x, int y, int z) {
        WLinkConfig.sendSensorData(type, x, y, z);
    }

    /** WLCGConfig.onCustomTouchEvent */
    @Override
    public void onTouch2(MotionEvent event) {
        WLinkConfig.onCustomTouchEvent(event);
    }

    /** WLCGConfig.onCustomMouseEvent */
    @Override
    public void setRegion(int button, int eventType, int x, int y) {
        WLinkConfig.onCustomMouseEvent(button, eventType, x, y);
    }

    /** WLCGConfig.onGamePadButton */
    @Override
    public void sendTouchAction(int userIndex, int keyCode, int action) {
        WLinkConfig.onGamePadButton(userIndex, keyCode, action);
    }

    /** WLCGConfig.onGamePadAxis */
    @Override
    public void setCrop(int userIndex, int axisType, int x, int y) {
        WLinkConfig.onGamePadAxis(userIndex, axisType, x, y);
    }

    /** WLCGConfig.onKeyBoardEvent */
    @Override
    public void setVideoSize(int keyCode, int action) {
        WLinkConfig.onKeyBoardEvent(keyCode, action);
    }

    /**
     * WLCGConfig.defaultOnKeyDown / defaultOnKeyUp / defaultOnGenericMotionEvent: physical pads and
     * keyboards, mapped by cloud.brironor.input.GamePadInputHandler.
     */
    private final GamePadInputHandler gamePad = new GamePadInputHandler();

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        gamePad.onKeyDown(keyCode, event);
    }

    @Override
    public void onKeyUp(int keyCode, KeyEvent event) {
        gamePad.onKeyUp(keyCode, event);
    }

    @Override
    public void onGenericMotion(MotionEvent event) {
        gamePad.onGenericMotion(event);
    }

    /** WLCGConfig.sendMSGToGame */
    @Override
    public void setToken(String message) {
        WLinkConfig.sendMSGToGame(message);
    }

    /** WLCGConfig.sendDataToGame */
    @Override
    public void sendBytes(byte[] data, int length) {
        WLinkConfig.sendDataToGame(data, length);
    }

    /** WLCGConfig.sendDataToGameWithKey */
    @Override
    public void sendMessage(String key, byte[] data, int length) {
        WLinkConfig.sendDataToGameWithKey(key, data, length);
    }

    /** WLCGConfig.sendHighFqDataToGame / sendVideoData / sendAudioData */
    @Override
    public void sendCommand(String key, byte[] data, int length) {
        WLinkConfig.sendHighFqDataToGame(key, data, length);
    }

    @Override
    public void setScreenSize(int width, int height) {
        WLinkConfig.setResolution(activity, width, height);
    }

    /** The two below belong to the other player's set-up (the "ali" provider). */
    @Override
    public void setParam(String key, String value) {
    }

    @Override
    public String getBizDateKey() {
        return null;
    }
}
