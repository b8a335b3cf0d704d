/*
 * Declares an SDK callback contract whose methods all return void. Most of them take a key,
 * command, value or string map together with one of three listener types: ResutCallBackListener,
 * WLCGCallbackResult or OnLoadResultListener. writeLog, reportEvent and batchUpdate take no
 * listener, and reportEvent carries one int followed by seven strings.
 */
package app.callback;

import com.obrevo.game.callback.ResutCallBackListener;
import com.obrevo.model.OnLoadResultListener;
import com.obrevo.utils.WLCGCallbackResult;

import java.util.List;
import java.util.Map;

public interface SdkCallbackApi {

    void writeLog(StringBuffer log);

    void initListener(ResutCallBackListener listener);

    void fetchWithResult(String key, WLCGCallbackResult result);

    void loadGameParams(OnLoadResultListener listener);

    void requestByKey(String cmd, ResutCallBackListener listener);

    void loadSettings(Map<String, String> map, OnLoadResultListener listener);

    void sendWithListener(String key, String value, ResutCallBackListener listener);

    void removeWithResult(String key, WLCGCallbackResult result);

    void sendWithResult(String key, String value, WLCGCallbackResult cb);

    void queryByKey(String str, ResutCallBackListener listener);

    void cancelRequest(String cmd, ResutCallBackListener listener);

    void reportEvent(int view, String cmd, String content, String action, String extend, String refer, String group, String vg);

    void submitRecord(String key, String value, String extra, String extra2, ResutCallBackListener listener);

    /**
     * The list is a raw List, so its element type is not checked at compile time.
     */
    void batchUpdate(String key, String arrayKey, List list);

    void setResultListener(ResutCallBackListener listener);

    void loadParams(Map<String, String> map, OnLoadResultListener listener);

    void loadUserAccount(OnLoadResultListener listener);


}
