/*
 * Forwards configuration, session control, rendering surfaces and player input to the GameSdk
 * singleton; nearly every method is one call that passes its arguments through unchanged. Most
 * methods are static, and only getSDKVersion, the two-argument setAVLagThreshold, the no-argument
 * startGame and switchAVC_new need the lazily created instance from getInstance. The few methods
 * that add behaviour either fix an argument (the 80 ms operate threshold, keyboard first argument
 * 0, forced exit) or log. The rest change local state: initSurfaceView records the Application and
 * openDebug toggles logging without reaching the SDK.
 */
package com.obrevo.mobile;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceView;

import com.obrevo.mobile.entity.FrameFileType;
import com.obrevo.mobile.game.GameListener;
import com.obrevo.mobile.view.MyLog;

import app.dalranex.GameSdk;

public class WLinkConfig {
    /**
     * Set only by initSurfaceView; stays null until that runs.
     */
    public static Context application;
    /**
     * volatile ensures other threads see the reference only after construction completes, which
     * the double-checked locking in getInstance relies on.
     */
    private static volatile WLinkConfig instance;

    /**
     * Double-checked locking: the unlocked check skips synchronization once the instance exists,
     * and the second check inside the lock stops two threads that both saw null from each building
     * one.
     */
    public static WLinkConfig getInstance() {
        if (instance == null) {
            synchronized (WLinkConfig.class) {
                if (instance == null) {
                    instance = new WLinkConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 设置输出帧文件的类型
     * @param fileType
     */
    public static void setFrameFileType(FrameFileType fileType){
        GameSdk.getInstance().setFrameFileType(fileType);
    }
    
    /**
     * Private, so getInstance is the only way code here obtains an instance.
     */
    private WLinkConfig() {
    }

    /**
     * SDK版本号
     * @return
     */
    public String getSDKVersion() {
       return GameSdk.getInstance().getVersion();
    }

    /**
     * 修改高低延迟的阈值
     * @param avLagThreshold 音视频阈值 单位ms
     * @param operateLagThreshold 操作指令传递阈值 单位ms
     */
    public void setAVLagThreshold(int avLagThreshold, int operateLagThreshold) {
        GameSdk.getInstance().setAVLagThreshold(avLagThreshold,operateLagThreshold);
    }

    /**
     * 修改音视频延迟阈值，操作指令传递阈值固定为80ms
     * @param avLagThreshold 音视频阈值 单位ms
     */
    public static void setAVLagThreshold(int avLagThreshold) {
        // Example: setAVLagThreshold(150) reaches the SDK as (150, 80); the two-argument instance
        // method is needed to change the second value.
        GameSdk.getInstance().setAVLagThreshold(avLagThreshold, 80);
    }

    /**
     * 启动游戏
     */
    public void startGame() {
       // Calls startGameTest, not startGame, so it takes a different SDK path from the static
       // overload that takes a game id.
       GameSdk.getInstance().startGameTest();
    }

    /**
     * 启动游戏，需要传入游戏id
     * @param gameId
     */
    public static void startGame(String gameId) {
        GameSdk.getInstance().startGame(gameId);
    }

    /**
     * Used only by the eight-argument connectServer for its error-level log line.
     */
    private   static  String  TAG = "GAMEUTILS_LOG";

    /**
     * 连接转发的服务
     *
     * @param gsIp 从服务器ip
     * @param gsTcpPort 从服务器tcp端口
     * @param gsUdpPort 从服务器udp端口
     * @param accountId 用户id
     * @param gsmToken  用户 token
     * @param width 宽
     * @param height 高
     */
    public static void connectServer(String gsIp,int gsTcpPort,int gsUdpPort,String accountId,String gsmToken,int width,int height){
        // Passes the video width and height. The eight-argument overload below instead calls
        // connectWithOption with channel, cycle time and a flag.
        GameSdk.getInstance().connectServer(gsIp, gsTcpPort, gsUdpPort, accountId, gsmToken, width, height);
    }

    public static void customeDisconnect() {
        // Calls disconnect, a separate SDK call from the destroyGame used by both exitGame
        // methods.
        GameSdk.getInstance().disconnect();
    }

    /**
     * 设置启动参数，
     * @param context 上下文
     * @param cmdLine 游戏参数
     */
    public static void setCmdToGame(Context context, String cmdLine) {
        GameSdk.getInstance().setStartGameCommand(context, cmdLine);
    }
    
    /**
     * The three send methods differ only in the SDK method they reach: plain, keyed, and keyed
     * high-frequency, each carrying maskType through unchanged.
     */
    public static void sendDataToGame(byte[] bytes, int maskType) {
        GameSdk.getInstance().sendDataToGame(bytes, maskType);
    }

    public static void sendDataToGameWithKey(String key, byte[] bytes, int maskType) {
        GameSdk.getInstance().sendDataToGameWithKey(key, bytes, maskType);
    }

    public static void sendHighFqDataToGame(String key, byte[] bytes, int maskType) {
        GameSdk.getInstance().sendHighFqDataToGame(key, bytes, maskType);
    }

    public static void setBitrate(Context context, int videoBitrate) {
        GameSdk.getInstance().setVideoBitrate(context, videoBitrate);
    }

    /**
     * Sets nothing itself; it returns the string that the SDK's getGameDisplayByMode yields for
     * displayMode.
     */
    public static String setBitrateByLevel(int displayMode) {
        return  GameSdk.getInstance().getGameDisplayByMode(displayMode);
    }

    public static void setFPS(Context context, int fps) {
        GameSdk.getInstance().setFrameRate(context, fps);
    }
    /**
     * Unlike setFPS, takes no Context and calls the SDK's setFps rather than setFrameRate.
     */
    public static void setFps(int fps){
        GameSdk.getInstance().setFps(fps);
    }

    public static void setResolution(Context context, int width, int height) {
        GameSdk.getInstance().setVideoResolution(context, width, height);
    }

    public static void setReceiveDateTime(Context context, int timeout) {
        GameSdk.getInstance().setReceiveDateTime(context, timeout);
    }

    public static void setDecodeFailedTime(int time) {
        GameSdk.getInstance().setCodecErrorTime(time);
    }

    public static void setVideoScreen(Context context, int screenMode) {
        GameSdk.getInstance().setVideoScreen(context, screenMode);
    }

    /**
     * 设置是否使用UDP
     * @param
     */
    public static void setUDP(Context context, int udpKey) {
        GameSdk.getInstance().setUdpEnabled(context, udpKey);
    }

    /**
     * 是否开启振动
     * @param
     */
    public static void OpenVibration(Context context, boolean flag){
        GameSdk.getInstance().setVibrationEnabled(context,flag);
    }

    /**
     * The mimeType value is passed to the SDK's setVideoCodec.
     */
    public static void initMimeType(Context context, int mimeType) {
        GameSdk.getInstance().setVideoCodec(context, mimeType);
    }


    /**
     * 初始化
     */
    public static void initSurfaceView
    (Application applicaiton, Activity activity, SurfaceView surfaceView, int channelId, GameListener listener) {
        // The static field is assigned before init runs, so it holds the Application even if init
        // throws.
        WLinkConfig.application = applicaiton;
        GameSdk.getInstance().init(applicaiton, activity, surfaceView, channelId, listener);
    }

    public static void autoBitrateAdjust(int bitrate) {
        GameSdk.getInstance().autoBitrateAdjust(bitrate);
    }

    public static void connectServer(String gsIp, int gsTcpPort, int gsUdpPort, String accountId, String gsmToken, int channelId, int cycleTime, boolean superNoEcon) {
        Log.e(TAG, "connectServer: 启动游戏：：：："+gsIp );
        // Logs gsIp at error level on every call, before connecting.
        GameSdk.getInstance().connectWithOption(gsIp, gsTcpPort, gsUdpPort, accountId, gsmToken, channelId, cycleTime, superNoEcon);
    }


    public static void exitGame(boolean isForce) {
        // isForce passes straight to destroyGame; the no-argument exitGame below always forces.
        GameSdk.getInstance().destroyGame(isForce);
    }


    /**
     * 打开或关闭调试模式 ，打开之后会输出sdk日志
     * @param isdebug
     */
    public static void openDebug(boolean isdebug) {
        // Sets the static MyLog.ISDEBUG flag directly and makes no SDK call, so it does not depend
        // on initSurfaceView having run.
        MyLog.ISDEBUG = isdebug;
    }
    /**
     * 开关低延迟音频。
     * @param isEnable 是否开启
     */
    public static void enableLowDelayAudio(boolean isEnable){
        GameSdk.getInstance().enableLowDelayAudio(isEnable);
    }
    /**
     * 发送消息到游戏
     *
     * @param msg 消息指令
     */
    public static void sendMSGToGame(String msg) {
        GameSdk.getInstance().sendMessageToGame(msg);
    }

    public static void addSurfaceTexture(SurfaceTexture dataBytes) {
        GameSdk.getInstance().addSurfaceTexture(dataBytes);
    }

    public static void addSurface(Surface surface) {
        GameSdk.getInstance().addSurface(surface);
    }

    public static void onPause() {
        GameSdk.getInstance().pauseGame();
    }

    public static void onResume() {
        GameSdk.getInstance().resumeGame();
    }

    /**
     * 是否将输出帧保存到文件
     * @param save 是否保存
     */
    public static void saveOutputFrameFile(boolean save){
        GameSdk.getInstance().saveOutputFrameFile(save);
    }
    /**
     * 开关操作延迟检测
     * @param detect 是否开启
     */
    public static void openDetectOperateDelay(boolean detect){
        GameSdk.getInstance().openDetectOperateDelay(detect);
    }
    public static void exitGame() {
        // Same as exitGame(true).
        GameSdk.getInstance().destroyGame(true);
    }


    @Deprecated
    public static void onCustomTouchEvent(MotionEvent event, int viewWidth, int viewHeight) {
        // Forwards to the SDK's onCustomTouchEvent with the view size; the one-argument overload
        // below uses onCustomTouch instead.
        GameSdk.getInstance().onCustomTouchEvent(event, viewWidth, viewHeight);
    }

    /**
     * 直接使用event写
     * @param event
     */
    public static void onCustomTouchEvent(MotionEvent event) {
        GameSdk.getInstance().onCustomTouch(event);
    }

    /**
     * 发送鼠标事件
     */
    @Deprecated
    public static void onMouseEvent(int mouseType, int srcX, int srcY, int flag, int dstX, int dstY) {
        // Goes to onMouseEventFull with source and destination points; onCustomMouseEvent below
        // uses the four-argument onMouseEvent.
        GameSdk.getInstance().onMouseEventFull(mouseType, srcX, srcY, flag, dstX, dstY);
    }


    public static void onCustomMouseEvent(int keyCode, int x, int y, int keyEvent) {
        GameSdk.getInstance().onMouseEvent(keyCode, x, y, keyEvent);
    }

    /**
     * 发送手柄摇杆动作
     */
    public static void onGamePadAxis(int keyCode, int axis, int x, int y) {
        GameSdk.getInstance().onGamePadAxisEvent(keyCode, axis, x,y);
    }

    /**
     * 发送手柄按键
     */
    public static void onGamePadButton(int keyCode, int keyType, int keyEvent) {
        // Logs each button at warn level. The text gets "down" only when keyEvent equals 8210,
        // followed directly by the current milliseconds with no separator.
        Log.w("WLINK_ZennoRio", "响应了按键(手柄)-WlinkConfig" + "" + (keyEvent == 8210 ? "down" : "") + System.currentTimeMillis());
        GameSdk.getInstance().onGamePadButtonEvent(keyCode, keyType, keyEvent);
    }

    /**
     * 发送键盘事件
     */
    public static void onKeyBoardEvent(int keyType, int keyEvent){
        // The SDK's first argument is fixed at 0, so onKeyBoardEvent(5, 1) becomes
        // onKeyBoardEvent(0, 5, 1).
        GameSdk.getInstance().onKeyBoardEvent(0, keyType, keyEvent);
    }

    public static void sendSensorData(int keyType, int x, int y, int z) {
        GameSdk.getInstance().sendSensorData(keyType, x, y, z);
    }

    /**
     * @param show
     */
    public void switchAVC_new(boolean show) {
        // Instance method, so it must be reached through getInstance(), unlike the static switches
        // below.
        GameSdk.getInstance().switchAVCNew(show);
    }
    
	/**
     * 设置数据重传开关
     *
     * @param enabled
     */
    public static void switchDataRetransmission(boolean enabled) {
        // Both transport switches forward the flag unchanged; nothing here orders or couples
        // retransmission with error correction.
        GameSdk.getInstance().switchDataRetransmission(enabled);
    }

    /**
     * 设置前向纠错开关
     *
     * @param enabled
     */
    public static void switchForwardErrorCorrection(boolean enabled) {
        GameSdk.getInstance().switchForwardErrorCorrection(enabled);
    }
}
