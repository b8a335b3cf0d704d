/*
 * Gives app code one lazily created singleton through which lifecycle hooks, touch and key input,
 * display and stream settings, listener registration, requests and reports reach the
 * WLCGStartService singleton. Apart from getVersion, setFps, getFrameRate and the log line in
 * startSdk, each method makes one forwarding call, and the only state held here is the instance
 * reference. Facade names often differ from the service method they reach, so a change must follow
 * the target call rather than the name.
 */
package app.facade;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.obrevo.entities.GameData;
import com.obrevo.game.callback.ResutCallBackListener;
import com.obrevo.game.wlcg.WLCGListener;
import com.obrevo.model.OnLoadResultListener;
import com.obrevo.service.WLCGStartService;

import app.support.DeviceInfo;

import java.util.List;
import java.util.Map;

/**
 * This is a thin facade: every call forwards to WLCGStartService.getInstance() without checks or state of
 * its own, except for setFps, getFrameRate and the version strings.
 */
public class SdkFacade {

    /**
     * volatile is what makes the double-checked locking in getInstance correct; without it another
     * thread could see a reference to a not yet fully constructed object.
     */
    private static volatile SdkFacade instance;

    private SdkFacade() {
    }

    public static SdkFacade getInstance() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (SdkFacade.class) {
                if (instance == null) {
                    instance = new SdkFacade();
                }
            }
        }
        return instance;
    }



    public String getVersion() {
        // Hard-coded; the same version text is repeated in the startSdk log line, so update both
        // together.
        return "wl_V3.3.0_20211123_8.6";
    }


    /**
     * 开始
     */
    public void onStart() {
        WLCGStartService.getInstance().flushBuffer();
    }

    /**
     * 恢复
     */
    public void resume() {
        // Reaches the service's destroy, not a resume call, so behaviour follows destroy.
        WLCGStartService.getInstance().destroy();
    }

    /**
     * 暂停
     */
    public void pause() {
        // pause and stop are crossed relative to the service names: pause reaches stopPlayer and
        // stop reaches pausePlayer.
        WLCGStartService.getInstance().stopPlayer();
    }

    /**
     * 停止
     */
    public void stop() {
        WLCGStartService.getInstance().pausePlayer();
    }

    public void setPaused(boolean paused) {
        // Passed through without inversion, so setPaused(true) calls setTouchEnabled(true).
        WLCGStartService.getInstance().setTouchEnabled(paused);
    }

    public void initApp(Application app, String configure) {
        WLCGStartService.getInstance().init(app, configure);
    }

    public void loadWithParams(Map<String, String> out, OnLoadResultListener listener) {
        WLCGStartService.getInstance().postConfig(out, listener);
    }

    public void loadConfig(Map<String, String> out, OnLoadResultListener listener) {
        WLCGStartService.getInstance().submitCollectData(out, listener);
    }

    public void setValue(String key, String value) {
        WLCGStartService.getInstance().cancelGame(key, value);
    }

    public void setPosition(int arg, int arg2, int arg3) {
        WLCGStartService.getInstance().setBitrateMode(arg, arg2, arg3);
    }

    public void setSize(int arg, int arg2) {
        WLCGStartService.getInstance().setVideoSize(arg, arg2);
    }

    public void setBounds(int arg, int arg2, int arg3, int arg4) {
        WLCGStartService.getInstance().setDisplayRegion(arg, arg2, arg3, arg4);
    }

    public void setMargins(int arg, int arg2, int arg3, int arg4) {
        WLCGStartService.getInstance().setCropRegion(arg, arg2, arg3, arg4);
    }

    public void setFullscreen(boolean arg) {
        // setFullscreen, setAutoRotate, setMuted and setVisible each hand their flag to a service
        // setter with a different name; the target decides the effect.
        WLCGStartService.getInstance().setAutoReconnectServer(arg);
    }

    public void setAutoRotate(boolean arg) {
        WLCGStartService.getInstance().setAudioEnabled(arg);
    }

    public void setMuted(boolean arg) {
        WLCGStartService.getInstance().setAutoReconnect(arg);
    }

    public void setVisible(boolean arg) {
        WLCGStartService.getInstance().setLastGameVerified(arg);
    }

    public void setOrientation(int arg) {
        WLCGStartService.getInstance().setVolume(arg);
    }

    public void setMode(int arg) {
        WLCGStartService.getInstance().setBitRate(arg);
    }

    public void setChannel(String arg) {
        WLCGStartService.getInstance().prepareGame(arg);
    }

    public void setCallback(ResutCallBackListener arg) {
        WLCGStartService.getInstance().waitForInit(arg);
    }

    public void setErrorListener(ResutCallBackListener arg) {
        WLCGStartService.getInstance().pingBestNode(arg);
    }

    public void setStateListener(ResutCallBackListener arg) {
        WLCGStartService.getInstance().loadNodeList(arg);
    }

    public void setTouchListener(ResutCallBackListener arg) {
        WLCGStartService.getInstance().fetchBitRates(arg);
    }

    public void setNetworkEnabled(boolean arg) {
        WLCGStartService.getInstance().setDebugEnabled(arg);
    }

    public void setLoggable(boolean arg) {
        WLCGStartService.getInstance().setRenderEnabled(arg);
    }

    public void setLevel(int arg) {
        WLCGStartService.getInstance().setLevel(arg);
    }

    public void setSound(boolean arg) {
        WLCGStartService.getInstance().setSensorEnabled(arg);
    }

    public void setVolume(int arg) {
        // Uses the one-argument setVideoSize overload, unlike setSize, which uses the two-argument
        // one.
        WLCGStartService.getInstance().setVideoSize(arg);
    }

    public void setDebug(boolean arg) {
        WLCGStartService.getInstance().setDebugMode(arg);
    }

    public void setEnabled(boolean arg) {
        // Goes to release(boolean), a different service call from the one the no-argument
        // release() makes, which is cancelQueue.
        WLCGStartService.getInstance().release(arg);
    }

    public void setContextMode(Context arg, int arg2) {
        WLCGStartService.getInstance().setReceiveDateTime(arg, arg2);
    }

    public void setUserId(String arg) {
        WLCGStartService.getInstance().sendControlMessage(arg);
    }

    public void setFps(int arg) {
        // Only 30 and 60 are forwarded; any other value, for example 45, is logged under tag wlsdk
        // and dropped, with no exception or return value to tell the caller.
        if (arg == 30 || arg == 60) {
            WLCGStartService.getInstance().setFrameRate(arg);
        }else {
            Log.e("wlsdk", "setFps error");
        }
    }

    public int getFrameRate(){
        // Computed here from device codec support, not read from the service and not tied to
        // setFps: a device reporting HEVC support gets 21, any other gets 18.
        if (DeviceInfo.supportsHevc()) {
            return 21;
        }else{
            return 18;
        }
    }

    public String getSessionId() {
        return WLCGStartService.getInstance().getAliDataJson();
    }

    public String getToken() {
        return WLCGStartService.getInstance().getDeviceInfo();
    }

    public void sendData(String arg, byte[] arg2, int arg3) {
        WLCGStartService.getInstance().sendRawData(arg, arg2, arg3);
    }

    public void sendBytes(byte[] arg, int arg2) {
        WLCGStartService.getInstance().feedData(arg, arg2);
    }


    public void uploadBytes(String arg, byte[] arg2, int arg3) {
        WLCGStartService.getInstance().sendDataPacket(arg, arg2, arg3);
    }





    public void setRange(int arg, int arg2) {
        WLCGStartService.getInstance().setAvLagThreshold(arg, arg2);
    }



    /**
     * 注册回调
     */
    public void registerCallbackListener(ResutCallBackListener arg1) {
        WLCGStartService.getInstance().fetchConfig(arg1);
    }

    /**
     * 绑定回调
     * @param arg 回调flag
     * @param arg1 回调
     */
    public void bindListener(String arg, ResutCallBackListener arg1) {
        WLCGStartService.getInstance().stopGame(arg, arg1);
    }

    public void startSdk(String arg, Application arg1, String arg2, String arg3) {
        // Logs the version text also returned by getVersion, then hands all four arguments to
        // initSdk; initApp is a separate route to the service's init.
        Log.i("SDK_VERSION", "---------- WELINKSDK --------wl_V3.3.0_20211123_8.6 -----------");
        WLCGStartService.getInstance().initSdk(arg, arg1, arg2, arg3);
    }

    /**
     * 获取某一状态
     */
    public String getStatus(int arg) {
        return WLCGStartService.getInstance().getStatistics(arg);
    }

    /**
     * 释放数据
     */
    public void release() {
        WLCGStartService.getInstance().cancelQueue();
    }

    public void requestWithPair(String key, String value, ResutCallBackListener listener) {
        WLCGStartService.getInstance().queryTenantPolicy(key, value, listener);
    }

    public void requestWithTriple(String arg1, String arg2, String arg3, ResutCallBackListener arg4) {
        WLCGStartService.getInstance().sendQueueRequest(arg1, arg2, arg3, arg4);
    }

    public void requestData(String arg1, ResutCallBackListener arg2) {
        WLCGStartService.getInstance().queryGameState(arg1, arg2);
    }

    public void requestWithParams(Map<String, String> map, ResutCallBackListener listener) {
        WLCGStartService.getInstance().sendConfigRequest(map, listener);
    }

    public void requestUser(String key, ResutCallBackListener listener) {
        WLCGStartService.getInstance().requestGameInfo(key, listener);
    }

    public void reportWithListener(String arg, String arg2, String arg3, String arg4, ResutCallBackListener arg5) {
        WLCGStartService.getInstance().reportEvent(arg, arg2, arg3, arg4, arg5);
    }

    public void reportValues(String arg, String arg2, String arg3, String arg4) {
        WLCGStartService.getInstance().reportGameInfoStub(arg, arg2, arg3, arg4);
    }

    public void attachView(@NonNull Activity arg1, @NonNull FrameLayout arg2, @NonNull int arg3, @NonNull WLCGListener arg4) {
        // Starts through startGameFromSdkMsg, while attachNamedView takes an extra string and goes
        // to startGame instead.
        WLCGStartService.getInstance().startGameFromSdkMsg(arg1, arg2, arg3, arg4);
    }


    public List<GameData> getGameList() {
        return WLCGStartService.getInstance().getGameDataList();
    }

    public void onActivityStart(Activity arg) {
        // onActivityStart reaches onActivityResumed and onActivityStop reaches onActivityPaused.
        WLCGStartService.getInstance().onActivityResumed(arg);
    }

    public void onMotionEvent(MotionEvent arg) {
        // onMotionEvent and onTouchEvent reach different service methods, dispatchMotionEvent and
        // sendMotionEvent, so choosing one picks which service path gets the event.
        WLCGStartService.getInstance().dispatchMotionEvent(arg);
    }

    public void onKeyUp(int arg, KeyEvent arg2) {
        // Key up goes to sendKeyEvent while key down goes to dispatchKeyEvent.
        WLCGStartService.getInstance().sendKeyEvent(arg, arg2);
    }

    public void attachNamedView(@NonNull Activity arg1, @NonNull FrameLayout arg2, @NonNull int arg3, @NonNull String arg4,
                                @NonNull WLCGListener arg5) {
        WLCGStartService.getInstance().startGame(arg1, arg2, arg3, arg4, arg5);
    }

    public void onTouchEvent(MotionEvent arg) {
        WLCGStartService.getInstance().sendMotionEvent(arg);
    }

    public void onActivityStop(Activity arg) {
        WLCGStartService.getInstance().onActivityPaused(arg);
    }

    public void onKeyDown(int arg, KeyEvent arg2) {
        WLCGStartService.getInstance().dispatchKeyEvent(arg, arg2);
    }
}
