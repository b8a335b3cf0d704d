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
 * This is a thin facade: every call forwards to WLCGStartService.o0() without checks or state of
 * its own, except for setFps, getFrameRate and the version strings.
 */
public class SdkFacade {

    private static SdkFacade instance;

    private SdkFacade() {
    }

    /**
     * The single instance is created lazily on the first call and reused afterwards.
     */
    public static SdkFacade getInstance() {
        if (instance == null) {
            synchronized (SdkFacade.class) {
                if (instance == null) {
                    instance = new SdkFacade();
                }
            }
        }
        return instance;
    }



    /**
     * startSdk logs this same literal. Change both together.
     */
    public String getVersion() {
        return "wl_V3.3.0_20211123_8.6";
    }


    /**
     * 开始
     */
    public void onStart() {
        WLCGStartService.o0().r();
    }

    /**
     * 恢复
     */
    public void resume() {
        WLCGStartService.o0().U();
    }

    /**
     * 暂停
     */
    public void pause() {
        WLCGStartService.o0().k();
    }

    /**
     * 停止
     */
    public void stop() {
        WLCGStartService.o0().n();
    }

    public void setPaused(boolean paused) {
        WLCGStartService.o0().g(paused);
    }

    public void initApp(Application app, String configure) {
        WLCGStartService.o0().D0(app, configure);
    }

    public void loadWithParams(Map<String, String> out, OnLoadResultListener listener) {
        WLCGStartService.o0().S0(out, listener);
    }

    public void loadConfig(Map<String, String> out, OnLoadResultListener listener) {
        WLCGStartService.o0().P(out, listener);
    }

    public void setValue(String key, String value) {
        WLCGStartService.o0().L0(key, value);
    }

    public void setPosition(int arg, int arg2, int arg3) {
        WLCGStartService.o0().v0(arg, arg2, arg3);
    }

    public void setSize(int arg, int arg2) {
        WLCGStartService.o0().u0(arg, arg2);
    }

    public void setBounds(int arg, int arg2, int arg3, int arg4) {
        WLCGStartService.o0().w0(arg, arg2, arg3, arg4);
    }

    public void setMargins(int arg, int arg2, int arg3, int arg4) {
        WLCGStartService.o0().F(arg, arg2, arg3, arg4);
    }

    public void setFullscreen(boolean arg) {
        WLCGStartService.o0().y(arg);
    }

    public void setAutoRotate(boolean arg) {
        WLCGStartService.o0().m(arg);
    }

    public void setMuted(boolean arg) {
        WLCGStartService.o0().i0(arg);
    }

    public void setVisible(boolean arg) {
        WLCGStartService.o0().i(arg);
    }

    public void setOrientation(int arg) {
        WLCGStartService.o0().t0(arg);
    }

    public void setMode(int arg) {
        WLCGStartService.o0().D(arg);
    }

    public void setChannel(String arg) {
        WLCGStartService.o0().I0(arg);
    }

    public void setCallback(ResutCallBackListener arg) {
        WLCGStartService.o0().X(arg);
    }

    public void setErrorListener(ResutCallBackListener arg) {
        WLCGStartService.o0().w(arg);
    }

    public void setStateListener(ResutCallBackListener arg) {
        WLCGStartService.o0().K(arg);
    }

    public void setTouchListener(ResutCallBackListener arg) {
        WLCGStartService.o0().G0(arg);
    }

    public void setNetworkEnabled(boolean arg) {
        WLCGStartService.o0().T0(arg);
    }

    public void setLoggable(boolean arg) {
        WLCGStartService.o0().o(arg);
    }

    public void setLevel(int arg) {
        WLCGStartService.o0().W(arg);
    }

    public void setSound(boolean arg) {
        WLCGStartService.o0().d(arg);
    }

    public void setVolume(int arg) {
        WLCGStartService.o0().c(arg);
    }

    public void setDebug(boolean arg) {
        WLCGStartService.o0().a0(arg);
    }

    public void setEnabled(boolean arg) {
        WLCGStartService.o0().Q(arg);
    }

    public void setContextMode(Context arg, int arg2) {
        WLCGStartService.o0().E0(arg, arg2);
    }

    public void setUserId(String arg) {
        WLCGStartService.o0().L(arg);
    }

    /**
     * Only 30 and 60 are forwarded. Any other value is logged under "wlsdk" and dropped, and the
     * service keeps its previous setting.
     */
    public void setFps(int arg) {
        if (arg == 30 || arg == 60) {
            WLCGStartService.o0().v(arg);
        }else {
            Log.e("wlsdk", "setFps error");
        }
    }

    public int getFrameRate(){
        // The value depends only on HEVC support as reported by DeviceInfo. It does not read the
        // rate set through setFps.
        if (DeviceInfo.supportsHevc()) {
            return 21;
        }else{
            return 18;
        }
    }

    public String getSessionId() {
        return WLCGStartService.o0().d0();
    }

    public String getToken() {
        return WLCGStartService.o0().u();
    }

    public void sendData(String arg, byte[] arg2, int arg3) {
        WLCGStartService.o0().O(arg, arg2, arg3);
    }

    public void sendBytes(byte[] arg, int arg2) {
        WLCGStartService.o0().U0(arg, arg2);
    }


    public void uploadBytes(String arg, byte[] arg2, int arg3) {
        WLCGStartService.o0().Q0(arg, arg2, arg3);
    }





    public void setRange(int arg, int arg2) {
        WLCGStartService.o0().E(arg, arg2);
    }



    /**
     * 注册回调
     */
    public void registerCallbackListener(ResutCallBackListener arg1) {
        WLCGStartService.o0().g0(arg1);
    }

    /**
     * 绑定回调
     * @param arg 回调flag
     * @param arg1 回调
     */
    public void bindListener(String arg, ResutCallBackListener arg1) {
        WLCGStartService.o0().h0(arg, arg1);
    }

    public void startSdk(String arg, Application arg1, String arg2, String arg3) {
        // This banner is logged before startup is forwarded, so it appears even if startup then
        // fails.
        Log.i("SDK_VERSION", "---------- WELINKSDK --------wl_V3.3.0_20211123_8.6 -----------");
        WLCGStartService.o0().J0(arg, arg1, arg2, arg3);
    }

    /**
     * 获取某一状态
     */
    public String getStatus(int arg) {
        return WLCGStartService.o0().e0(arg);
    }

    /**
     * 释放数据
     */
    public void release() {
        WLCGStartService.o0().C();
    }

    public void requestWithPair(String key, String value, ResutCallBackListener listener) {
        WLCGStartService.o0().M0(key, value, listener);
    }

    public void requestWithTriple(String arg1, String arg2, String arg3, ResutCallBackListener arg4) {
        WLCGStartService.o0().N0(arg1, arg2, arg3, arg4);
    }

    public void requestData(String arg1, ResutCallBackListener arg2) {
        WLCGStartService.o0().K0(arg1, arg2);
    }

    public void requestWithParams(Map<String, String> map, ResutCallBackListener listener) {
        WLCGStartService.o0().R0(map, listener);
    }

    public void requestUser(String key, ResutCallBackListener listener) {
        WLCGStartService.o0().M(key, listener);
    }

    public void reportWithListener(String arg, String arg2, String arg3, String arg4, ResutCallBackListener arg5) {
        WLCGStartService.o0().P0(arg, arg2, arg3, arg4, arg5);
    }

    public void reportValues(String arg, String arg2, String arg3, String arg4) {
        WLCGStartService.o0().O0(arg, arg2, arg3, arg4);
    }

    /**
     * arg3 is a primitive, so it can never be null despite the annotation.
     */
    public void attachView(@NonNull Activity arg1, @NonNull FrameLayout arg2, @NonNull int arg3, @NonNull WLCGListener arg4) {
        WLCGStartService.o0().B0(arg1, arg2, arg3, arg4);
    }


    public List<GameData> getGameList() {
        return WLCGStartService.o0().V();
    }

    public void onActivityStart(Activity arg) {
        WLCGStartService.o0().A0(arg);
    }

    public void onMotionEvent(MotionEvent arg) {
        WLCGStartService.o0().J(arg);
    }

    public void onKeyUp(int arg, KeyEvent arg2) {
        WLCGStartService.o0().G(arg, arg2);
    }

    /**
     * This works like attachView, with an extra string passed in fourth position.
     */
    public void attachNamedView(@NonNull Activity arg1, @NonNull FrameLayout arg2, @NonNull int arg3, @NonNull String arg4,
                                @NonNull WLCGListener arg5) {
        WLCGStartService.o0().C0(arg1, arg2, arg3, arg4, arg5);
    }

    public void onTouchEvent(MotionEvent arg) {
        WLCGStartService.o0().F0(arg);
    }

    public void onActivityStop(Activity arg) {
        WLCGStartService.o0().I(arg);
    }

    public void onKeyDown(int arg, KeyEvent arg2) {
        WLCGStartService.o0().x0(arg, arg2);
    }
}
