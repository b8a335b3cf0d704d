/*
 * Public static entry point of the streaming SDK: each method forwards its arguments unchanged to
 * the SdkFacade singleton and keeps no state of its own. Many public names differ from the facade
 * method they reach (onPause calls stop, onResume calls pause), so behaviour is decided by the
 * facade call, not by the name here. A few methods are instance methods and need getInstance()
 * first. Results come back either as return values or through the listener passed in.
 */
package com.obrevo.game.wlcg;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.obrevo.entities.GameData;
import com.obrevo.game.callback.ResutCallBackListener;
import com.obrevo.model.OnLoadResultListener;

import app.facade.SdkFacade;

import java.util.List;
import java.util.Map;

public class WLCGConfig {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile WLCGConfig instance;

    /**
     * Private, so getInstance is the only source. An instance is needed only for the non-static
     * methods such as setAVLagThreshold and getGamePadLayout.
     */
    private WLCGConfig() {
    }

    public static WLCGConfig getInstance() {
        if (instance == null) {
            synchronized (WLCGConfig.class) {
                if (instance == null) {
                    instance = new WLCGConfig();
                }
            }
        }

        return instance;
    }

    /**
     * 初始化 SDK
     *
     * @param context 应用上下文
     * @param appKey  appKey
     * @param userId  当前用户id
     */
    @Deprecated
    public static void init(@NonNull Application context, @NonNull String appKey, @NonNull String userId) {
        // Differs from the four-argument init only in passing null as the id to startSdk.
        SdkFacade.getInstance().startSdk(null, context, appKey, userId);
    }

    /**
     * 初始化 SDK
     *
     * @param id      应用标识
     * @param context 应用上下文
     * @param appKey  appKey
     * @param userId  当前用户id
     */
    public static void init(@NonNull String id, @NonNull Application context, @NonNull String appKey, @NonNull String userId) {
        SdkFacade.getInstance().startSdk(id, context, appKey, userId);
    }

    /**
     * 开始游戏
     *
     * @param activity       上下文
     * @param parentFragment 显示游戏的容器
     * @param listener       sdk 回调
     */
    public static void startGame(@NonNull Activity activity, @NonNull FrameLayout parentFragment,
                                 @NonNull int containerId, @NonNull String configOrId, @NonNull WLCGListener listener) {
        // Passing configOrId selects attachNamedView; the overload without it uses attachView.
        SdkFacade.getInstance().attachNamedView(activity, parentFragment, containerId, configOrId, listener);
    }

    /**
     * 开始游戏
     *
     * @param activity       上下文
     * @param parentFragment 显示游戏的容器
     * @param listener       sdk 回调
     */
    public static void startGame(@NonNull Activity activity, @NonNull FrameLayout parentFragment,
                                 @NonNull int containerId, @NonNull WLCGListener listener) {
        SdkFacade.getInstance().attachView(activity, parentFragment, containerId, listener);
    }

    /**
     * 暂停
     */
    public static void onPause() {
        // onPause reaches the facade's stop(), while onResume below reaches pause().
        SdkFacade.getInstance().stop();
    }

    /**
     * 恢复
     */
    public static void onResume() {
        SdkFacade.getInstance().pause();
    }

    /**
     * 退出游戏
     */
    public static void exitGame() {
        // Identical to exitGame(true) further down.
        SdkFacade.getInstance().setEnabled(true);
    }

    /**
     * 释放 sdk
     */
    public static void unRegister() {
        // Releasing the SDK is done through the facade's resume().
        SdkFacade.getInstance().resume();
    }

    /**
     * 是否要打开 debug 模式
     *
     * @param open true 打开
     */
    public static void openDebug(boolean open) {
        SdkFacade.getInstance().setDebug(open);
    }

    /**
     * 数据重传开关
     *
     * @param open true 打开
     */
    public static void switchDataRetransmission(boolean open) {
        // The flag goes to setLoggable unchanged; likewise openAutoReconnectServer passes its flag
        // to setFullscreen.
        SdkFacade.getInstance().setLoggable(open);
    }

    /**
     * 是否启用自动重连
     *
     * @param open true 开启
     */
    public static void openAutoReconnectServer(boolean open) {
        SdkFacade.getInstance().setFullscreen(open);
    }

    /**
     * 获取 sdk 版本
     *
     * @return sdk 版本号
     */
    public static String getSDKVersion() {
        return SdkFacade.getInstance().getVersion();
    }

    /**
     * 触屏事件
     *
     * @param event 触屏对象
     */
    public static void onCustomTouchEvent(MotionEvent event) {
        SdkFacade.getInstance().onMotionEvent(event);
    }

    /**
     * 设置手柄用户序号
     */
    public static void setGamePadUserIndex(int timeout) {
        // The int named timeout is what setLevel receives as the gamepad user index.
        SdkFacade.getInstance().setLevel(timeout);
    }

    /**
     * 退出排队
     */
    public static void exitGameQueue() {
        // Leaving the queue calls the facade's release().
        SdkFacade.getInstance().release();
    }

    /**
     * 前向纠错开关
     *
     * @param open true 打开
     */
    public static void switchForwardErrorCorrection(boolean open) {
        // Forward error correction maps to setAutoRotate, and low-delay audio below to
        // setNetworkEnabled.
        SdkFacade.getInstance().setAutoRotate(open);
    }

    /**
     * 是否启用低延迟音频
     *
     * @param enable true 启用
     */
    public static void enableLowDelayAudio(boolean enable) {
        SdkFacade.getInstance().setNetworkEnabled(enable);
    }

    /**
     * 是否打开传感器
     *
     * @param opened true 打开
     */
    public static void openSensor(boolean opened) {
        // The sensor switch is passed to setSound.
        SdkFacade.getInstance().setSound(opened);
    }

    /**
     * 退出游戏
     */
    public static void exitGame(boolean exit) {
        SdkFacade.getInstance().setEnabled(exit);
    }

    /**
     * 打开touchView
     *
     * @param opened true 打开
     */
    public static void openTouchForSurfaceView(boolean opened) {
        // The touch-view switch is passed to setPaused.
        SdkFacade.getInstance().setPaused(opened);
    }

    public static void setReceiveDateTime(Context context, int modeInt) {
        SdkFacade.getInstance().setContextMode(context, modeInt);
    }

    public static void setVideoScreen(int volume) {
        SdkFacade.getInstance().setVolume(volume);
    }

    /**
     * 获取节点
     */
    public static void getNode(ResutCallBackListener listener) {
        // Returns nothing, so node results can reach the caller only through the listener handed
        // to setErrorListener. getNodeList does the same through setCallback.
        SdkFacade.getInstance().setErrorListener(listener);
    }

    /**
     * 开启游戏后台保活
     */
    public static void keepAliveForGame() {
        SdkFacade.getInstance().setMuted(true);
    }

    /**
     * 获取节点列表
     *
     * @param listener result 返回节点信息
     */
    public static void getNodeList(ResutCallBackListener listener) {
        SdkFacade.getInstance().setCallback(listener);
    }

    /**
     * 自定义鼠标事件
     */
    public static void onCustomMouseEvent(int left, int top, int right, int bottom) {
        // The four ints keep their left, top, right, bottom order in setBounds.
        SdkFacade.getInstance().setBounds(left, top, right, bottom);
    }

    /**
     * 修改帧率
     *
     * @param frame 帧率
     */
    public static void setFps(int frame) {
        SdkFacade.getInstance().setFps(frame);
    }

    /**
     * 是否校验上次游戏数据
     */
    public static void openVerificationForLastGameData(boolean show) {
        // The verification flag is passed to setVisible.
        SdkFacade.getInstance().setVisible(show);
    }

    /**
     * 获取运营商
     */
    public static void getOperators(String host, ResutCallBackListener listener) {
        SdkFacade.getInstance().bindListener(host, listener);
    }

    /**
     * key down 事件
     *
     * @param keyCode 按键值
     */
    public static void defaultOnKeyDown(int keyCode, KeyEvent event) {
        // The Android keyCode and KeyEvent go to the facade unchanged; defaultOnKeyUp does the
        // same for key release.
        SdkFacade.getInstance().onKeyDown(keyCode, event);
    }

    /**
     * key up 事件
     *
     * @param keyCode 按键值
     */

    public static void defaultOnKeyUp(int keyCode, KeyEvent event) {
        SdkFacade.getInstance().onKeyUp(keyCode, event);
    }

    public static void destruction(String token, String raw) {
        SdkFacade.getInstance().setValue(token, raw);
    }


    /**
     * touch 通用
     *
     * @param event event
     */
    public static void defaultOnGenericMotionEvent(MotionEvent event) {
        // Generic motion events go to onTouchEvent, whereas onCustomTouchEvent uses onMotionEvent.
        SdkFacade.getInstance().onTouchEvent(event);
    }

    /**
     * 手柄按键事件
     */
    public static void onGamePadButton(int tp, int totalMillis, int actionKey) {
        // The three ints keep their order in setPosition.
        SdkFacade.getInstance().setPosition(tp, totalMillis, actionKey);
    }

    /**
     * 设置音视频延迟阈值
     */
    public void setAVLagThreshold(int min) {
        // The one-argument overload fixes the upper bound at 80, so setAVLagThreshold(30) calls
        // setRange(30, 80).
        SdkFacade.getInstance().setRange(min, 80);
    }

    /**
     * 设置音视频延迟阈值
     */
    public void setAVLagThreshold(int min, int max) {
        SdkFacade.getInstance().setRange(min, max);
    }


    /**
     * 手柄摇杆事件
     */
    public static void onGamePadAxis(int left, int itemReset, int state, int op_device) {
        // The four ints go to setMargins in the same order; onKeyBoardEvent below sends its two
        // ints to setSize.
        SdkFacade.getInstance().setMargins(left, itemReset, state, op_device);
    }

    /**
     * 键盘事件
     */
    public static void onKeyBoardEvent(int jsonSt, int jsonCode) {
        SdkFacade.getInstance().setSize(jsonSt, jsonCode);
    }

    /**
     * 发送消息给游戏
     *
     * @param msg     发送消息
     */
    public static void sendMSGToGame(String msg) {
        // The message text is passed as the argument of setUserId.
        SdkFacade.getInstance().setUserId(msg);
    }

    /**
     * 发送数据
     *
     * @param bytes     发送数据
     */
    public static void sendDataToGame(byte[] bytes, int bleList) {
        // Three sending paths exist: sendBytes with no key, uploadBytes with a key, and sendData,
        // which is keyed and used for high-frequency streams.
        SdkFacade.getInstance().sendBytes(bytes, bleList);
    }

    /**
     * 发送数据
     *
     * @param key    key
     * @param bytes  发送数据
     */
    public static void sendDataToGameWithKey(String key, byte[] bytes, int limit) {
        SdkFacade.getInstance().uploadBytes(key, bytes, limit);
    }

    /**
     * 发送高频数据给游戏
     *
     * @param key    key
     * @param data   数据
     */
    public static void sendHighFqDataToGame(String key, byte[] data, int bleNum) {
        SdkFacade.getInstance().sendData(key, data, bleNum);
    }

    /**
     * 根据参数开始游戏
     */

    public static void startGameForParames(Map<String, String> config, OnLoadResultListener listener) {
        // The two parameter-based starts differ only in the facade call: loadConfig here,
        // loadWithParams in the new variant.
        SdkFacade.getInstance().loadConfig(config, listener);

    }

    /**
     * 根据参数开始游戏
     */

    public static void newstartGameForParames(Map<String, String> config, OnLoadResultListener listener) {
        SdkFacade.getInstance().loadWithParams(config, listener);

    }

    /**
     * 发送视频数据
     *
     * @param bytes 发送数据
     */
    public static void sendVideoData(byte[] bytes, int limit) {
        // Video and audio share sendHighFqDataToGame and differ only in the fixed key,
        // "video_decode" or "audio_decode".
        sendHighFqDataToGame("video_decode", bytes, limit);
    }

    /**
     * 发送音频数据
     *
     * @param bytes 音频数据
     */
    public static void sendAudioData(byte[] bytes, int limit) {
        sendHighFqDataToGame("audio_decode", bytes, limit);
    }


    /**
     * 获取游戏消息
     */
    public static List<GameData> getMessageForGame() {
        // Returns whatever list the facade's getGameList gives.
        return SdkFacade.getInstance().getGameList();
    }

    public static String getBizData() {
        // Biz data is the facade's session id and ext data is its token.
        return SdkFacade.getInstance().getSessionId();
    }

    public static String getExtData() {
        return SdkFacade.getInstance().getToken();
    }

    public static void prepareGame(String s) {
        // The string is passed to setChannel.
        SdkFacade.getInstance().setChannel(s);
    }

    /**
     * 设置码率
     *
     * @param bit 码率
     */
    public static void setBitrate(int bit) {
        // The bitrate int goes to setMode; setBitrateByLevel returns the string from getStatus for
        // that level.
        SdkFacade.getInstance().setMode(bit);
    }

    /**
     * 设置码率等级
     *
     * @param level 码率
     * @return 返回结果
     */
    public static String setBitrateByLevel(int level) {
        return SdkFacade.getInstance().getStatus(level);
    }

    /**
     * 自动码率调整
     */
    public static void autoBitrateAdjust(int orientation) {
        // Automatic bitrate adjustment passes its int to setOrientation.
        SdkFacade.getInstance().setOrientation(orientation);
    }

    /**
     * 获取AndroidCodec类型
     */
    public static int getMediaCodecType() {
        // The codec type returned is the facade's getFrameRate result.
        return SdkFacade.getInstance().getFrameRate();
    }

    public static void getBitrateConfig(ResutCallBackListener listener) {
        SdkFacade.getInstance().setTouchListener(listener);
    }

    /**
     * 重连服务器
     */
    public static void reconnectServer() {
        // Reconnecting is done by the facade's onStart().
        SdkFacade.getInstance().onStart();
    }

    /**
     * 获取手柄布局
     */
    public void getGamePadLayout(String keepAlive, ResutCallBackListener listener) {
        // From here on the methods are instance methods, so they are called through getInstance().
        SdkFacade.getInstance().requestData(keepAlive, listener);

    }

    /**
     * 激活码传输
     */
    public void activationForCode(String loaderUrl, String hlsUrl, String key, String channelTag, ResutCallBackListener listener) {
        SdkFacade.getInstance().reportWithListener(loaderUrl, hlsUrl, key, channelTag, listener);
    }

    /**
     * 激活码传输
     */
    public void activationForCode(String loaderUrl, String hlsUrl, String key, ResutCallBackListener channelTag) {
        // In this overload the fourth parameter, named channelTag, is the result listener passed
        // to requestWithTriple.
        SdkFacade.getInstance().requestWithTriple(loaderUrl, hlsUrl, key, channelTag);
    }

    /**
     * 获取默认的配置
     *
     * @param listener
     */
    public void getDefaultConfig(ResutCallBackListener listener) {
        SdkFacade.getInstance().setStateListener(listener);

    }

    /**
     * 直连配置
     */
    public void directConnection(String loaderUrl, String hlsUrl, String key, String channelTag) {
        // Unlike activationForCode, direct connection passes no listener, so no result comes back
        // here.
        SdkFacade.getInstance().reportValues(loaderUrl, hlsUrl, key, channelTag);

    }

    /**
     * 获取最新版本
     */
    public void getLastVersion(String loaderUrl, ResutCallBackListener listener) {
        SdkFacade.getInstance().requestUser(loaderUrl, listener);
    }

    /**
     * 获取游戏列表
     */
    public void getGameListForNodeId(String loaderUrl, String hlsUrl, ResutCallBackListener listener) {
        SdkFacade.getInstance().requestWithPair(loaderUrl, hlsUrl, listener);
    }


    /*获取实例和节点*/
    public void getInstantAndNodes(ResutCallBackListener listener) {
        SdkFacade.getInstance().registerCallbackListener(listener);
    }

    /*注册*/
    public void registerInputDevice(Activity activity) {
        // Register and unregister pair with onActivityStart and onActivityStop for the same
        // Activity.
        SdkFacade.getInstance().onActivityStart(activity);
    }

    /*注销*/
    public void unRegisterInputDevice(Activity activity) {
        SdkFacade.getInstance().onActivityStop(activity);
    }

    /**
     * 设置 host
     *
     * @param hostUrl 设置 host
     */
    public void setHostUrl(Application application, String hostUrl) {
        // The host URL is passed to initApp together with the Application.
        SdkFacade.getInstance().initApp(application, hostUrl);
    }

    /**
     * 获取开始游戏参数
     *
     * @param config 基本参数
     */
    public void getStartGameParames(Map<String, String> config, ResutCallBackListener listener) {
        SdkFacade.getInstance().requestWithParams(config, listener);
    }

}
