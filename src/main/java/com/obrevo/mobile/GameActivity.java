/*
 * Runs the client side of a streamed game session. Native methods such as AndroidCmd and Input
 * carry commands and encoded touch, mouse, key, gamepad and sensor events, while compressed video
 * arrives in onVideoDecode. Frames wait in bufferQueue: a DecodeThread feeds them to a MediaCodec
 * decoder, and a paired CodecThread drains and renders the output, the two linked by mSemaphore
 * and the volatile thread field. Native callbacks reach MsgFromC, or MsgFromCpp once protoVersion
 * reports 2.2, and results for the host UI go to a GameMessageHandler through handleUIRequest.
 * Most state is static, so the expected order is initSurfaceView, connectServer, the surface
 * callbacks, then onDestroy.
 */
package com.obrevo.mobile;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.obrevo.game.entity.GameData;
import com.obrevo.game.utils.ConfigUtils;
import com.obrevo.game.utils.GamePadKeys;
import com.obrevo.game.utils.H264NalUtils;
import com.obrevo.game.utils.InputEventEncoder;
import com.obrevo.mobile.entity.FrameFileType;
import com.obrevo.mobile.entity.GameMsg;
import com.obrevo.mobile.entity.GamePadInfo;
import com.obrevo.mobile.entity.MyUser;
import com.obrevo.mobile.game.GameListener;
import com.obrevo.mobile.utils.FrameImageUtils;
import com.obrevo.mobile.utils.NotchScreeUtils;
import com.obrevo.mobile.utils.StringUtils;
import com.obrevo.mobile.view.MyLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Semaphore;

import app.dalranex.GameMessageHandler;
import app.dalranex.GameSdk;

public class GameActivity implements SurfaceHolder.Callback {

    /**
     * Used by playGame as the connection timeout, in milliseconds, passed on to connectServer.
     */
    private static final int AUTHTIME = 5000;
    public static String AppName = "ZENNORIO_Android";
    private static final String TAG = "ZENNORIO_SDK";
    /**
     * True while the decoder may be fed and drained; the DecodeThread and CodecThread loops both
     * exit when it goes false. onPause, surfaceDestroyed and a reconnect in connectServer clear
     * it; surfaceChanged, resetCodec and reCreateMediaCodec set it again.
     */
    private static boolean isPlaying = false;

    /**
     * Time of the last input event in whole seconds since the epoch; MsgFromC type 2 compares it
     * with IDLE_WARNING_TIME, which is also in seconds, to decide whether to warn about
     * inactivity.
     */
    private static int m_lastInputTime = 0;
    private static final int CONNECTTIME = 20000;
    private static int IDLE_WARNING_TIME = 120;

    /**
     * Frame count and byte total for the current report interval. Under the older protocol
     * onVideoDecode adds to them; under protocol 2.2 MsgFromCpp sets them from BandwidthAndFPS.
     * editGameData reports them and then zeroes them.
     */
    private static int dataLength = 0;
    private static long datasize = 0;
    /**
     * Latest TCP and UDP round-trip readings; editGameData reports them and then clears them, so
     * each reading is sent in one report only.
     */
    private static long ping_data = 0;
    private static long udpping = 0;
    private static int serverFps = 0;
    /**
     * Packet loss rate, count and time from the last PacketLossCont message, copied into every
     * GameMsg report until resetData clears them.
     */
    private static double packetLossRate = 0;
    private static int packetLossCont  = 0;
    private static int packetLossTime  = 0;
    private static long ping_count = 0;
    private static long caton_time = 0;
    private static int drop_frames = 0;
    private static int audio_loss = 0;
    private static String error_msg = "";
    private static long data_counter = 0;


    /**
     * Receives every message meant for the host UI. onDestroy sets it to null, after which all
     * handleUIRequest overloads do nothing.
     */
    private static GameMessageHandler m_GameHandler = null;
    private static Handler mHandler;
    /**
     * Set once the first error-dialog message (type 8) has been queued. While it is set,
     * showGameDisconnect adds no message of its own. connectServer and onDestroy clear it.
     */
    private static boolean isShowErrorMsg = false;
    public static boolean isOpen = false;
    private static int decodeFrameCount = 0;
    private static int renderFrameCount = 0;
    private static int receiveFrameCount = 0;
    /**
     * Set by resetCodec so that onVideoDecode discards frames until the next key frame, because a
     * freshly reset decoder has to start from a complete picture.
     */
    private static boolean isRestart = false;
    /**
     * True between surfaceDestroyed and the next surfaceCreated. While it is set, onResume and
     * reconnects leave the decoder alone, and start messages turn native output off instead of on.
     */
    private static boolean isSufaceviewD = false;
    /**
     * True once the native layer reports onConnected with 1. It gates immediate sends in
     * sendDataToGame and the resend loop, and it decides which disconnect message
     * showGameDisconnect posts.
     */
    private static boolean isConnect = false;
    /**
     * True when connectServer is called again on an instance that already connected. It makes
     * onConnected re-authenticate, gates touch input until a fresh down, and suppresses the
     * first_video param1 report.
     */
    private static boolean reConnect = false;
    /**
     * False until the decoder reports its first output format. While it is false, onVideoDecode
     * keeps stamping oneCodeFpsTime and editGameData counts toward the decode-failure limit.
     */
    private static boolean isOneCodecFps = false;
    private static boolean isOneAudio = false; // 是否第一次播放声音
    private static long oneCodeFpsTime = 0;

    /**
     * Game data waiting for a BusinessDataConfirm. Each entry keeps the index that was sent with
     * it, so a confirmation can find it and dataRunable can resend it.
     */
    private static List<GameData> gameDataList;
    private static int gameDatatime = 0;
    private static int gameDataIndex = 0;
    /**
     * Set by an auth result, a disconnect or error code 1110. authRunable reports a timeout only
     * while it is still false.
     */
    private static boolean AUTHFLAG = false;
    private static boolean STARTGAMEERROR_PAUSE = false;
    /**
     * Set on every onPause and cleared 2 s after onResume by onPauseSendRun. While it is set,
     * audio-loss, video-loss and stutter notices from the native layer are not forwarded.
     */
    private static boolean ONPAUSE_SEND = false;

    /**
     * Set first thing in onDestroy so that a pending connection timeout and any later
     * connectServer call stop early. The five-argument initSurfaceView clears it.
     */
    private static boolean ExitGame = false;
    private static boolean isConnecting = false;
    private static boolean isInitClient = false;
    private static boolean isAuth = false;

    /**
     * Set when the native layer reports protocol version 2.2. It turns MsgFromC into a no-op and
     * enables the newer branches of MsgFromCpp. onVideoDecode then stops counting bytes itself
     * because BandwidthAndFPS supplies them.
     */
    private static boolean isNewFromCPPMethod = false;
    /**
     * Connection timeout in ms taken from connectServer's time argument and read by connectRunable
     * together with startConnectTime.
     */
    private static long CONNECTTIMEOUT = 5000;
    private static long startConnectTime = 0L;

    private  static String sessionId;
    private static String token;
    private static String UID;
    private static  String recordId;

    private static SharedPreferences sharedPrefs;
    private static MediaFormat videoFormat;
    private static MediaCodec.BufferInfo info;
    private static int decodecNum = 0;//解码帧率
    private static int renderFps = 0;//渲染帧率
    private static int refreshRate = 60;//屏幕刷新帧率
    /**
     * setMaxCacheData lowers this as more frames arrive in a report interval. drainOutput decodes
     * but does not render a frame whenever more frames than this are waiting in bufferQueue.
     */
    private static int maxCacheNum = 5;//转存队列最大缓存
    private static int videoDataNum = 0; // 接收视频帧数据
    private static boolean isSendresolution = false; // 是否已经发送了解码分辨率已经发送过了
    private static boolean isSendTouchDown = false; // 是否是第一个down按键
    private static boolean reSendState = false;//是否重新发送数据

    /**
     * Session settings sent as JSON with startGame. It also holds the current video size that
     * touch scaling and initVideoFormat read; the first decoded output format overwrites that size
     * with the real one.
     */
    public static GlobalInfoNew m_GameInfo = new GlobalInfoNew();
    /**
     * View size divided by video size on each axis, set by initTouchScale. Touch and mouse
     * positions are divided by it, and cursor positions coming from the game are multiplied by it.
     */
    private float m_TouchScaleX = 1.0f;
    private float m_TouchScaleY = 1.0f;
    /**
     * True once the first video frame is confirmed, through message 8 of type 3 in MsgFromC or
     * first_video in MsgFromCpp. Input methods send nothing before that; showGameDisconnect and
     * onDestroy clear it.
     */
    private static boolean isRunning = false;
    private int isCacheFull = 0;//是否缓存满
    public static int netType = 0;
    private SurfaceView m_surfaceView;
    /**
     * Compressed frames offered by onVideoDecode and polled by DecodeThread on another thread,
     * hence the concurrent queue. releaseCodec sets it to null, and onVideoDecode recreates it on
     * the next frame.
     */
    private static ConcurrentLinkedQueue<byte[]> bufferQueue;
    private static MediaCodec m_VDecoder;
    private static MediaCodec m_ADecoder;
    private static AudioTrack m_AudioPlayer;
    public static int region_id = 0;
    /**
     * Counts editGameData calls since connectServer during which no frame had decoded. Reaching
     * codec_error_time reports a decoding failure.
     */
    private int recordNum = 0;
    private boolean audioSimpleBate = false;
    /**
     * Presentation clock for the decoder. queueInput adds 5 per frame and passes the value times
     * 1000, so frames are stamped 5000, 10000, 15000 microseconds and so on. connectServer and
     * resetData restart it at 0.
     */
    private long queueInputnanoTime = 0;
    /**
     * Set at the end of connectServer. A later connectServer call on the same instance sees it and
     * treats that connection as a reconnect; resetData clears it.
     */
    private boolean isConnected = false;
    /**
     * Surface supplied through addSurface or addSurfaceTexture. When it is set, makeMediaCodec and
     * resetCodec configure the decoder to render into it instead of the SurfaceView's own surface.
     */
    private static Surface surface;
    /**
     * Passes one permit from each CodecThread to its DecodeThread, so feeding starts only after a
     * decoder exists. The five-argument initSurfaceView creates it with zero permits.
     */
    private static Semaphore mSemaphore;
    public static MyUser mMyUser;

    private static final int MSGTIME = 1000;
    private static final int ONPAUSE_SEND_TIME = 2000;
    private AudioManager audiomanager;
    private static final int VOLUME_GRAIN = 5;
    // 是否启用延迟测试
    private boolean openDetectOperateDelay = false;

    public static Context mContext = null;
    private static Activity mActivity = null;
    private static Application mApplication = null;

    private int moveNum = 0;
    public long[] times = new long[2];
    /**
     * Action indexes of touches that left, or began, outside the picture. onCustomTouchEvent uses
     * them to send a single release for such a touch and to drop its later moves.
     */
    private List<Integer> ids = new ArrayList<>();


    /**
     * Native methods. AndroidCmd carries string commands such as startGame, stopGame, release,
     * initClient, Auth and resetVideoBitrate; ConnectGS treats a nonzero return as failure.
     */
    public native void initRender(Surface surface, int videoWidth, int videoHeight);

    public native void SetEase(boolean enable);

    public native int AndroidCmd(String cmd, String prama1, String prama2, String prama3);

    /**
     * Called about once per millisecond by msgRunable while the activity is alive and not
     * finishing.
     */
    public native boolean runOnce();

    public native void switchAVC(boolean enable, boolean isCopySurface, boolean needBlack);

    public native void SendStartGameKey(byte[] json, int len);

    /**
     * sendDataToGame and the resend loop pass the gameDataList index as the third argument, and
     * BusinessDataConfirm later removes the entry with the index it reports.
     */
    public native void SendDataToGame(byte[] data, int len, int type);

    public native void SendDataToGameWithKey(int type, String key, byte[] data, int len);

    public native void HighFqDataToGame(String key, byte[] data, int len);

    public native void InputString(String msg);

    public native void InputSensor(byte[] data, int len);

    public native void Input(byte[] data, int len);

    /**
     * Writes the static surface shared by all instances. It takes effect only when the decoder is
     * next configured by makeMediaCodec or resetCodec.
     */
    public void addSurface(Surface surface) {
        this.surface = surface;
    }

    /**
     * Resend loop. Every 2 s, while connected, it resends game data that has not been confirmed,
     * and it reschedules itself until onDestroy clears m_GameHandler. reSendState keeps it from
     * being started twice.
     */
    private Runnable dataRunable = new Runnable() {
        @Override
        public void run() {
            if (isConnect) {
                reSendGameDataToGame();
            }
            if (m_GameHandler != null) {
                m_GameHandler.postDelayed(dataRunable, 2000);
            }

        }
    };

    /**
     * Posted 2 s after onResume. It clears ONPAUSE_SEND only if the activity is still alive, so
     * loss notices stay muted across the pause and the first two seconds after resuming.
     */
    private Runnable onPauseSendRun = new Runnable() {
        @Override
        public void run() {
            if (mActivity != null && !mActivity.isFinishing()) {
                ONPAUSE_SEND = false;
            }
        }
    };

    /**
     * Pumps the native layer by calling runOnce and reposting itself with a 1 ms delay on
     * mHandler's thread. It stops once the activity is gone or finishing. connectServer starts it
     * only for a first connection, never for a reconnect.
     */
    private Runnable msgRunable = new Runnable() {
        @Override
        public void run() {
            if (mActivity == null || mActivity.isFinishing()) {
                return;
            }
            runOnce();
            mHandler.postDelayed(msgRunable, 1);
        }
    };

    /**
     * Posted by showGameDisconnect 150 ms after the session is marked stopped. It cancels the
     * pending connection timeout and tells the native layer to release.
     */
    private Runnable releaseRunable = new Runnable() {
        @Override
        public void run() {
            removeConnectRunnable();
            AndroidCmd("release", "", "", "");
        }
    };

    private int pointerId1, pointerId2;

    /**
     * Wraps the texture in a new Surface for the decoder to render into. It replaces the static
     * surface field; the previous Surface is not released here.
     */
    public void addSurfaceTexture(SurfaceTexture surfaceTexture) {
        surface = new Surface(surfaceTexture);
    }

    /**
     * Read by the five-argument initSurfaceView, which sends audioSimpleRate 48000 when it is set.
     * That method's resetData then clears it, so it has to be set again before each
     * initSurfaceView call.
     */
    public void enableLowDelayAudio(boolean audioSimpleBate) {
        this.audioSimpleBate = audioSimpleBate;
    }

    /**
     * Posted 5 s after an Auth or AuthEx request. If nothing has set AUTHFLAG by then and the
     * session is still started without a start error, it reports the timeout and disconnects.
     */
    private Runnable authRunable = new Runnable() {
        @Override
        public void run() {
            if (!AUTHFLAG && mIsStarted && !STARTGAMEERROR_PAUSE) {
                Log.e(TAG, "token--校验超时-------");
                handleUIRequest(1113, "用户端有效性校验超时.....", 8);
                showGameDisconnect();
            }
        }
    };
    /**
     * Posted by connectServer with the caller's timeout; it does nothing once connected or
     * exiting. The extra 100 ms tolerates a slightly early run: with a 20000 ms timeout, a run
     * after 19950 ms still counts as expired, since 19950 + 100 >= 20000.
     */
    private Runnable connectRunable = new Runnable() {
        @Override
        public void run() {

            if (isConnect || ExitGame) {
                return;
            }
            Log.e("connectRunable", "---------<>>>running");
            if (!isShowErrorMsg && System.currentTimeMillis() - startConnectTime + 100 >= CONNECTTIMEOUT) {
                Log.e("connectRunable", "---------<>>>timeOut.......");
                handleUIRequest(6043, "连接游戏服务器超时...", 8);
                showGameDisconnect();
            }
        }
    };

    /**
     * Loads settings into m_GameInfo and asks the native layer to start the game with them as
     * JSON. A nonzero result stops the game and reports 6027 as an error dialog; zero reports 6028
     * as a plain notice.
     */
    private void ConnectGS() {
        loadConfig();
        if (mActivity != null && !mActivity.isFinishing()) {
            if (AndroidCmd("startGame", JSON.toJSONString(m_GameInfo), "", "") != 0) {
                AndroidCmd("stopGame", "", "", "");
                handleUIRequest(6027, mApplication.getString(R.string.obrevo_game_start_game_error), 8);
            } else {
                handleUIRequest(6028, "底层模块启动成功...", 0);
            }
        }
    }

    /**
     * Fills m_GameInfo from the user record and stored preferences. Width, height and frame rate
     * are stored as strings, so a non-numeric value makes Integer.valueOf throw. The bitrate
     * defaults to the last entry of GameSdk.bitrates, width and height to 0.
     */
    private void loadConfig() {
        if (mMyUser == null) {
            mMyUser = MyUser.getInstances(mContext);
        }
        m_GameInfo.login_token = mMyUser.getToken();
        if (StringUtils.isNotEmpty(mMyUser.getUserid())) {
            m_GameInfo.account_id = mMyUser.getUserid();
        }
        m_GameInfo.sound_volume = 100;
        m_GameInfo.video_width = Integer.valueOf(sharedPrefs.getString("perf_key_video_width", "0"));
        m_GameInfo.video_height = Integer.valueOf(sharedPrefs.getString("perf_key_video_height", "0"));
        m_GameInfo.video_bitrate = sharedPrefs.getInt("perf_key_video_bitrate", GameSdk.bitrates[GameSdk.bitrates.length - 1]);
        m_GameInfo.is_udp = sharedPrefs.getInt("is_udp", 0);
        m_GameInfo.game_fps = Integer.valueOf(sharedPrefs.getString("perf_key_video_framerate", "30"));
        m_GameInfo.uuid = mMyUser.getUuid();
        m_GameInfo.client_type = "stb_obrevo";
        m_GameInfo.use_mediacodec = sharedPrefs.getBoolean("perf_key_use_mediacodec", true);
    }

    /**
     * Connects with the server address, port, transport and token already in m_GameInfo, giving
     * AUTHTIME as the connection timeout.
     */
    private void playGame() {
        int gstype = m_GameInfo.video_codec;
        int timeout = AUTHTIME;
        connectServer(m_GameInfo.gs_ip, m_GameInfo.gs_tcp_port, m_GameInfo.is_udp, m_GameInfo.gsm_token, mMyUser.getUserid(), gstype, timeout);
    }

    /**
     * Needs m_surfaceView and mActivity to be set. Registering this object for surface callbacks
     * is what later creates the decoder in surfaceChanged. The refresh rate is read for logging
     * and the cache threshold.
     */
    private void init() {
        sharedPrefs = mContext.getSharedPreferences("gamemsdk_set_xml", Context.MODE_PRIVATE);
        m_surfaceView.getHolder().addCallback(this);
        bufferQueue = new ConcurrentLinkedQueue<>();
        refreshRate = (int) mActivity.getWindowManager().getDefaultDisplay().getRefreshRate();
        MyLog.e(TAG, "屏幕刷新率-----》" + refreshRate + "  maxCacheNum --->> " + maxCacheNum);
    }

    private void initDisplayStr() {
        SetDisplayDefintion();
    }

    /**
     * Creates both handlers: m_GameHandler for host-UI messages and mHandler for internal ones.
     * mHandler is bound to the calling thread's looper, because no looper is passed, so internal
     * messages and msgRunable run on that thread.
     */
    private void initHandler(GameListener listener) {
        m_GameHandler = new GameMessageHandler(listener);
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Sent by each editGameData pass while playing. It counts consecutive passes
                    // with more than 8 frames queued, going up to 5 and then back to 0; any
                    // shorter queue resets the count.
                    case 21605:
                        if (bufferQueue != null && bufferQueue.size() > 8 && isPlaying) {
                            if (isCacheFull >= 5) {
                                isCacheFull = 0;
                            } else {
                                isCacheFull++;
                            }
                        } else {
                            isCacheFull = 0;
                        }
                        break;
                    case 21607://断开连接
                        setGameStop(true);
                        break;
                    case 21608:
                        Object o = msg.obj;
                        break;
                    case 21609://退出游戏界面
                        onDestroy(false);
                        break;
                    // Cursor position from the game in video pixels. It is scaled to view pixels
                    // and offset by the view's position in its parent, then sent to the UI as type
                    // 30. Example: scale 1.5, left 170, top 0 and cursor (100, 200) give (320,
                    // 300).
                    case 21616:
                        int location = 0;
                        int location2 = 0;
                        if(m_surfaceView!= null){
                            location = m_surfaceView.getLeft();
                            location2 = m_surfaceView.getTop();
                        }
                        int x = location + (int) (msg.arg1 * m_TouchScaleX);
                        int y = location2 + (int) (msg.arg2 * m_TouchScaleY);
                        handleUIRequest(x,"",y,30);
                        break;
                }
            }
        };
    }

    private String vmime;
    private static int width = 0;
    private static int height = 0;

    public static boolean mIsStarted = false;
    private static boolean current = false;

    /**
     * Skips the update while the video width is still 0, which leaves the previous scale and
     * avoids dividing by zero. Example: a 1920x1080 view over 1280x720 video gives 1.5 on both
     * axes.
     */
    private void initTouchScale(int width, int height) {
        int videoWidth = m_GameInfo.video_width;
        if (videoWidth == 0) {
            return;
        }
        this.m_TouchScaleX = (float) width / (float) m_GameInfo.video_width;
        this.m_TouchScaleY = (float) height / (float) m_GameInfo.video_height;
    }

    /**
     * Sets the static width and height that setVideoScreen sizes against. It uses the root view
     * size when that is laid out; otherwise it uses the full display size, reduced on notched
     * devices by the notch, or by the status bar height when the notch reads 0, along the longer
     * axis.
     */
    private void initNotchHeight() {
        if (m_surfaceView != null && m_surfaceView.getRootView() != null) {
            width = m_surfaceView.getRootView().getWidth();
            height = m_surfaceView.getRootView().getHeight();
            MyLog.e("surface----->>", "   屏幕宽" + width + "   屏幕高" + height);
        }
        if ((width <= 0 || height <= 0) && Build.VERSION.SDK_INT >= 17) {
            if (mActivity == null) {
                return;
            }
            Display defaultDisplay = ((WindowManager) mActivity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            width = point.x;
            height = point.y;
            int statusBarHeight = ConfigUtils.getStatusBarHeight(mContext);
            // 刘海屏需要扣除刘海高度，取不到时扣除状态栏高度
            if (NotchScreeUtils.getDeviceBrand(mContext) || NotchScreeUtils.controlView(mContext)) {
                int notchHeight = 0;
                try {
                    notchHeight = NotchScreeUtils.getNotchHeight(mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Example: a 2340x1080 landscape display with an 80 px notch becomes 2260x1080. A
                // square display is left unchanged because neither branch matches.
                if (width > height) {
                    if (notchHeight == 0) {
                        width = width - statusBarHeight;
                    } else {
                        width = width - notchHeight;
                    }
                } else if (width < height) {
                    if (notchHeight == 0) {
                        height = height - statusBarHeight;
                    } else {
                        height = height - notchHeight;
                    }
                }
            }
        }
    }

    /**
     * Builds the format the decoder is configured with: the session size when it is known, else
     * 1280x720. A fixed 1920x1080 is used for some device models, and low-latency keys are added
     * where the model or API level takes them.
     */
    private void initVideoFormat() {
        int videoWidth = 1280;
        int videoHeight = 720;
        if(m_GameInfo != null) {
            if (m_GameInfo.video_width > 0 && m_GameInfo.video_height > 0) {
                videoWidth = m_GameInfo.video_width;
                videoHeight = m_GameInfo.video_height;
            }
        }
        int SDK_INT = Build.VERSION.SDK_INT;
        if (SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            String model = Build.MODEL.toLowerCase();
            Log.e(TAG, "model----->>" + model);
            if (model.contains("pixel") || model.contains("vivo x9") || model.contains("mitv")) {
                videoFormat = MediaFormat.createVideoFormat(vmime, 1920, 1080);
            } else {
                videoFormat = MediaFormat.createVideoFormat(vmime, videoWidth, videoHeight);
            }
            if (model.contains("mi")) {
                videoFormat.setInteger("video-lowdelay-mode", 1);
            }
            // The low-latency key is only set on API 30 (R) and later.
            if (SDK_INT >= Build.VERSION_CODES.R) {
                videoFormat.setInteger("low-latency", 1);
            }
            if (ConfigUtils.isHUAWEI() && model.contains("duk-al20") ) {
                videoFormat.setInteger("vendor.hisi-ext-low-latency-video-dec.video-scene-for-low-latency-req", 1);
                videoFormat.setInteger("vendor.hisi-ext-low-latency-video-dec.video-scene-for-low-latency-rdy", -1);
            }
        }
        // A flexible YUV color format lets getOutputImage in drainOutput return an Image for
        // saving. It applies only if saveOutputFrameFile(true) was called before the decoder is
        // configured.
        if(saveOutputFrameFile) {
            videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
        }
    }

    /**
     * Converts every pointer to video coordinates and sends one encoded event per pointer, the
     * pointer at the action index first with its flag set to true. getTouchLoaction returns -1 for
     * points outside the picture, which the branches below treat specially.
     */
    public void onCustomTouchEvent(MotionEvent motionEvent, int width, int height) {
        if (!isRunning) {
            return;
        }
        if (m_surfaceView == null) return;
        int nPoints = motionEvent.getPointerCount();
        int[] pointerIds = new int[nPoints];
        float[] x = new float[nPoints];
        float[] y = new float[nPoints];


        for (int i = 0; i < nPoints; i++) {
            pointerIds[i] = motionEvent.getPointerId(i);
            float tempX, tempY;
            tempX = motionEvent.getX(i);
            tempY = motionEvent.getY(i);
            // getRawX and getRawY describe only the primary pointer, so its raw-minus-local offset
            // is added to every pointer to reach screen coordinates.
            float deltax = motionEvent.getRawX() - motionEvent.getX();
            float deltay = motionEvent.getRawY() - motionEvent.getY();
            int[] loacations = getTouchLoaction(tempX + deltax, tempY + deltay);
            x[i] = loacations[0];
            y[i] = loacations[1];
        }
        int id = motionEvent.getActionIndex();
        int action = motionEvent.getActionMasked();
        // Inside the picture, moves of a pointer already released for leaving the picture stay
        // suppressed, and the pointer's real up clears its record.
        if (x[id] != -1 && y[id] != -1) {
            if (ids.contains(new Integer(id)) && action == MotionEvent.ACTION_MOVE) {
                return;
            }
            if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) && ids.contains(new Integer(id))) {
                ids.remove(new Integer(id));
            }
        } else {
            // 落在画面外的触点：记录下来，移出画面时补发抬起
            if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) && ids.contains(new Integer(id))) {
                ids.remove(new Integer(id));
                return;
            }
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                ids.add(id);
                return;
            }
            // A move that first leaves the picture is sent once as a release, ACTION_POINTER_UP
            // (6) with other fingers down or ACTION_UP (1) otherwise, at -1 coordinates. Its index
            // is then recorded so further moves are dropped.
            if (action == MotionEvent.ACTION_MOVE) {
                if (ids != null && ids.contains(new Integer(id))) {
                    return;
                }
                ids.add(id);
                if (nPoints>1) {
                    action = 6;
                } else {
                    action = 1;
                }
            }
        }
        // After a reconnect, nothing is sent until a fresh ACTION_DOWN, so the game never receives
        // moves or ups for a touch that began before the link came back.
        if (reConnect && !isSendTouchDown) {
            if (action != MotionEvent.ACTION_DOWN) {
                return;
            } else {
                isSendTouchDown = true;
            }
        }
        byte[] data2 = InputEventEncoder.getInstance().buildTouchEvent(action, nPoints, pointerIds[id], x[id], y[id], true);
        if (data2 != null)
            Input(data2, data2.length);
        for (int i = 0; i < nPoints; ++i) {
            if (i != motionEvent.getActionIndex()) {
                byte[] data = InputEventEncoder.getInstance().buildTouchEvent(action, nPoints, pointerIds[i], x[i], y[i], false);
                if (data != null)
                    Input(data, data.length);
            }
        }
        // Refreshes the idle timer; MsgFromC type 2 warns when this is more than IDLE_WARNING_TIME
        // seconds old.
        m_lastInputTime = (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * Moves the head of the queue into a decoder input buffer. The frame is removed only when it
     * was queued or when dequeueInput returned 10000; with no free buffer (-1) it stays for the
     * next pass.
     */
    private void bufferQueueToQueueInput() {
        if (bufferQueue != null && bufferQueue.size() > 0 && isPlaying && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (bufferQueue.peek() != null) {
                int inIndex = dequeueInput();
                if (inIndex == 10000) {
                    bufferQueue.poll();
                } else if (inIndex >= 0) {
                    // Marks the first frame fed since the last output timing. drainOutput turns it
                    // into decodeEndTime when the next frame comes out.
                    if (decodeStartTime == 0) {
                        decodeStartTime = System.currentTimeMillis();
                    }
                    queueInput(inIndex, bufferQueue.poll());
                }
            } else {
                bufferQueue.poll();
            }
        }
    }

    // 返回10000表示解码器状态异常，需丢弃当前帧
    @SuppressLint("NewApi")
    private int dequeueInput() {
        // Timeouts are in microseconds: the listed models poll without waiting, other models wait
        // up to 50 µs. An IllegalStateException, thrown when the decoder is not in a running
        // state, is reported as 10000 so the caller drops the frame. Any other failure, or a
        // stopped session, gives -1.
        if (mIsStarted && isPlaying) {
            String modelName = Build.MODEL.toLowerCase();
            try {
                if (modelName.contains("cm201") || modelName.contains("hg680") || modelName.contains("hm201") || modelName.contains("m301h") || modelName.contains("r3300")) {
                    MyLog.e("surfaceTexture---------->", "___------------------------------");
                    return m_VDecoder.dequeueInputBuffer(0L);
                } else {
                    return m_VDecoder.dequeueInputBuffer(50L);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
                return 10000;
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return -1;
    }


    /**
     * Feeds queued compressed frames into the decoder. It waits on mSemaphore until its paired
     * CodecThread has confirmed that a decoder exists. It then loops while mIsStarted and
     * isPlaying are both true and its CodecThread is still the current one. stopMediaCodec and
     * onPause clear a flag to retire a thread pair; resetCodec and reconnects start a newer pair.
     */
    public class DecodeThread extends Thread {
        // The CodecThread started just before this one; once a newer pair starts, this thread ends.
        private final CodecThread pair = thread;

        public DecodeThread() {
            super("DecodeThread");
        }

        @Override
        public void run() {
            try {
                // Blocks until this pair's CodecThread releases a permit, which it does only when
                // a decoder exists.
                mSemaphore.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (pair != thread) {
                // The permit belongs to a newer pair; hand it back and end.
                mSemaphore.release();
                return;
            }
            while (mIsStarted && isPlaying && pair == thread) {
                if (m_VDecoder == null) {
                    continue;
                }

                // Sleeps 3 ms when there is nothing to feed. The queue can also be null after
                // releaseCodec until onVideoDecode recreates it.
                if (bufferQueue==null || bufferQueue.size() <= 0) {
                    try {
                        Thread.sleep(3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                // Backlog rule: above 20 queued frames, non-key frames are dropped and key frames
                // are still fed. Once the queue is back to 20 or fewer, dropping continues up to
                // the next key frame. Example: 25 frames with the first key frame at position 6
                // drop 5 frames and then feed it.
                if (bufferQueue.size() > 20) {
                    isDelete = true;
                } else {
                    isDelete = false;
                }
                byte[] peek = bufferQueue.peek();
                if (peek != null) {
                    // 积压过多时丢弃到下一个关键帧
                    if (isDelete) {
                        if (!isKeyFrame(peek)) {
                            deleting = true;
                            bufferQueue.poll();
                            continue;
                        }
                    } else {
                        if (deleting) {
                            if (!isKeyFrame(peek)) {
                                bufferQueue.poll();
                                continue;
                            }
                            deleting = false;
                        }
                    }
                    bufferQueueToQueueInput();
                } else {
                    if (bufferQueue.size() > 0) {
                        if (bufferQueue.peek() == null) {
                            bufferQueue.poll();
                        }
                    }
                }
            }
        }
    }

    private static int mDiaplayPostion;

    private long lastPixel;

    /**
     * Writes PCM to the AudioTrack and keeps it playing. The first non-empty call since resetData
     * reports 6094. Nothing is played without an AudioTrack or with empty data.
     */
    public void onAudioPlay(byte[] audio) {
        MyLog.e("AUDIO-------》", "声音长度---" + audio.length + "  audioPlay---- " + m_AudioPlayer);
        if (m_AudioPlayer == null) return;
        if (audio == null || audio.length == 0) return;
        if (!isOneAudio) {
            isOneAudio = true;
            handleUIRequest(6094, "", 0);
        }
        m_AudioPlayer.write(audio, 0, audio.length);
        m_AudioPlayer.play();
    }

    private File outputFrameDir;
    private FileOutputStream outputYuvFos;
    /**
     * Numbers JPEG files, frame_000001.jpg and up, and is logged when the CodecThread ends. It is
     * reset to 0 at each CodecThread start while saving is on.
     */
    private int outputFrameCount;
    // 是否保存解码后的帧文件
    private boolean saveOutputFrameFile = false;
    // 保存文件的格式
    private FrameFileType frameFileType = FrameFileType.I420;

    /**
     * Prepares output lazily on the first saved frame of each CodecThread: a directory per frame
     * type under external storage and, for I420 or NV21, one .yuv file named by the current time,
     * which every frame is appended to. CodecThread's finally closes the stream and clears
     * outputFrameDir, so the next thread starts a new file.
     */
    private void initOutputFrame() {
        if(outputFrameDir != null) {
            return;
        }
        Log.w(TAG, "================================initOutputFrame========================================================");
        boolean isYuv = true;
        switch (frameFileType) {
            case I420:
                outputFrameDir = new File(Environment.getExternalStorageDirectory(), "wl_plugins/保存解码帧/I420");
                break;
            case NV21:
                outputFrameDir = new File(Environment.getExternalStorageDirectory(), "wl_plugins/保存解码帧/NV21");
                break;
            default:
                isYuv = false;
                outputFrameDir = new File(Environment.getExternalStorageDirectory(), "wl_plugins/保存解码帧/JPEG");
                break;
        }
        if (!outputFrameDir.exists()) {
            outputFrameDir.mkdirs();
        }
        Log.w(TAG, "initOutputFrame,outputFrameDir:" + outputFrameDir.getAbsolutePath());
        if(isYuv) {
            Log.w(TAG, "initOutputFrame,create outputYuvFos!");
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            File outputYUV = new File(outputFrameDir, formatter.format(System.currentTimeMillis()) + ".yuv");
            // Deleting any existing file first makes createNewFile start from an empty file.
            if (outputYUV.exists()) {
                outputYUV.delete();
            }
            try {
                outputYUV.createNewFile();
                outputYuvFos = new FileOutputStream(outputYUV);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Drains decoded frames and renders them to the configured surface. It also releases the
     * permit that lets the DecodeThread started just after it begin feeding. Assigning a newer
     * CodecThread to thread retires it.
     */
    public class CodecThread extends Thread {
        public CodecThread() {
            super("CodecThread");
        }

        @SuppressLint("NewApi")
        private void drainOutput() {
            // Output is dequeued with a 50 µs timeout. The inner loop handles every buffer that is
            // already ready before status codes such as a format change are checked.
            while (mIsStarted && isPlaying && GameActivity.this.thread == this) {
                try {
                    if (m_VDecoder == null) {
                        continue;
                    }
                    int outIndex = m_VDecoder.dequeueOutputBuffer(info, 50L);
                    while (outIndex >= 0) {
                        // Delay-test mode: the decoder was configured without a surface, so output
                        // is read as bytes. The middle byte is compared with the previous frame's
                        // to log when the picture changes, and frames are optionally saved.
                        if (openDetectOperateDelay) {
                            try {
                                ByteBuffer buf = m_VDecoder.getOutputBuffer(outIndex);
                                ((Buffer) buf).position(info.offset);
                                ((Buffer) buf).limit(info.offset + info.size);
                                int remaining = buf.remaining();
                                byte[] data = new byte[remaining];
                                buf.get(data);
                                // remaining >> 1 is the middle offset; for a 1382400-byte frame it
                                // samples byte 691200.
                                byte pixel = data[remaining >> 1];
                                if (lastPixel == 0) {
                                    lastPixel = pixel;
                                }

                                if (lastPixel != pixel) {
                                    lastPixel = pixel;
                                    Log.w(TAG, "检测到图片内容改变！");
                                }
                                // Saving happens only inside delay-test mode, because
                                // getOutputImage yields null when an output surface is configured.
                                if (saveOutputFrameFile) {
                                    initOutputFrame();
                                    outputFrameCount++;
                                    Image outputImage = m_VDecoder.getOutputImage(outIndex);
                                    if (outputImage != null) {
                                        if (frameFileType != null) {
                                            switch (frameFileType) {
                                                case I420:
                                                    FrameImageUtils.writeBytes(outputYuvFos, FrameImageUtils.toByteArray(outputImage, FrameFileType.I420));
                                                    break;
                                                case NV21:
                                                    FrameImageUtils.writeBytes(outputYuvFos, FrameImageUtils.toByteArray(outputImage, FrameFileType.NV21));
                                                    break;
                                                case JPEG:
                                                    FrameImageUtils.saveAsJpeg(outputFrameDir + "/" + String.format("frame_%06d.jpg", outputFrameCount), outputImage);
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                        outputImage.close();
                                    } else {
                                        Log.w(TAG, "Image为null，可能配置了Surface！！！");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            m_VDecoder.releaseOutputBuffer(outIndex, true);
                        } else {
                            decodecNum++;
                            decodeFrameCount++;
                            // Backlog check: if more frames are queued than maxCacheNum, this
                            // frame is decoded but released without rendering. With maxCacheNum 0,
                            // any waiting frame causes a drop.
                            if (bufferQueue.size() > maxCacheNum) {
                                Log.e(TAG, "丢帧 ------>>> 当前缓存队列长度 -----》》" + bufferQueue.size());
                                m_VDecoder.releaseOutputBuffer(outIndex, false);
                            } else {
                                // From API 21 the timestamped overload is used with 0; earlier
                                // versions render with the boolean form.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    m_VDecoder.releaseOutputBuffer(outIndex, 0L);
                                } else {
                                    m_VDecoder.releaseOutputBuffer(outIndex, true);
                                }
                                renderFps++;
                                renderFrameCount++;
                            }
                            if (outIndex >= 0) {
                                // Turns the time since the first input fed after the previous
                                // measurement into decodeEndTime, in ms, which editGameData
                                // reports, and shows both stamps on the debug overlay.
                                if (decodeStartTime > 0) {
                                    long curTime = System.currentTimeMillis();
                                    showCodecTime(decodeStartTime, curTime);
                                    decodeEndTime = curTime - decodeStartTime;
                                    decodeStartTime = 0;
                                }
                            }
                        }
                        outIndex = m_VDecoder.dequeueOutputBuffer(info, 50L);
                    }
                    // Runs once per session, since isOneCodecFps is reset only by resetData. It
                    // takes the visible size from the crop keys when they are present, stores it
                    // as the session video size, then reports the time since the last frame
                    // received and the size as WxH.
                    if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED && !isOneCodecFps) {
                        isOneCodecFps = true;
                        MediaFormat format = m_VDecoder.getOutputFormat();
                        int width2 = format.getInteger(MediaFormat.KEY_WIDTH);
                        if (format.containsKey(MediaFormat.KEY_CROP_LEFT) && format.containsKey(MediaFormat.KEY_CROP_RIGHT)) {
                            // Crop bounds are inclusive: crop-left 0 and crop-right 1279 give
                            // 1280, and a coded height of 1088 with crop-bottom 1079 gives 1080.
                            width2 = format.getInteger(MediaFormat.KEY_CROP_RIGHT) + 1 - format.getInteger(MediaFormat.KEY_CROP_LEFT);

                        }
                        int height2 = format.getInteger(MediaFormat.KEY_HEIGHT);
                        if (format.containsKey(MediaFormat.KEY_CROP_TOP) && format.containsKey(MediaFormat.KEY_CROP_BOTTOM)) {
                            height2 = format.getInteger(MediaFormat.KEY_CROP_BOTTOM) + 1 - format.getInteger(MediaFormat.KEY_CROP_TOP);
                        }
                        if (width2 > 0 && height2 > 0) {
                            m_GameInfo.video_width = width2;
                            m_GameInfo.video_height = height2;
                        } else {
                            m_GameInfo.video_width = m_VDecoder.getOutputFormat().getInteger(MediaFormat.KEY_WIDTH);
                            m_GameInfo.video_height = m_VDecoder.getOutputFormat().getInteger(MediaFormat.KEY_HEIGHT);
                        }
                        Log.e("CU_android", "视频帧 --> 宽 = " + m_GameInfo.video_width + "  高 = " + m_GameInfo.video_height);
                        long curTime = System.currentTimeMillis();
                        long wasteTimes = curTime - oneCodeFpsTime;
                        handleUIRequest(6090, wasteTimes + "", 0);
                        handleUIRequest(6117, m_GameInfo.video_width + "x" + m_GameInfo.video_height, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        @SuppressLint("NewApi")
        public void run() {
            // Frame numbering restarts for each CodecThread while saving is enabled.
            if(saveOutputFrameFile) {
                outputFrameCount = 0;
            }
            try {
                if (m_VDecoder != null) {
                    // The permit is released only if a decoder exists; without one, the
                    // DecodeThread started with this thread stays blocked on acquire.
                    mSemaphore.release();
                    drainOutput();
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs however drainOutput ends, so the YUV file is flushed and closed and the
                // next saving thread creates a fresh one.
                if (outputYuvFos != null) {
                    try {
                        outputYuvFos.flush();
                        outputYuvFos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    outputYuvFos = null;
                }
                outputFrameDir = null;
                Log.w(TAG, "解码结束,outputFrameCount=" + outputFrameCount);
            }
        }
    }

    /**
     * DecodeThread's backlog flags: isDelete while more than 20 frames wait, deleting while it is
     * skipping up to the next key frame.
     */
    private boolean deleting;
    private boolean isDelete;

    /**
     * Only codec 18 (H.264) and 21 (HEVC) are recognised; any other video_codec value returns
     * false for every frame.
     */
    private boolean isKeyFrame(byte[] peek) {
        boolean isBoolean = false;
        if (m_GameInfo.video_codec == 18) {
            if (H264NalUtils.isKeyFrame(peek)) {
                isBoolean = true;
            }
        } else if (m_GameInfo.video_codec == 21) {
            if (H264NalUtils.containsIrapNal(peek)) {
                isBoolean = true;
            }
        }
        return isBoolean;
    }

    /**
     * Copies the frame into the decoder's input buffer after clear() resets position and limit, so
     * a buffer left partly used by an earlier frame does not shorten the copy. An exception here
     * is logged and that frame is lost.
     */
    @SuppressLint("NewApi")
    private void queueInput(int inIndex, byte[] input) {
        if (!mIsStarted || !isPlaying) {
            return;
        }
        try {
            ByteBuffer[] inputBuffers = m_VDecoder.getInputBuffers();
            ByteBuffer inputBuffer = inputBuffers[inIndex];
            ((Buffer) inputBuffer).clear();
            inputBuffer.put(input, 0, input.length);
            // Presentation time in microseconds: the fourth frame since the clock was reset is
            // stamped 20 * 1000 = 20000.
            queueInputnanoTime+=5;
            m_VDecoder.queueInputBuffer(inIndex, 0, input.length, queueInputnanoTime * 1000, 0);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private static long decodeStartTime = 0;//解码开始时间
    private static long decodeEndTime = 0;//解码结束时间

    /**
     * Used when a reconnect switches codec. With no decoder it only creates one, unstarted and
     * without threads. Otherwise it tears down the decoder, audio player and queue, builds a
     * decoder for the new vmime, starts it and starts a new thread pair, whose assignment to
     * thread retires the old pair.
     */
    private void reCreateMediaCodec() {
        Log.i("CU_Android", "Start-reCreateMediaCodec");
        if (m_VDecoder == null) {
            makeMediaCodec();
            return;
        }
        releaseCodec();
        makeMediaCodec();
        isPlaying = true;
        startMediaCodec();
        thread = new CodecThread();
        thread.start();
        new DecodeThread().start();
    }

    private void startMediaCodec() {
        if (m_VDecoder != null) {
            m_VDecoder.start();
        }
    }

    /**
     * 暂停或者释放的时候停止渲染
     */
    @SuppressLint("NewApi")
    private void stopMediaCodec() {

        // Tells the native side to stop, then resets the decoder (API 21 and later) or stops it,
        // so it must be configured again before reuse, which resetCodec does. It also stops audio
        // and empties the queue so stale frames are not decoded after a resume.
        int SDK_INT = Build.VERSION.SDK_INT;
        if (SDK_INT >= 16) {
            switchAVC(false);
            try {
                if (m_VDecoder != null) {
                    if (SDK_INT >= 21)
                        m_VDecoder.reset();
                    else
                        m_VDecoder.stop();

                    MyLog.i(AppName, "video decoder stopped. ");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (m_AudioPlayer != null) {
            m_AudioPlayer.stop();
            MyLog.i(AppName, "audio player stopped. ");
        }
        try {
            if (bufferQueue != null) {
                bufferQueue.clear();
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    /**
     * Forwards the same flag to all three native arguments, and only once the first frame has made
     * isRunning true.
     */
    private void switchAVC(boolean enable) {
        if (isRunning) {
            Log.e(TAG, "switch ------>> " + enable);
            switchAVC(enable, enable, enable);
        }
    }

    /**
     * Entry point for each compressed frame. Frames are ignored until surfaceChanged has started
     * playback with a decoder. Counters feed the statistics, and this interval's frame count sets
     * the render-drop threshold. After a restart, frames are dropped up to the next key frame
     * before any is queued.
     */
    @RequiresApi(api = 16)
    public void onVideoDecode(byte[] bytes) {
        if (!isOneCodecFps) {
            oneCodeFpsTime = System.currentTimeMillis();
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return;
        }
        if (!mIsStarted) return;
        if (m_VDecoder == null) return;
        if (!isPlaying) return;
        if (isRunning)
            data_counter++;

        mDiaplayPostion = sharedPrefs.getInt("VideoBitrate", 0);
        if (!isNewFromCPPMethod) {
            dataLength++;
            datasize += bytes.length;
        }
        int num =++videoDataNum;
        receiveFrameCount++;
        setMaxCacheData(num);
        // 重启解码器后需从关键帧开始送入
        if (isRestart) {
            if (isKeyFrame(bytes)){
                isRestart = false;
            }else {
                return;
            }
        }
        // Synchronised so that two callers cannot both create a new queue and lose a frame; the
        // queue itself is thread-safe.
        synchronized (GameActivity.this) {
            if (bufferQueue != null) {
                bufferQueue.offer(bytes);
            } else {
                bufferQueue = new ConcurrentLinkedQueue<>();
                bufferQueue.offer(bytes);
            }
        }
    }

    /**
     * Creates and configures a decoder for vmime but does not start it. m_VDecoder is replaced
     * only after configure succeeds, so on failure it keeps its earlier value.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void makeMediaCodec() {
        Log.i("CU_Android", "Start-makeMediaCodec");
        if (Integer.valueOf(Build.VERSION.SDK_INT) >= 16) {

            MediaCodec tempCodec = null;

            try {
                tempCodec = MediaCodec.createDecoderByType(vmime);
            } catch (IOException e) {
                e.printStackTrace();
                handleUIRequest(6074, vmime, 26);
                // If no HEVC decoder can be created, this falls back to H.264 and records codec
                // 18. From then on isKeyFrame and the AuthEx request use H.264. Error 6074 carries
                // the MIME type that failed.
                if (vmime.contains("video/hevc")) {
                    vmime = "video/avc";
                    m_GameInfo.video_codec = 18;
                    try {
                        tempCodec = MediaCodec.createDecoderByType("video/avc");
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }

            // Configuration target: no surface in delay-test mode, so output can be read as bytes;
            // otherwise the surface from addSurface or addSurfaceTexture if one is set, else the
            // SurfaceView's. The listed models pass flag value 2, all others 0.
            try {
                initVideoFormat();
                String model = Build.MODEL.toLowerCase();
                if (model.contains("cm201") || model.contains("hg680") || model.contains("hm201") || model.contains("m301h") || model.contains("r3300")) {
                    if (openDetectOperateDelay) {
                        tempCodec.configure(this.videoFormat, null, null, 2);
                    } else {
                        if (surface != null) {
                            MyLog.e("surfaceTexture---------->", "___------------------------------");
                            tempCodec.configure(this.videoFormat, surface, null, 2);
                        } else {
                            tempCodec.configure(this.videoFormat, m_surfaceView.getHolder().getSurface(), null, 2);
                        }
                    }
                } else {
                    if (openDetectOperateDelay) {
                        tempCodec.configure(this.videoFormat, null, null, 0);
                    } else {
                        if (surface != null) {
                            MyLog.e("surfaceTexture---------->", "___------------------------------");
                            tempCodec.configure(this.videoFormat, surface, null, 0);
                        } else {
                            tempCodec.configure(this.videoFormat, m_surfaceView.getHolder().getSurface(), null, 0);
                        }
                    }
                }
                this.m_VDecoder = tempCodec;
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Maps the requested codec to a MIME type: 21 is HEVC, 18 is H.264, and 0 picks HEVC only when
     * the device can decode it. Any other value leaves vmime and video_codec as they were.
     */
    private void initMimeType(int videoCodec) {
        if (videoCodec == 21) {
            m_GameInfo.video_codec = 21;
            vmime = "video/hevc";
        } else if (videoCodec == 18) {
            m_GameInfo.video_codec = 18;
            vmime = "video/avc";
        } else if (videoCodec == 0) {
            if (ConfigUtils.isCanUseH265Codec()) {
                m_GameInfo.video_codec = 21;
                vmime = "video/hevc";
            } else {
                m_GameInfo.video_codec = 18;
                vmime = "video/avc";
            }
        }
        Log.d("MimeType=========>>", vmime);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A new surface clears the destroyed flag; decoding itself restarts in surfaceChanged.
        this.isSufaceviewD = false;
        Log.i("CU_Android", "surfaceCreated");
    }

    /**
     * Encodes one key event and sends it, but only after the first frame. Actions 8211 and 1 first
     * wait 40 ms on the calling thread. Actions 0 and 8210, the values onGamePadButtonEvent treats
     * as a press, update the send-time overlay.
     */
    public void onKeyBoardEvent(int flags, int code, int action) {
        if (!isRunning) return;
        if (action == 8211 || action == 1) {
            try {
                Thread.sleep(40L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        byte[] data = InputEventEncoder.getInstance().buildKeyboardEvent(flags, code, action);


        if (data != null)
            Input(data, data.length);

        m_lastInputTime = (int) (System.currentTimeMillis() / 1000);
        if (action == 0 || action == 8210)
            showOnKeySendTime(code);
    }

    public void onMouseEvent(int button, int eventType, int mouseX, int mouseY) {
        // The scroll arguments are passed as -1.
        onMouseEvent(button, eventType, -1, -1, mouseX, mouseY);
    }

    /**
     * Maps the pointer into video pixels; outside the picture it sends only a type-8211 button
     * event at (-1, -1) and stops. Types 8210, 8213, 0 and 2 send a move first. Types 8210, 8211,
     * 0 and 1 then send a button event, with 8211 and 1 delayed 40 ms. So type 8210 or 0 sends a
     * move and then a button event.
     */
    public void onMouseEvent(int button, int eventType, int scrollX, int scrollY, int mouseX, int mouseY) {
        if (!isRunning) return;

        int[] location = getTouchLoaction(mouseX, mouseY);
        float xPosition = location[0];
        float yPosition = location[1];

        if (xPosition == -1 || yPosition == -1) {
            byte[] data = InputEventEncoder.getInstance().buildMouseButtonEvent(0, button, 8211, -1, -1);
            if (data != null) {
                Input(data, data.length);
            }
            return;
        }

        if (eventType == 8210 || eventType == 8213 || eventType == 0 || eventType == 2) {
            byte[] data = InputEventEncoder.getInstance().buildMouseMoveEvent(0, xPosition, yPosition);
            if (data != null) {
                Input(data, data.length);
            }
        }
        if (eventType == 8210 || eventType == 8211 || eventType == 0 || eventType == 1) {
            if (eventType == 8211 || eventType == 1) {
                try {
                    Thread.sleep(40L);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            byte[] data = InputEventEncoder.getInstance().buildMouseButtonEvent(0, button, eventType, (int) xPosition, (int) yPosition);
            if (data != null) {
                Input(data, data.length);
            }
        }
        m_lastInputTime = (int) (System.currentTimeMillis() / 1000);
    }

    public void onCustomTouch(MotionEvent event) {
        onCustomTouchEvent(event, -1, -1);
    }

    /**
     * Types 8199 and 8200 send two stick events each, axes 1 and 2 of sticks 1 and 2. Types 8201
     * and 8208 send Axisx or Axisy as trigger values under codes 0x100000 and 0x100001. Type 8209
     * drives the d-pad bits. index must be a valid slot in GamePadKeys.padInfos.
     */
    public void onGamePadAxisEvent(int index, int MotionEventType, int Axisx, int Axisy) {
        if (!isRunning) return;
        GamePadInfo pad = GamePadKeys.padInfos[index];
        byte[] data = null;
        if (MotionEventType == 8199) {
            data = InputEventEncoder.getInstance().buildStickEvent(index, 1, 1, Axisx);
            if (data != null) {
                Input(data, data.length);
            }
            data = InputEventEncoder.getInstance().buildStickEvent(index, 1, 2, Axisy);
            if (data != null) {
                Input(data, data.length);
            }
        } else if (MotionEventType == 8200) {
            data = InputEventEncoder.getInstance().buildStickEvent(index, 2, 1, Axisx);
            if (data != null) {
                Input(data, data.length);
            }
            data = InputEventEncoder.getInstance().buildStickEvent(index, 2, 2, Axisy);
            if (data != null) {
                Input(data, data.length);
            }
        } else if (MotionEventType == 8201) { // 左扳扣
            data = InputEventEncoder.getInstance().buildXinputUserEvent(index, 0x100000, Axisx);
            if (data != null) {
                Input(data, data.length);
            }
        } else if (MotionEventType == 8208) { // 右扳扣
            data = InputEventEncoder.getInstance().buildXinputUserEvent(index, 0x100001, Axisy);
            if (data != null) {
                Input(data, data.length);
            }
        } else if (MotionEventType == 8209) { // 十字键
            // The axes are ints, so the thresholds mean 1 or more, exactly 0, and -1 or less. Bits
            // 8 and 4 hold x positive and negative, 2 and 1 y positive and negative. Example:
            // Axisx 1 with Axisy 0 sets 8 and clears 2 and 1, and the whole mask, buttons
            // included, is sent under code 0x0002.
            if (Axisx > 0.9f) {
                pad.wButtons |= 8;
            } else if (Math.abs(Axisx) < 0.1f) {
                pad.wButtons &= ~8;
                pad.wButtons &= ~4;
            } else if (Axisx < -0.9f) {
                pad.wButtons |= 4;
            }
            if (Axisy > 0.9f) {
                pad.wButtons |= 2;
            } else if (Math.abs(Axisy) < 0.1f) {
                pad.wButtons &= ~2;
                pad.wButtons &= ~1;
            } else if (Axisy < -0.9f) {
                pad.wButtons |= 1;
            }
            data = InputEventEncoder.getInstance().buildXinputUserEvent(index, 0x0002, pad.wButtons);
            if (data != null) {
                Input(data, data.length);
            }
        }
        m_lastInputTime = (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * keyCodes maps the key code to a pad code, and 0 means unmapped, so the event is dropped. The
     * two trigger codes are sent as 255 when pressed and 0 when released. Any other code sets or
     * clears its bit in wButtons and the whole mask is sent; for example, pressing 0x1000 while
     * 0x0001 is held sends 0x1001.
     */
    public void onGamePadButtonEvent(int index, int keycode, int eventType) {
        if (!isRunning) return;
        GamePadInfo pad = GamePadKeys.padInfos[index];
        int data_keycode = GamePadKeys.keyCodes.get(keycode);
        if (data_keycode != 0) {
            int value;
            boolean isDown = eventType == 8210 || eventType == 0;
            switch (data_keycode) {
                case 0x00100000:
                    pad.L2 = isDown ? 255 : 0;
                    value = pad.L2;
                    break;
                case 0x00100001:
                    pad.R2 = isDown ? 255 : 0;
                    value = pad.R2;
                    break;
                default:
                    if (isDown) {
                        pad.wButtons |= data_keycode;
                    } else {
                        pad.wButtons &= ~data_keycode;
                    }
                    value = pad.wButtons;
                    break;
            }
            byte[] data = InputEventEncoder.getInstance().buildXinputUserEvent(index, data_keycode, value);
            if (data != null) {
                Input(data, data.length);
            }
            m_lastInputTime = (int) (System.currentTimeMillis() / 1000);
            if (eventType == 0 || eventType == 8210) {
                showOnKeySendTime(keycode);
            }
            // When bits 0x0100 and 0x0020 are both held, the local mask is cleared without sending
            // a release, and the settings menu is requested as type 23.
            if ((pad.wButtons & 0x0100) != 0 && (pad.wButtons & 0x0020) != 0) {
                MyLog.w("CU_Android", "同时按下L1+SELECT(BACK)就显示设置界面");
                pad.wButtons = 0;
                showConfig();
            }
        }
    }

    /**
     * Converts a screen coordinate into video pixels: it subtracts the view's on-screen origin and
     * divides by the touch scale, which is refreshed on every call. Example: a 1920x1080 view at
     * (0, 0) over 1280x720 video maps (960, 540) to (640, 360). Points outside the view, or any
     * call before layout, give -1.
     */
    public int[] getTouchLoaction(float x, float y) {
        int xPosition = -1;
        int yPosition = -1;
        int dispWidth = m_surfaceView.getWidth();
        int dispHeight = m_surfaceView.getHeight();
        if (dispHeight > 0 && dispWidth > 0) {
            initTouchScale(dispWidth, dispHeight);
            Rect rect = new Rect();
            this.m_surfaceView.getLocalVisibleRect(rect);
            int offsetx = rect.left;
            int offsety = rect.top;
            this.m_surfaceView.post(new Runnable() {
                @Override
                public void run() {

                }
            });
            int[] location = new int[2];
            m_surfaceView.getLocationOnScreen(location);
            int startPostionX = location[0];
            int startPostionY = location[1];
            float viewWidth = dispWidth;
            float viewHeight = dispHeight;

            // The lower bounds include the visible-rect offset and the upper bounds use the full
            // view size, both measured from the view's screen origin.
            if (!(x < offsetx + startPostionX || y < offsety + startPostionY ||
                    x > viewWidth + startPostionX || y > viewHeight + startPostionY)) {
                xPosition = (int) ((x - startPostionX) / m_TouchScaleX);
                yPosition = (int) ((y - startPostionY) / m_TouchScaleY);
            }
        }
        return new int[]{xPosition, yPosition};
    }

    /**
     * Returns the left or top letterbox offset for the stored aspect mode, or -1 when the touch
     * falls in a black bar. Sizes use integer division first: a 2260x1080 view in 16:9 gives 1080
     * / 9 * 16 = 1920 and an offset of 170, so touches within 170 to 2090 return 170.
     */
    private float getBlackWidth(int viewWidth, int viewHeight, int touchX, int touchY) {
        if (viewWidth == 0 || viewHeight == 0) {
            return -1.0F;
        }
        if (sharedPrefs != null) {
            int showType = sharedPrefs.getInt("perf_key_video_screen", 0);
            float showWidth = 0.0F;
            float showHeight = 0.0F;
            if (showType == 1) {//16：9
                if (viewWidth <= viewHeight) {
                    showHeight = viewWidth / 9 * 16;
                } else {
                    showWidth = viewHeight / 9 * 16;
                }
            } else if (showType == 2) {//4：3
                if (viewWidth <= viewHeight) {
                    showHeight = viewWidth / 3 * 4;
                } else {
                    showWidth = viewHeight / 3 * 4;
                }
            }
            float left;
            float top;
            if (m_surfaceView != null) {
                left = m_surfaceView.getLeft();
                top = m_surfaceView.getTop();
            } else {
                left = 0.0F;
                top = 0.0F;
            }
            if (showWidth != 0.0F) {
                float offset = (viewWidth - showWidth) / 2.0F;
                if (left == 0.0F) {
                    return touchX > showWidth ? -1.0F : 0.0F;
                }
                if (left > offset) {
                    float doubleOffset = offset * 2.0F;
                    return touchX < doubleOffset ? -1.0F : doubleOffset;
                }
                if (touchX < offset || touchX > showWidth + offset) {
                    return -1.0F;
                }
                return offset;
            }
            if (showHeight != 0.0F) {
                float offset = (viewHeight - showHeight) / 2.0F;
                if (top == 0.0F) {
                    return touchY > showHeight ? -1.0F : 0.0F;
                }
                if (top > offset) {
                    float doubleOffset = offset * 2.0F;
                    return touchY < doubleOffset ? -1.0F : doubleOffset;
                }
                if (touchY < offset || touchY > showHeight + offset) {
                    return -1.0F;
                }
                return offset;
            }
        }
        return 0.0F;
    }

    public void cusDisconnect() {
        try {
            showGameDisconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called for each BandwidthAndFPS report. While playing, it counts toward the decode-failure
     * limit, builds a GameMsg statistics report every ReceiveDateTime calls and resets the
     * interval counters. Ping values are cleared on every call whether or not a report went out.
     */
    private void editGameData() {

        if (isPlaying) {
            if (!isOneCodecFps) {
                // 多次收到数据仍未解出首帧，视为解码失败
                recordNum++;
                // The comparison is ==, so the failure is reported once, exactly when the count
                // reaches the limit (default 15).
                int codecNum = sharedPrefs != null ? sharedPrefs.getInt("codec_error_time", 15) : 15;
                if (recordNum == codecNum) {
                    handleUIRequest(6095, "解码失败", 8);
                    showGameDisconnect();
                }
            }
            gameDatatime++;

            if (sharedPrefs != null && mIsStarted) {
                // With the default of 1, every call produces a report, sent as JSON with message
                // type 24.
                if (sharedPrefs.getInt("ReceiveDateTime", 1) <= gameDatatime) {
                    gameDatatime = 0;
                    GameMsg game_msg = new GameMsg();
                    game_msg.setBandWidth(datasize);
                    game_msg.setBitrate(m_GameInfo.video_bitrate);
                    game_msg.setErrorMsg(error_msg);
                    game_msg.setFps(dataLength);
                    game_msg.setNetWorkDelay(ping_data);
                    game_msg.setNetWorkDelayUDP(udpping);
                    game_msg.setNowTime(System.currentTimeMillis());
                    game_msg.setDecodecTime(decodeEndTime);
                    game_msg.setServerFps(serverFps);
                    game_msg.setPacketLossRate(packetLossRate);
                    game_msg.setPacketLossCont(packetLossCont);
                    game_msg.setPacketLossTime(packetLossTime);
                    game_msg.setDecodeFps(decodecNum);
                    game_msg.setRenderFps(renderFps);
                    handleUIRequest(-1, JSON.toJSONString(game_msg), 24);
                    if (caton_time > 0) {
                        caton_time = 0;
                    }
                    decodecNum = 0;
                    renderFps = 0;
                    videoDataNum = 0;
                }
            }
            // Keeps the interval counter bounded when ReceiveDateTime is set very high.
            if (gameDatatime >= 10000) gameDatatime = 0;
            if (ping_data > 0)
                ping_data = 0;
            if (udpping > 0)
                udpping = 0;
            mHandler.sendMessage(mHandler.obtainMessage(21605));
        }
        if (mIsStarted) {
            dataLength = 0;
            datasize = 0;
            if (StringUtils.isNotEmpty(error_msg)) {
                error_msg = "";
            }
            if (drop_frames > 0) {
                drop_frames = 0;
            }
            decodeEndTime = 0;
            audio_loss = 0;
        }
    }

    /**
     * 处理一些单向请求
     */
    public void handleUIRequest(int appcmd, byte[] obj, int len, int msgType) {
        // The message what carries the message type, arg1 the command code and arg2 the length.
        // Every overload does nothing once m_GameHandler is null.
        if (m_GameHandler != null) {
            Message msg = m_GameHandler.obtainMessage(msgType);
            msg.obj = obj;
            msg.arg1 = appcmd;
            msg.arg2 = len;
            m_GameHandler.sendMessage(msg);
        }
    }

    /**
     * 处理一些单向请求
     */
    public void handleUIRequest(String[] obj, int msgType) {
        if (m_GameHandler != null) {
            Message msg = m_GameHandler.obtainMessage(msgType);
            msg.obj = obj;
            m_GameHandler.sendMessage(msg);
        }
    }


    /**
     * 处理一些单向请求，弹框类消息只发送一次
     */
    public void handleUIRequest(int appcmd, String obj, int msgType) {
        // Only the first type-8 message is delayed 500 ms and sets isShowErrorMsg; later type-8
        // messages go out at once through the else branch, like any other type.
        if (m_GameHandler != null) {
            if (msgType == 8 && !isShowErrorMsg) {
                isShowErrorMsg = true;
                Message msg = m_GameHandler.obtainMessage(msgType);
                msg.obj = obj;
                msg.arg1 = appcmd;
                m_GameHandler.sendMessageDelayed(msg, 500);
            } else {
                Message msg = m_GameHandler.obtainMessage(msgType);
                msg.obj = obj;
                msg.arg1 = appcmd;
                m_GameHandler.sendMessage(msg);
            }
        }

    }

    /**
     * 处理一些单向请求
     */
    public void handleUIRequest(int appcmd, String obj, int len, int msgType) {
        if (m_GameHandler != null) {
            Message msg = m_GameHandler.obtainMessage(msgType);
            msg.obj = obj;
            msg.arg1 = appcmd;
            msg.arg2 = len;
            m_GameHandler.sendMessage(msg);
        }

    }

    /**
     * Older-protocol callback from native code, ignored entirely once protoVersion 2.2 has been
     * seen. type selects the category and code the event. Most branches turn it into a UI message
     * with a fixed command code, mostly using type 8 for errors that end the session and type 0
     * for notices.
     */
    public void MsgFromC(int type, int code, String msg) {
        if (isNewFromCPPMethod) {
            return;
        }
        switch (type) {
            case 1:
                switch (code) {
                    case 64:
                        handleUIRequest(6040, mApplication.getString(R.string.obrevo_game_connect_host), 0);
                        break;
                    case 65:
                        handleUIRequest(6041, mApplication.getString(R.string.obrevo_game_connect_host_fail), 8);
                        break;
                    case 66:
                        handleUIRequest(6042, mApplication.getString(R.string.obrevo_game_connect_success), 0);
                        break;
                    case 67:
                        if (mIsStarted) {
                            showGameDisconnect();
                        }
                        break;
                    default:
                        handleUIRequest(6045, msg, 0);
                        break;
                }
                break;
            case 2: {
                // Idle check: if more than IDLE_WARNING_TIME seconds have passed since the last
                // input, warn and restart the timer, so the next warning needs another full idle
                // period.
                int now = (int) (System.currentTimeMillis() / 1000);
                if (now - m_lastInputTime > IDLE_WARNING_TIME) {
                    handleUIRequest(6066, mApplication.getString(R.string.obrevo_game_game_starting_tishi), 0);
                    MyLog.i(AppName, "请注意，长时间无操作将被服务器断开连接");
                    m_lastInputTime = now;
                }
                break;
            }
            case 3: {
                // Code 129 with text 8 marks the start. Code 128 turns native output on while the
                // surface exists and off when it has been destroyed. Other codes are forwarded as
                // 6039.
                if (code != 128) {
                    if (code != 129) {
                        handleUIRequest(6039, msg, 0);
                        break;
                    }
                    if (msg.equals("1")) {
                        mApplication.getString(R.string.obrevo_game_verify_parm);
                        break;
                    }
                    if (msg.equals("2")) {
                        mApplication.getString(R.string.obrevo_game_verify_tokey);
                        break;
                    }
                    if (msg.equals("3")) {
                        mApplication.getString(R.string.obrevo_game_verify_online);
                        break;
                    }
                    if (msg.equals("4")) {
                        mApplication.getString(R.string.obrevo_game_get_game);
                        break;
                    }
                    if (msg.equals("5")) {
                        mApplication.getString(R.string.obrevo_game_verify_data);
                        break;
                    }
                    if (msg.equals("6")) {
                        mApplication.getString(R.string.obrevo_game_init_io);
                        break;
                    }
                    if (msg.equals("7")) {
                        mApplication.getString(R.string.obrevo_game_now_start_game);
                        break;
                    }
                    if (msg.equals("8")) {
                        handleUIRequest(6038, "", 19);
                        // Start confirmed by the older protocol: marks the session running and
                        // starts the resend loop 1 s later unless it is already running.
                        if (!reSendState) {
                            reSendState = true;
                            // The older protocol starts the resend loop 1 s later, and only if it
                            // is not running yet.
                            m_GameHandler.postDelayed(dataRunable, 1000L);
                        }
                        mDiaplayPostion = sharedPrefs.getInt("VideoBitrate", 0);
                        isRunning = true;
                    }
                    break;
                }
                mApplication.getString(R.string.obrevo_game_startgaming);
                if (!isSufaceviewD) {
                    switchAVC(true);
                    break;
                }
                switchAVC(false);
                break;
            }
            case 4:
                switch (code) {
                    case 32:
                        handleUIRequest(6046, mApplication.getString(R.string.obrevo_game_login_host_success), 0);
                        break;
                    case 33: {
                        int errorCode;
                        String reason;
                        if (msg.equals("1")) {
                            errorCode = 6047;
                            reason = mApplication.getString(R.string.obrevo_game_unkonw_error);
                        } else if (msg.equals("2")) {
                            errorCode = 6048;
                            reason = mApplication.getString(R.string.obrevo_game_no_support_client);
                        } else if (msg.equals("3")) {
                            errorCode = 6049;
                            reason = mApplication.getString(R.string.obrevo_game_invalid_login);
                        } else if (msg.equals("4")) {
                            errorCode = 6050;
                            reason = mApplication.getString(R.string.obrevo_game_host_is_user);
                        } else if (msg.equals("5")) {
                            errorCode = 6051;
                            reason = mApplication.getString(R.string.obrevo_game_host_decline_login);
                        } else if (msg.equals("6")) {
                            errorCode = 6052;
                            reason = mApplication.getString(R.string.obrevo_game_get_data_error);
                        } else if (msg.equals("7")) {
                            errorCode = 6053;
                            reason = mApplication.getString(R.string.obrevo_game_start_game_error);
                        } else if (msg.equals("8")) {
                            errorCode = 6054;
                            reason = mApplication.getString(R.string.obrevo_game_no_suport_game_mode);
                        } else {
                            reason = "未知原因。Code: <" + msg + ">";
                            errorCode = 6055;
                        }
                        handleUIRequest(errorCode, mApplication.getString(R.string.obrevo_game_login_host_fail) + "==" + reason, 8);
                        break;
                    }
                    case 34:
                        handleUIRequest(6056, mApplication.getString(R.string.obrevo_game_login_fail_not_support_client), 8);
                        break;
                    case 36: {
                        int errorCode;
                        String reason;
                        if (msg.equals("1")) {
                            errorCode = 6057;
                            reason = mApplication.getString(R.string.obrevo_game_user_exit);
                        } else if (msg.equals("2")) {
                            errorCode = 6058;
                            reason = mApplication.getString(R.string.obrevo_game_game_proc_exit);
                        } else if (msg.equals("3")) {
                            errorCode = 6059;
                            reason = mApplication.getString(R.string.obrevo_game_game_time_lack);
                        } else if (msg.equals("4")) {
                            errorCode = 6060;
                            reason = mApplication.getString(R.string.obrevo_game_auto_exit);
                        } else {
                            errorCode = 6061;
                            reason = mApplication.getString(R.string.obrevo_game_unkonw_stop_host) + "Code: <" + msg + ">";
                        }
                        handleUIRequest(errorCode, reason, 8);
                        break;
                    }
                    default:
                        handleUIRequest(6062, msg, 0);
                        break;
                }
                break;
            case 5:
                if (code != 1) {
                    handleUIRequest(6065, msg, 0);
                }
                break;
            case 8:
                // Ping in ms, with -500 read as 500. Five readings in a row at 500 or more show
                // the unstable-network message and restart the count; any lower reading resets it,
                // so 600, 700, 300 leaves the count at 0.
                if (code == -500) {
                    ping_data = 500L;
                } else {
                    ping_data = code;
                }
                handleUIRequest(-1, "" + ping_data, 25);
                if (ping_data >= 500L) {
                    if ((ping_count += 1L) >= 5L) {
                        ping_count = 0L;
                        showGamemsg("『当前您的网络不稳定，游戏可能出现卡顿』");
                    }
                    break;
                }
                ping_count = 0L;
                break;
            case 9:
                if (StringUtils.isNotEmpty(msg)) {
                    handleUIRequest(6070, msg, 8);
                }
                break;
            case 10:
                if (StringUtils.isNotEmpty(msg)) {
                    // Kept until the next statistics report, which includes it and then clears it.
                    error_msg = msg;
                    if (isOpen) {
                        showGamemsg(msg);
                    }
                }
                break;
            case 11:
            case 12:
                break;
            case 13:
                if (StringUtils.isNotEmpty(msg)) {
                    if (isOpen) {
                        showGamemsg(msg);
                    }
                    // 格式为 "...XXXX-描述"，"-" 前四位是错误码
                    if (mIsStarted && msg.contains("-")) {
                        int indexOf = msg.indexOf("-");
                        int codeStart = indexOf - 4;
                        // At least one character must come before the four code characters.
                        // Example: E:4321-text has its dash at index 6, giving code 4321 and
                        // reason text.
                        if (codeStart > 0) {
                            String codeText = msg.substring(codeStart, indexOf);
                            String reason = msg.substring(indexOf + 1, msg.length());
                            int errorCode = Integer.parseInt(codeText);
                            if (errorCode == 1110) {
                                AUTHFLAG = true;
                            }
                            // isShowErrorMsg is set before sending, so this error goes out at once
                            // through the non-delayed branch and later disconnect dialogs are
                            // suppressed.
                            mIsStarted = false;
                            isShowErrorMsg = true;
                            handleUIRequest(errorCode, reason, 8);
                        }
                    }
                }
                break;
            case 15:
                handleUIRequest(6077, msg, 0);
                break;
            case 16:
                handleUIRequest(6079, msg, 0);
                break;
            default:
                handleUIRequest(6063, msg, 0);
                break;
        }
    }

    /**
     * Newer callback from native code, taking a command name and up to three string parameters.
     * Any call clears isConnecting. Some branches run under either protocol; those guarded by
     * isNewFromCPPMethod run only after protoVersion 2.2 has been seen.
     */
    public void MsgFromCpp(String cmd, String param1, String param2, String param3) {
        isConnecting = false;
        if (StringUtils.isNotEmpty(cmd)) {
            // Version 2.2 switches to the newer protocol; any other value switches back to the
            // older one.
            if (cmd.equals("protoVersion")) {
                if (StringUtils.isNotEmpty(param1) && param1.equals("2.2")) {
                    isNewFromCPPMethod = true;
                } else {
                    isNewFromCPPMethod = false;
                }
            }
            // Connection result. With 1, an Auth request (token only, when UID is empty) or an
            // AuthEx request (token, video codec, UID) is sent when authenticating or
            // reconnecting, and authRunable is armed for 5 s; isConnect is set either way. With 0,
            // the session is torn down.
            if (cmd.equals("onConnected") && StringUtils.isNotEmpty(param1)) {
                if (param1.equals("1")) {
                    handleUIRequest(6042, mApplication.getString(R.string.obrevo_game_connect_success), 0);
                    if (isAuth) {
                        if (StringUtils.isEmpty(UID)) {
                            AndroidCmd("Auth", token, "", "");
                        } else {
                            AndroidCmd("AuthEx", token, "" + m_GameInfo.video_codec, UID);
                        }
                        mHandler.postDelayed(authRunable, 5000L);
                    } else if (reConnect) {
                        if (StringUtils.isEmpty(UID)) {
                            AndroidCmd("Auth", token, "", "");
                        } else {
                            AndroidCmd("AuthEx", token, "" + m_GameInfo.video_codec, UID);
                        }
                        mHandler.postDelayed(authRunable, 5000L);
                    }
                    isConnect = true;
                } else if (param1.equals("0")) {
                    showGameDisconnect();
                    removeConnectRunnable();
                }
            } else if (cmd.equals("onDisconnect")) {
                Log.e("MsgFromCpp", "cmd=== " + cmd);
                // Marking auth as settled keeps authRunable from reporting a second, timeout
                // error.
                AUTHFLAG = true;
                showGameDisconnect();
                removeConnectRunnable();
            } else if (cmd.equals("audio_lost")) {
                try {
                    if (!ONPAUSE_SEND) {
                        handleUIRequest(6091, "" + Integer.parseInt(param1), 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (cmd.equals("video_lost")) {
                if (!ONPAUSE_SEND) {
                    handleUIRequest(6093, "1", 0);
                }
            } else if (cmd.contains("发生卡顿")) {
                try {
                    if (!ONPAUSE_SEND) {
                        handleUIRequest(6092, "" + Integer.parseInt(param1), 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (cmd.contains("OnAuthResult")) {
                AUTHFLAG = true;
                if (StringUtils.isNotEmpty(param1) && param1.contains("success")) {
                    handleUIRequest(6080, mApplication.getString(R.string.obrevo_game_auth_success), 0);
                }
            } else if (cmd.contains("BitrateChange") && StringUtils.isNotEmpty(param1)) {
                // param1 is the new bitrate. param3, a WxH string, is reported once per connection
                // as 6112 unless it contains 0x0.
                try {
                    m_GameInfo.video_bitrate = Integer.parseInt(param1);
                    if (StringUtils.isNotEmpty(param3) && !isSendresolution && !param3.contains("0x0")) {
                        isSendresolution = true;
                        handleUIRequest(6112, param3, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (cmd.contains("GameExit") && StringUtils.isNotEmpty(param1)) {
                try {
                    // param1 must read code-dash-reason: 42-text reports code 42 with text. A
                    // value without a dash is ignored.
                    if (param1.contains("-")) {
                        String[] parts = param1.split("-");
                        handleUIRequest(Integer.parseInt(parts[0]), parts[1], 8);
                        showGameDisconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (cmd.contains("first_audio")) {
                handleUIRequest(6094, "", 0);
            } else if (cmd.contains("OnCursorData")) {
                // arg1 is 1 when param1 contains show, else 0; param2 is the data and param3 its
                // length, posted to the UI as type 29.
                if (StringUtils.isNotEmpty(param1) && StringUtils.isNotEmpty(param2) && StringUtils.isNotEmpty(param3)) {
                    handleUIRequest(param1.contains("show") ? 1 : 0, param2, Integer.parseInt(param3), 29);
                }
            } else if (cmd.contains("OnCursorPos")) {
                // Coordinates in video pixels, handed to mHandler as message 21616 so the view is
                // read on that handler's thread.
                if (StringUtils.isNotEmpty(param1) && StringUtils.isNotEmpty(param2)) {
                    Message message = mHandler.obtainMessage();
                    message.what = 21616;
                    message.arg1 = Integer.parseInt(param1);
                    message.arg2 = Integer.parseInt(param2);
                    mHandler.sendMessage(message);
                }
            } else if (isNewFromCPPMethod && cmd.equalsIgnoreCase("ping")) {
                if (StringUtils.isNotEmpty(param1)) {
                    ping_data = Integer.parseInt(param1);
                } else {
                    ping_data = 0L;
                }
            } else if (isNewFromCPPMethod && cmd.equalsIgnoreCase("udpping")) {
                if (StringUtils.isNotEmpty(param1)) {
                    udpping = Integer.parseInt(param1);
                } else {
                    udpping = 0L;
                }
            } else if (isNewFromCPPMethod && cmd.contains("first_video")) {
                handleUIRequest(6038, "", 19);
                if (!reConnect && StringUtils.isNotEmpty(param1)) {
                    handleUIRequest(6111, param1, 0);
                }
                mDiaplayPostion = sharedPrefs.getInt("VideoBitrate", 0);
                isRunning = true;
                if (!isSufaceviewD) {
                    SetEase(true);
                    switchAVC(true);
                } else {
                    switchAVC(false);
                }
                if (!reSendState) {
                    reSendState = true;
                    m_GameHandler.post(dataRunable);
                }
            } else if (isNewFromCPPMethod && cmd.contains("声音卡顿")) {
                if (!ONPAUSE_SEND) {
                    handleUIRequest(6110, param1, 0);
                }
            } else if (isNewFromCPPMethod && cmd.contains("Offline")) {
                // param1 must split into exactly two dash-separated parts, code and reason. The
                // specific message goes first and sets isShowErrorMsg, so showGameDisconnect adds
                // no generic one.
                if (mIsStarted && StringUtils.isNotEmpty(param1)) {
                    String[] parts = param1.split("-");
                    if (parts.length == 2) {
                        String codeText = parts[0];
                        String reason = parts[1];
                        int errorCode = Integer.parseInt(codeText);
                        if (errorCode == 1110) {
                            AUTHFLAG = true;
                        }
                        mIsStarted = false;
                        handleUIRequest(errorCode, reason, 8);
                        showGameDisconnect();
                    }
                }
            } else if (isNewFromCPPMethod && cmd.contains("BandwidthAndFPS")) {
                // param1 is bytes, param2 frames and param3 server fps for the last interval; they
                // are applied only while running, and editGameData then reports and clears them.
                if (isRunning && mIsStarted && StringUtils.isNotEmpty(param1) && StringUtils.isNotEmpty(param2)
                        && StringUtils.isNotEmpty(param3)) {
                    dataLength = Integer.parseInt(param2);
                    datasize = Integer.parseInt(param1);
                    serverFps = Integer.parseInt(param3);
                    editGameData();
                }
            } else if (isNewFromCPPMethod && cmd.contains("decode_video_err")) {
                error_msg = param1;
            } else if (isNewFromCPPMethod && cmd.contains("open_ime")) {
                handleUIRequest(6077, param1, 0);
            } else if (isNewFromCPPMethod && cmd.contains("open_url")) {
                handleUIRequest(6079, param1, 0);
            } else if (cmd.contains("ServerMessage")) {
                try {
                    // The three parameters are forwarded together as a JSON array under 6113.
                    handleUIRequest(6113, JSON.toJSONString(new String[]{param1, param2, param3}), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (cmd.equalsIgnoreCase("PacketLossCont")) {
                // param3 holds rate, count and time separated by commas, such as 0.5,3,120; any
                // other number of parts is ignored.
                if (StringUtils.isNotEmpty(param3)) {
                    try {
                        String[] parts = param3.split(",");
                        if (parts.length == 3) {
                            packetLossRate = Double.parseDouble(parts[0]);
                            packetLossCont = Integer.parseInt(parts[1]);
                            packetLossTime = Integer.parseInt(parts[2]);
                            if (packetLossRate > 0.0) {
                                Log.i(TAG, param1 + "--" + param2);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (cmd.equalsIgnoreCase("BusinessDataConfirm") && StringUtils.isNotEmpty(param1)) {
                // Removes the pending game data with this index, so dataRunable stops resending
                // it.
                MyLog.e(TAG, "BusinessDataConfirm --->>" + param1);
                try {
                    removeGameData(Integer.parseInt(param1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void MsgFromGame(byte[] data, int len) {
        // Raw game data goes to the UI as type 27 with its length in arg2.
        handleUIRequest(-1, data, len, 27);
    }

    public void MsgFromGameWithKey(String key, byte[] data, int len) {
        // Keyed data goes to the UI as message 32, with the key and length in a Bundle and the
        // bytes in obj.
        if (m_GameHandler != null) {
            Message message = m_GameHandler.obtainMessage(32);
            Bundle bundle = new Bundle();
            bundle.putString("key", key);
            bundle.putInt("length", len);
            message.setData(bundle);
            message.obj = data;
            m_GameHandler.sendMessage(message);
        }
    }

    /**
     * 设置清晰度
     */
    public void SetDisplayDefintion() {
        // Reads the stored quality index, defaulting to the last entry, and clamps out-of-range
        // values to the last entry. It saves the index back and applies its bitrate locally
        // without telling the server.
        mDiaplayPostion = sharedPrefs.getInt("VideoBitrate", GameSdk.bitrates.length - 1);
        if (mDiaplayPostion > GameSdk.bitrates.length - 1 || mDiaplayPostion < 0)
            mDiaplayPostion = GameSdk.bitrates.length - 1;
        sharedPrefs.edit().putInt("VideoBitrate", mDiaplayPostion).commit();
        setDefintion(mDiaplayPostion, false);
    }

    /**
     * @return 切换清晰度
     */
    public String SwitchDisplay() {
        // Cycles to the next quality index and wraps to 0 after the last; with four entries, 3
        // becomes 0 and 1 becomes 2. The index and its bitrate are saved and sent to the server,
        // and the label is returned. It returns an empty string before start.
        if (mIsStarted) {
            mDiaplayPostion = sharedPrefs.getInt("VideoBitrate", GameSdk.bitrates.length - 1);
            if (mDiaplayPostion + 1 > GameSdk.bitrates.length - 1) {
                mDiaplayPostion = 0;
            } else {
                mDiaplayPostion++;
            }
            sharedPrefs.edit().putInt("VideoBitrate", mDiaplayPostion).commit();
            sharedPrefs.edit().putInt("perf_key_video_bitrate", GameSdk.bitrates[mDiaplayPostion]).commit();
            String text = GameSdk.qualityLabels[mDiaplayPostion];
            setDefintion(mDiaplayPostion, true);
            return text;
        }
        return "";
    }

    /**
     * Positions 1 to 3 select that bitrate; 0 and every other value, negatives and 4 or more
     * included, select bitrates[0].
     */
    public void setDefintion(int position, boolean sendToServer) {
        switch (position) {
            case 1:
                m_GameInfo.video_bitrate = GameSdk.bitrates[1];
                break;
            case 2:
                m_GameInfo.video_bitrate = GameSdk.bitrates[2];
                break;
            case 3:
                m_GameInfo.video_bitrate = GameSdk.bitrates[3];
                break;
            default:
                m_GameInfo.video_bitrate = GameSdk.bitrates[0];
                break;
        }
        if (sendToServer) {
            AndroidCmd("resetVideoBitrate", "" + m_GameInfo.video_bitrate, "", "");
        }
    }

    @TargetApi(16)
    public void exitGame(boolean isSendExitGame2Server) {
        // The native command is sent only if connectServer ran initClient: stopGame when the
        // server should be told, release otherwise. The decoder and audio are released in either
        // case.
        int SDK_INT = Build.VERSION.SDK_INT;
        if (SDK_INT < 15) {
            return;
        }

        if (this.isInitClient) {
            if (isSendExitGame2Server) {
                AndroidCmd("stopGame", "", "", "");
            } else {
                AndroidCmd("release", "", "", "");
            }
        }

        MyLog.i(AppName, "stop game succeeded. ");
        mIsStarted = false;
        releaseCodec();

    }

    /**
     * Ends the session and drops every reference. ExitGame is set first so that timers and
     * connectServer stop early. When a reconnect is still connecting, the calling thread is
     * blocked for 1.5 s. Clearing both handlers also stops msgRunable, dataRunable and any queued
     * UI messages.
     */
    public void onDestroy(boolean flag) {
        ExitGame = true;//手动退出
        if (reConnect && isConnecting) {
            try {
                Thread.sleep(1500);
            } catch (Exception e) {
            }
        }
        try {
            if (null != mHandler) {
                if (authRunable != null)
                    mHandler.removeCallbacks(authRunable);
                mHandler.removeCallbacksAndMessages(null);
            }

            if (null != m_GameHandler) {
                if (connectRunable != null) {
                    m_GameHandler.removeCallbacks(connectRunable);
                    m_GameHandler.removeCallbacksAndMessages(null);
                }

            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        isRunning = false;
        mIsStarted = false;
        isRestart = false;
        isShowErrorMsg = false;
        isDelete = false;
        current = false;
        isConnect = false;

        // exitGame must run before resetData, because resetData clears isInitClient, which decides
        // whether any native stop command is sent.
        if (flag) {
            exitGame(true);//通知服务器释放资源
        } else {
            exitGame(false);
        }
        resetData();
        releaseCodec();
        GameSdk.gameMessages.clear();
        if (m_surfaceView != null) {
            SurfaceHolder holder = m_surfaceView.getHolder();
            holder.getSurface().release();
            holder.removeCallback(this);
            m_surfaceView = null;
        }
        mApplication = null;
        m_GameHandler = null;
        mActivity = null;
        mContext = null;
        mHandler = null;
        // The semaphore is dropped, so only the five-argument initSurfaceView, which creates a new
        // one, can prepare this object for another session.
        if (mSemaphore != null)
            mSemaphore = null;
        Log.e(TAG, "stoping Game =======================>>>>>.....");
    }

    /**
     * num counts frames received since the last report. From 1 to 19 the threshold is 5, from 20
     * to 50 it is 3, and above 50 it is 0 when the refresh rate is positive; the 35th frame of an
     * interval, for example, sets 3.
     */
    private void setMaxCacheData(int num) {
        if (num>=20 && num<=50) {
            maxCacheNum = 3;
        }else if (num > 50){
            if(refreshRate > 0){
                maxCacheNum = 0;
            }
        }else {
            maxCacheNum = 5;
        }
    }

    /**
     * Updates the debug overlay on the UI thread, and only when the view tagged ONKEYDOWNTIME
     * exists and is visible.
     */
    private void showCodecTime(final long startime, final long endTime) {
        try {
            if (mIsStarted) {
                if (mActivity == null || mActivity.isFinishing()) return;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (m_surfaceView != null && m_surfaceView.getRootView().getRootView().findViewWithTag("ONKEYDOWNTIME") != null) {
                            if (m_surfaceView.getRootView().getRootView().findViewWithTag("ONKEYDOWNTIME").getVisibility() == View.VISIBLE) {
                                TextView startView = (TextView) m_surfaceView.getRootView().getRootView().findViewWithTag("CODECSTARTTIME");
                                startView.setText("解码开始: " + String.valueOf(startime));
                                TextView endView = (TextView) m_surfaceView.getRootView().getRootView().findViewWithTag("CODECENDTIME");
                                endView.setText("解码结束: " + String.valueOf(endTime) + "\n" + "当前时间: " + System.currentTimeMillis());
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showConfig() {
        handleUIRequest(-1, "显示菜单。。", 23);
    }

    /**
     * Touches views on the calling thread and writes only when the SENDCODETIME view exists and is
     * visible.
     */
    private void showOnKeySendTime(final int code) {
        try {
            if (mIsStarted) {
                if (mActivity == null || mActivity.isFinishing()) return;
                if (m_surfaceView != null && m_surfaceView.getRootView().getRootView().findViewWithTag("SENDCODETIME") != null) {
                    if (m_surfaceView.getRootView().getRootView().findViewWithTag("SENDCODETIME").getVisibility() == View.VISIBLE) {
                        TextView startView = (TextView) m_surfaceView.getRootView().getRootView().findViewWithTag("SENDCODETIME");
                        startView.setText("按键发送: " + code + " : " + String.valueOf(System.currentTimeMillis()));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the text to mHandler as message 21608; it needs mHandler to be set, so it works only
     * between initSurfaceView and onDestroy.
     */
    private void showGamemsg(final String timeString) {
        Message msg = mHandler.obtainMessage();
        msg.what = 21608;
        msg.obj = timeString;
        mHandler.sendMessage(msg);
    }


    /**
     * 断开连接需要  重置变量
     */
    private void resetData() {
        // Resets all per-session state, including the connection flags and the pending resend
        // list, so unconfirmed game data from the old session is discarded. The static session
        // video size returns to 0 until the next output format.
        error_msg = "";
        drop_frames = 0;
        audio_loss = 0;
        caton_time = 0;
        ping_data = 0;
        udpping = 0;
        sessionId = "";
        datasize = 0;
        dataLength = 0;
        packetLossRate  = 0f;
        packetLossTime = 0;
        packetLossCont = 0;
        token = "";
        UID = "";
        isOneCodecFps = false;
        isOneAudio = false;// 是否第一次播放声音
        oneCodeFpsTime = 0;
        gameDatatime = 0;
        m_GameInfo.video_width = 0;
        m_GameInfo.video_height = 0;
        m_GameInfo.video_bitrate = 0;
        decodeStartTime = 0;
        decodeEndTime = 0;
        AUTHFLAG = false;
        reConnect = false;
        isSufaceviewD = false;
        isConnect = false;
        ONPAUSE_SEND = false;
        isInitClient = false;
        recordNum = 0;
        isAuth = false;
        audioSimpleBate = false;
        startConnectTime = 0L;
        if (gameDataList != null && gameDataList.size() > 0)
            gameDataList.clear();
        gameDataIndex = 0;
        decodecNum = 0;
        renderFps = 0;
        videoDataNum = 0;
        isSendresolution = false;
        isSendTouchDown = false;
        reSendState = false;
        queueInputnanoTime = 0;
        renderFrameCount = 0;
        decodeFrameCount = 0;
        receiveFrameCount = 0;
        isConnected = false;
    }

    private void setGameStop(boolean flag) {
        // Ignored once an error dialog has been shown or the activity is finishing.
        if (mActivity == null || mActivity.isFinishing() || isShowErrorMsg) return;
        onDestroy(flag);

    }

    /**
     * Stops and releases the decoder and the audio player. The decoder reference is cleared even
     * if stopping throws. Setting the queue to null makes onVideoDecode build a fresh one.
     */
    @TargetApi(16)
    private void releaseCodec() {
        int SDK_INT = Build.VERSION.SDK_INT;
        if (SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            try {
                if (m_VDecoder != null) {
                    m_VDecoder.stop();
                    m_VDecoder.release();
                    m_VDecoder = null;
                    MyLog.i(AppName, "video decoder stopped. ....");
                }
            } catch (Exception e) {
                e.printStackTrace();
                m_VDecoder = null;
            }
        }
        if (m_AudioPlayer != null) {
            m_AudioPlayer.stop();
            m_AudioPlayer.release();
            m_AudioPlayer = null;
            MyLog.i(AppName, "audio player stopped. .....");
        }
        try {
            if (bufferQueue != null) {
                bufferQueue.clear();
                bufferQueue = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            bufferQueue = null;
        }
    }

    /**
     * Appends the payload with the next index and the current time, and returns that index for the
     * native send. The index starts at 0 after resetData and wraps to 0 on reaching
     * Integer.MAX_VALUE - 100.
     */
    private int addGameData(String s, byte[] data, int len) {
        if (gameDataList == null) {
            gameDataList = new ArrayList<>();
        }
        try {
            if (gameDataIndex >= Integer.MAX_VALUE - 100) {
                gameDataIndex = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            gameDataIndex = 0;
        }
        GameData gameData = new GameData();
        gameData.setData(data);
        gameData.setLenght(len);
        gameData.setAddTime(System.currentTimeMillis());
        gameData.setIndex(gameDataIndex++);
        gameData.setKey(s);
        gameDataList.add(gameData);
        return gameData.getIndex();
    }

    /**
     * Removes the entry whose index matches a BusinessDataConfirm; an unknown index changes
     * nothing.
     */
    private void removeGameData(int index) {
        try {
            if (gameDataList != null && gameDataList.size() > 0) {
                for (int j = 0; j < gameDataList.size(); j++) {
                    GameData gameData = gameDataList.get(j);
                    if (gameData != null && gameData.getIndex() == index) {
                        gameDataList.remove(gameData);
                        Log.e(TAG, "---- 删除缓存游戏数据 ---  gameDataList.Size--->" + gameDataList.size() + "  确认index = " + index + "  当前确认队列位置 = " + j);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resends every entry older than 800 ms. addTime is never refreshed, so an unconfirmed entry
     * is resent on every 2 s pass until BusinessDataConfirm removes it. The key "_obrevo_Android_"
     * marks data sent without a key and selects SendDataToGame.
     */
    private void reSendGameDataToGame() {
        try {
            if (gameDataList != null && gameDataList.size() > 0) {
                for (int j = 0; j < gameDataList.size(); j++) {
                    GameData gameData = gameDataList.get(j);
                    if (gameData != null) {
                        long addTime = gameData.getAddTime();
                        // 超过800ms未确认的数据重新发送
                        if (System.currentTimeMillis() - addTime > 800) {
                            Log.e(TAG, "---- 重新发送游戏数据给服务端 ---  gameDataList.Size--->" + gameDataList.size() + " index = " + gameData.getIndex());
                            if (TextUtils.equals(gameData.getKey(), "_obrevo_Android_")) {
                                SendDataToGame(gameData.getData(), gameData.getLenght(), gameData.getIndex());
                            } else {
                                SendDataToGameWithKey(gameData.getIndex(), gameData.getKey(), gameData.getData(), gameData.getLenght());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Encodes the reading with the current screen rotation. Type 12288 goes through the general
     * Input path and every other type through InputSensor. Errors are logged and the reading is
     * dropped.
     */
    public void sendSensorData(int type, int x, int y, int z) {
        if (!isRunning) return;
        try {
            byte[] data = InputEventEncoder.getInstance().buildSensorEvent(getWindowRotation(), type, x, y, z);
            if (type == 12288) {
                Input(data, data.length);
            } else {
                InputSensor(data, data.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getWindowRotation() {
        if (mContext != null) {
            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            Display defaultDisplay = windowManager.getDefaultDisplay();
            // Rotations of 0, 90, 180 and 270 degrees map to 0, 1, 2 and 3; 0 is also used when
            // there is no context.
            int rotation = defaultDisplay.getRotation();
            if (rotation == Surface.ROTATION_90)
                return 1;
            else if (rotation == Surface.ROTATION_180)
                return 2;
            else if (rotation == Surface.ROTATION_270)
                return 3;
            else
                return 0;
        }
        return 0;
    }

    private void removeConnectRunnable() {
        if (m_GameHandler != null && connectRunable != null)
            m_GameHandler.removeCallbacks(connectRunable);
    }

    /**
     * Before start, the activity handles the touch. Mode 0 passes it through; modes 1 and 2
     * compute the picture width for the given height, consume touches in the side bars and shift x
     * by the bar width. Example: 2260x1080 in 16:9 gives a 1920 picture and 170 px bars, so x 200
     * becomes 30 and x 100 is consumed.
     */
    public boolean onCustomTouchEvent(int videoWidth, int videoHeight, MotionEvent event) {
        if (!mIsStarted) return mActivity.onTouchEvent(event);
        int screenWidth = 0;
        if (videoWidth == 0 || videoHeight == 0) return false;
        if (sharedPrefs != null) {
            int showType = sharedPrefs.getInt("perf_key_video_screen", 0);
            switch (showType) {
                case 0:
                    return onCoustomTouchEvent(event);
                case 1:
                    screenWidth = videoHeight / 9 * 16;
                    break;
                case 2:
                    screenWidth = videoHeight / 3 * 4;
                    break;
            }
            float offset = (videoWidth - screenWidth) / 2f;
            float x = event.getX();
            if (x < offset || x > offset + screenWidth) return true;
            event.setLocation(x - offset, event.getY());
            return onCoustomTouchEvent(event);
        }
        return true;
    }

    /**
     * Scales the pointers into video units, refreshes the idle timer and reports the event as
     * handled; before the first frame it returns false.
     */
    private boolean onCoustomTouchEvent(MotionEvent motionEvent) {
        if (!isRunning) return false;

        int nPoints = motionEvent.getPointerCount();
        int[] pointerIds = new int[nPoints];
        float[] x = new float[nPoints];
        float[] y = new float[nPoints];
        for (int i = 0; i < nPoints; i++) {
            pointerIds[i] = motionEvent.getPointerId(i);
            x[i] = motionEvent.getX(i) / m_TouchScaleX;
            y[i] = motionEvent.getY(i) / m_TouchScaleY;
        }

        m_lastInputTime = (int) (System.currentTimeMillis() / 1000);
        return true;
    }

    /**
     * Once the game is running, it stops native output, ends the thread pair by clearing
     * isPlaying, and stops the decoder so onResume can reconfigure it. Notices are muted on every
     * pause, running or not.
     */
    public void onPause() {
        Log.e(TAG, "onPause ......");
        if (ExitGame) return;
        if (mIsStarted && isRunning) {
            MyLog.i("CU_Android", "onPause");
            SetEase(false);
            switchAVC(false);
            isPlaying = false;
            decodeStartTime = 0;
            stopMediaCodec();
        }
        ONPAUSE_SEND = true;
        MyLog.i("CU_Android", "onPause" + mIsStarted);

    }

    /**
     * Re-reads the refresh rate. If the session was paused mid-game, it shows the view again and
     * restarts decoding when the surface still exists. onPauseSendRun unmutes notices 2 s later.
     */
    public void onResume() {

        Log.i("CU_Android", "onResume" + mIsStarted);
        if (mActivity != null) {
            refreshRate = (int) mActivity.getWindowManager().getDefaultDisplay().getRefreshRate();
            MyLog.e(TAG, "屏幕刷新率-----》" + refreshRate + "  maxCacheNum --->> " + maxCacheNum);
        }
        if (mIsStarted) {
            if (!isPlaying) {
                if (m_surfaceView != null)
                    m_surfaceView.setVisibility(View.VISIBLE);
                if (!isSufaceviewD) {
                    resetCodec();
                }
                SetEase(true);
                renderFps = 0;
                decodecNum = 0;
            }
        }
        if (m_GameHandler != null) {
            m_GameHandler.postDelayed(onPauseSendRun, 2000);
        }
    }

    /**
     * Stores session identifiers in m_GameInfo and the user record; it relies on mMyUser and
     * sharedPrefs having been set beforehand. Empty save and serial ids become 0. The this.
     * assignments write to static fields shared by every instance.
     */
    @TargetApi(17)
    public void initGame(String instanceId, String game_id, int region_id, String save_id, String serial_id, String pid, int netType, String sessionId, String gsm_info) {
        this.netType = netType;
        this.region_id = region_id;
        m_GameInfo.game_id = game_id;
        this.sessionId = sessionId;

        if (Build.VERSION.SDK_INT < 15) {
            mMyUser.setRecordid("");
            handleUIRequest(6068, "当前系统版本过低，无法正常启动游戏", 8);
            MyLog.e(TAG, "当前系统版本过低，无法正常启动游戏");
            return;
        }
        mMyUser.setInstanceId(instanceId);
        m_GameInfo.game_mode = pid + "";

        m_GameInfo.cmd_line = sharedPrefs.getString("start_game_cmd", "");

        if (StringUtils.isNotEmpty(save_id)) {
            m_GameInfo.save_id = save_id;
        } else {
            m_GameInfo.save_id = "0";
        }
        if (StringUtils.isNotEmpty(serial_id)) {
            m_GameInfo.serial_id = serial_id;
        } else {
            m_GameInfo.serial_id = "0";
        }
    }

    /**
     * Feeds one compressed audio buffer and, when an output buffer is ready, releases it with the
     * render flag set. Status codes for buffer or format change and try-again are skipped. With no
     * free input buffer within 50 µs the data is dropped, and without an audio decoder nothing
     * happens.
     */
    @TargetApi(16)
    public void onAudioDecode(byte[] data) {
        if (Integer.valueOf(Build.VERSION.SDK_INT) < 16)
            return;
        if (m_ADecoder == null) return;

        ByteBuffer[] inputBuffers = m_ADecoder.getInputBuffers();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int inIndex = m_ADecoder.dequeueInputBuffer(50L);


        if (inIndex >= 0) {
            inputBuffers[inIndex].put(data);
            m_ADecoder.queueInputBuffer(inIndex, 0, data.length, 0, 0);
        }

        int index = m_ADecoder.dequeueOutputBuffer(info, 50L);
        if (index != MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED && index != MediaCodec.INFO_TRY_AGAIN_LATER &&
                index != MediaCodec.INFO_OUTPUT_FORMAT_CHANGED)
            m_ADecoder.releaseOutputBuffer(index, true);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing isPlaying ends the thread pair before the decoder is stopped. The flag set here
        // makes onResume and reconnects wait for a new surface.
        Log.i("CU_Android", "surfaceDestroyed");
        this.isPlaying = false;
        this.isSufaceviewD = true;
        stopMediaCodec();
    }

    /**
     * Restarts decoding on the existing decoder object, but only when playback has stopped and a
     * decoder exists. It marks the restart so onVideoDecode waits for a key frame, drops queued
     * frames, resets and reconfigures the decoder, starts a new thread pair and turns native
     * output back on.
     */
    @SuppressLint("NewApi")
    private void resetCodec() {
        if (!isPlaying) {
            if (m_VDecoder != null) {
                try {
                    Log.i("CU_Android", "reStart");
                    isRestart = true;
                    if (bufferQueue != null) {
                        bufferQueue.clear();
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        m_VDecoder.reset();
                    } else {
                        m_VDecoder.stop();
                    }
                    // initVideoFormat runs again so the size learned from the first output format
                    // is used for the new configuration.
                    initVideoFormat();

                    String model = Build.MODEL.toLowerCase();
                    if (model.contains("cm201") || model.contains("hg680") || model.contains("hm201") || model.contains("m301h") || model.contains("r3300")) {
                        if (openDetectOperateDelay) {
                            m_VDecoder.configure(this.videoFormat, null, null, 2);
                        } else {
                            if (surface != null) {
                                MyLog.e("surfaceTexture---------->", "------------------------------");
                                m_VDecoder.configure(this.videoFormat, surface, null, 2);
                            } else {
                                m_VDecoder.configure(this.videoFormat, m_surfaceView.getHolder().getSurface(), null, 2);
                            }
                        }
                    } else {
                        if (openDetectOperateDelay) {
                            m_VDecoder.configure(this.videoFormat, null, null, 0);
                        } else {
                            if (surface != null) {
                                MyLog.e("surfaceTexture---------->", "------------------------------");
                                m_VDecoder.configure(this.videoFormat, surface, null, 0);
                            } else {
                                m_VDecoder.configure(this.videoFormat, m_surfaceView.getHolder().getSurface(), null, 0);
                            }
                        }
                    }
                    isPlaying = true;
                    startMediaCodec();
                    thread = new CodecThread();
                    thread.start();
                    new DecodeThread().start();

                    switchAVC(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The current CodecThread. Each new pair replaces it, and the loops of older pairs end when
     * they see the change; volatile so the change is seen across threads.
     */
    private volatile CodecThread thread;

    @Override
    @TargetApi(16)
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.i("CU_Android", "surfaceChanged");
        // Only the first change after start calls initRender and creates the decoder and threads.
        // Later changes go to resetCodec, which does nothing while already playing.
        if (!mIsStarted && m_VDecoder == null) {
            Log.i("CU_Android", "Start");
            initRender(holder.getSurface(), m_GameInfo.video_width, m_GameInfo.video_height);
            mIsStarted = true;
            this.makeMediaCodec();
            this.isPlaying = true;
            this.startMediaCodec();
            thread = new CodecThread();
            thread.start();
            new DecodeThread().start();
        } else {
            resetCodec();
        }
    }

    public void connectServer(String ip, int port, int is_udp, String token, String uid, int videoCodec, int time) {
        // This overload always authenticates after connecting.
        connectServer(ip, port, is_udp, token, uid, videoCodec, time, true);
    }

    /**
     * Starts or restarts the connection. Missing address or token, a negative port or an old
     * platform reports an error and returns. A repeated call on the same instance becomes a
     * reconnect, and the timeout is armed for connectRunable.
     */
    public void connectServer(String ip, int port, int is_udp, String token, String uid, int videoCodec, int time, boolean isAuth) {
        if (mApplication == null || mActivity == null) {
            Log.e("GAMEERROR", "mApplication is null.");
            return;
        }

        if (StringUtils.isEmpty(ip) || StringUtils.isEmpty(token) || port < 0) {
            handleUIRequest(6041, mApplication.getString(R.string.obrevo_game_connect_host_fail) + "参数异常，请检查", 8);
            return;
        }
        if (Build.VERSION.SDK_INT < 15) {
            handleUIRequest(6068, "当前系统版本过低，无法正常启动游戏", 8);
            MyLog.e(TAG, "当前系统版本过低，无法正常启动游戏");
            return;
        }
        this.isAuth = isAuth;
        this.recordNum = 0;
        this.isConnecting = true;
        if (ExitGame) {
            return;
        }
        this.queueInputnanoTime = 0;
        initNotchHeight();
        m_GameInfo.cmd_line = sharedPrefs.getString("start_game_cmd", "");
        isSendresolution = false;
        GameMessageHandler.gameErrorReported = false;
        isShowErrorMsg = false;
        isOneAudio = false;
        // A second call on the same instance is treated as a reconnect.
        if (isConnected) {
            this.reConnect = true;
        }
        // A first connection starts the native pump. A reconnect keeps the existing pump and
        // restarts decoding instead; isPlaying is cleared first because resetCodec does nothing
        // while playing, and clearing it also ends the old thread pair. The decoder is reset for
        // the same codec or rebuilt for a different one.
        if (!reConnect) {
            mHandler.post(msgRunable);
        } else {
            mIsStarted = true;
            isPlaying = false;
            isSendTouchDown = false;
            if (!isSufaceviewD) {
                try {
                    if (m_GameInfo.video_codec == videoCodec) {
                        resetCodec();
                    } else {
                        this.initMimeType(videoCodec);
                        reCreateMediaCodec();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }

        // isConnect stays false until onConnected reports 1. CONNECTTIMEOUT and startConnectTime
        // record the timeout that connectRunable checks.
        isConnect = false;
        this.token = token;
        UID = uid;
        isInitClient = true;
        AndroidCmd("initClient", ip, port + "", is_udp + "");
        CONNECTTIMEOUT = time;
        startConnectTime = System.currentTimeMillis();
        m_GameHandler.postDelayed(connectRunable, time);
        isConnected = true;
    }

    public void startGame(String action) {
        if (StringUtils.isNotEmpty(action)) {
            // The action is sent as bytes in the platform default charset.
            SendStartGameKey(action.getBytes(), action.getBytes().length);
        }
    }

    public void startGameTest() {
        ConnectGS();
    }

    /**
     * Full setup, to be called before connectServer. initHandler comes first so later steps can
     * post messages, the codec is chosen before any decoder is built, resetData then clears
     * session state, and a fresh zero-permit semaphore gates the first DecodeThread.
     */
    @TargetApi(16)
    public void initSurfaceView(Application mApplication, Activity mActivity, SurfaceView surfaceView, int type, GameListener gameListener) {
        this.mApplication = mApplication;
        this.mActivity = mActivity;
        this.mContext = mActivity;
        initHandler(gameListener);
        sharedPrefs = mContext.getSharedPreferences("gamemsdk_set_xml", Context.MODE_PRIVATE);
        if (audioSimpleBate) {
            Log.e("设置低延迟模式", "48000");
            AndroidCmd("audioSimpleRate", "48000", "", "");
        }
        info = new MediaCodec.BufferInfo();
        this.m_surfaceView = surfaceView;

        this.initMimeType(type);
        init();
        this.resetData();
        this.STARTGAMEERROR_PAUSE = false;
        this.ExitGame = false;
        this.isConnecting = false;
        mSemaphore = new Semaphore(0);
    }

    /**
     * A lighter setup that loads the user record, takes the codec from preferences (default 18)
     * and uses one UI handler only. It sets neither mApplication nor mSemaphore.
     */
    @TargetApi(16)
    public void initSurfaceView(Activity mActivity, SurfaceView surfaceView, GameListener gameListener) {
        this.mActivity = mActivity;
        this.mContext = mActivity;
        mMyUser = MyUser.getInstances(mActivity);
        m_GameHandler = new GameMessageHandler(gameListener);
        sharedPrefs = mContext.getSharedPreferences("gamemsdk_set_xml", Context.MODE_PRIVATE);
        info = new MediaCodec.BufferInfo();
        this.m_surfaceView = surfaceView;
        this.initMimeType(sharedPrefs.getInt("video_codec", 18));
        init();
        this.resetData();
    }

    /**
     * Sizes the view for the stored aspect mode and centres it in its parent, then refreshes the
     * touch scale. Mode 0 fills the area, 1 is 16:9 and 2 is 4:3, using integer division. Any
     * other stored mode leaves the size at 0x0.
     */
    public void setVideoScreen() {
        Log.e(TAG, "setVideoScreen------>>>");
        if (m_surfaceView == null || sharedPrefs == null) return;
        initNotchHeight();
        MyLog.e("surface----->>宽高", "------> 宽" + m_surfaceView.getWidth() + "   屏幕宽" + width + "  -----> 高：" + m_surfaceView.getHeight() + "   屏幕gao" + height);
        int videoShowType = sharedPrefs.getInt("perf_key_video_screen", 0);
        int screenWidth = 0;
        int screenHeight = 0;
        switch (videoShowType) {
            case 0:
                screenWidth = width;
                screenHeight = height;
                break;
            // Example: a landscape 2260x1080 area gives 1080 / 9 * 16 = 1920, so 1920x1080; a
            // portrait 1080x2260 area gives 1080x1920.
            case 1://16：9
                screenWidth = width;
                screenHeight = height;
                if (width <= height) {
                    screenHeight = width / 9 * 16;
                    if (screenHeight > height) {
                        screenWidth = height / 16 * 9;
                        screenHeight = height;
                    }
                } else {
                    screenWidth = height / 9 * 16;
                    if (screenWidth > width) {
                        screenWidth = width;
                        screenHeight = width / 16 * 9;
                    }
                }

                break;
            case 2://4：3
                screenWidth = width;
                screenHeight = height;
                // Example: a landscape 2260x1080 area gives 1440x1080; a portrait 1080x2260 area
                // gives 1080x1440.
                if (width > height) {
                    screenWidth = height / 3 * 4;
                    if (screenWidth > width) {
                        screenWidth = width;
                        screenHeight = width / 4 * 3;
                    }
                } else {
                    screenHeight = width / 3 * 4;
                    if (screenHeight > height) {
                        screenWidth = height / 4 * 3;
                        screenHeight = height;
                    }

                }
                break;
        }
        ViewGroup.LayoutParams videoPreviewLayoutParams = m_surfaceView.getLayoutParams();
        videoPreviewLayoutParams.height = screenHeight;
        videoPreviewLayoutParams.width = screenWidth;
        if (videoPreviewLayoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) videoPreviewLayoutParams).addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (videoPreviewLayoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) videoPreviewLayoutParams).gravity = Gravity.CENTER;
        } else if (videoPreviewLayoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) videoPreviewLayoutParams).gravity = Gravity.CENTER;
        }
        m_surfaceView.setLayoutParams(videoPreviewLayoutParams);
        initTouchScale(screenWidth, screenHeight);
    }

    public void sendMSGToGame(String action) {
        if (StringUtils.isNotEmpty(action)) {
            InputString(action);
        }
    }

    /**
     * This and the other tuning commands below act only once the game is running and are sent to
     * the native layer as string parameters.
     */
    public void setAVLagThreshold(int videoLagThreshold, int audioLagThreshold) {
        if (!isRunning) return;
        AndroidCmd("av_threshold", "" + videoLagThreshold, "" + audioLagThreshold, "");
    }

    public void openDetectOperateDelay(boolean openDetectOperateDelay) {
        Log.w(TAG, "openDetectOperateDelay:" + openDetectOperateDelay);
        this.openDetectOperateDelay = openDetectOperateDelay;
    }

    /**
     * Unlike setDefintion, this sends the raw value and leaves the stored preferences alone; it is
     * ignored before start.
     */
    public void setVideoBitrate(int videoBitrate) {
        if (mIsStarted) {
            m_GameInfo.video_bitrate = videoBitrate;
            AndroidCmd("resetVideoBitrate", "" + videoBitrate, "", "");
        }
    }

    public void setFps(int num) {
        if (isRunning) {
            Log.e(TAG, "setFps -> " + num);
            AndroidCmd("SetFps", "" + num, "", "");
        }
    }

    public void setGameModel(int modelType) {
        m_GameInfo.game_mode = modelType + "";
    }

    public void autoBitrateAdjust(int type) {
        if (isRunning) {
            Log.e(TAG, "autoBitrateAdjust -> " + type);
            AndroidCmd("autoBitrateAdjust", "" + type, "", "");
        }
    }

    public void switchAVC_new(boolean flag) {
        if (isRunning) {
            switchAVC(flag, true, false);
        }
    }

    public void switchDataRetransmission(boolean bool) {
        if (isRunning) {
            Log.e(TAG, "switchDataRetransmission -> " + (bool ? "1" : "0"));
            AndroidCmd("switchDataRetransmission", bool ? "1" : "0", "", "");
        }
    }

    public void switchForwardErrorCorrection(boolean bool) {
        if (isRunning) {
            Log.e(TAG, "switchForwardErrorCorrection -> " + (bool ? "1" : "0"));
            AndroidCmd("switchForwardErrorCorrection", bool ? "1" : "0", "", "");
        }
    }

    public String setGameDisplay() {
        return SwitchDisplay();
    }

    /**
     * An out-of-range position becomes the last index. While started, the index and its bitrate
     * are saved and sent to the server. Otherwise only the label for the clamped position is
     * returned and nothing changes.
     */
    public String setGameDisplay(int position) {
        if (mIsStarted) {
            if (position > GameSdk.bitrates.length - 1 || position < 0) {
                position = GameSdk.bitrates.length - 1;
            }
            mDiaplayPostion = position;
            sharedPrefs.edit().putInt("VideoBitrate", mDiaplayPostion).commit();
            sharedPrefs.edit().putInt("perf_key_video_bitrate", GameSdk.bitrates[mDiaplayPostion]).commit();
            String text = GameSdk.qualityLabels[position];
            setDefintion(mDiaplayPostion, mIsStarted);
            return text;
        }
        int index = position > GameSdk.bitrates.length - 1 || position < 0 ? GameSdk.bitrates.length - 1 : position;
        return GameSdk.qualityLabels[index];
    }

    /**
     * Every payload is kept for resending until it is confirmed, but it is sent at once only while
     * connected; otherwise the resend loop sends it later. The fixed key marks entries that the
     * resend loop sends without a key.
     */
    public void sendDataToGame(byte[] data, int len) {
        int gameIndex = addGameData("_obrevo_Android_", data, len);
        if (isConnect) {
            SendDataToGame(data, len, gameIndex);
        }
    }

    public void sendDataToGameWithKey(String key, byte[] data, int len) {
        int gameIndex = addGameData(key, data, len);
        if (isConnect) {
            SendDataToGameWithKey(gameIndex, key, data, len);
        }
    }

    /**
     * High-frequency data is neither stored nor resent, and it is dropped before the game is
     * running.
     */
    public void sendHighFqDataToGame(String key, byte[] data, int len) {
        if (isRunning) {
            HighFqDataToGame(key, data, len);
        }
    }

    public void Vibration(int type, int low, int high) {
        // Sent to the UI as type 28, with the type in arg2 and the text low,high in obj.
        handleUIRequest(-1, low + "," + high, type, 28);
    }

    /**
     * May run several times, for example after a timeout, a native disconnect or a decode failure.
     * Each call stops the session and schedules a native release 150 ms later, but a message is
     * posted only while no error dialog has been shown, and that message then sets isShowErrorMsg.
     */
    private void showGameDisconnect() {
        Log.e("showGameDisconnect", "------->running....");
        mIsStarted = false;
        isRunning = false;
        SetEase(false);
        mHandler.postDelayed(releaseRunable, 150);
        if (isShowErrorMsg) {
            return;
        }
        if (!isConnect) {
            handleUIRequest(6041, mApplication.getString(R.string.obrevo_game_connect_host_fail), 8);
        } else {
            handleUIRequest(6075, mApplication.getString(R.string.obrevo_game_disconnect_error), 8);
        }
    }

    /**
     * Needs API 21 for getOutputImage, so older versions turn it off. Frames are saved only in
     * delay-test mode, and the setting must come before the decoder is configured for its color
     * format to apply.
     */
    public void saveOutputFrameFile(boolean saveOutputFrameFile) {
        Log.w(TAG, "saveOutputFrameFile:" + saveOutputFrameFile);
        this.saveOutputFrameFile = saveOutputFrameFile;
        if (saveOutputFrameFile) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk < Build.VERSION_CODES.LOLLIPOP) {//android5.0
                this.saveOutputFrameFile = false;
                Log.w(TAG, sdk + "小于Android5.0,不支持保存解码后的文件,已关闭此功能");
            }
        }
    }

    /**
     * Chooses between appending frames to one YUV file (I420 or NV21) and writing one JPEG per
     * frame; it takes effect when the next CodecThread creates its output.
     */
    public void setFrameFileType(FrameFileType frameFileType) {
        this.frameFileType = frameFileType;
        Log.w(TAG, "setFrameFileType:" + frameFileType.getName());
    }
}
