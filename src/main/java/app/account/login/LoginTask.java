/*
 * Runs one SSO login on an AsyncTask worker thread and reports the outcome through a
 * LoginCallback. The constructor parses mid into a long, and doInBackground sends it with the
 * token via SsoLoginFetcher.requestLogin. On retCode 0 the response replaces the stored
 * AccountSession before success is reported. Any other retCode reports CODE_ERROR, marked
 * retryable only for 6031. A null response reports CODE_ERROR with sub-code CODE_NETWORK_ERROR,
 * and the callback always runs on the worker thread.
 */
package app.account.login;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import app.account.sso.SsoLoginFetcher;
import org.xiaomi.gamecenter.drariro.msg.AccountProto;

public class LoginTask extends AsyncTask<Void, Void, Void> {
    public static final int CODE_SUCCESS = 0;     // 成功
    public static final int CODE_ERROR = -102;          // 失败
    public static final int CODE_NETWORK_ERROR = -105;
    /**
     * Held weakly so a pending task does not keep the activity alive.
     */
    private WeakReference<Activity> activityRef;

    private LoginCallback callback;

    private String mid;
    private long midValue;
    private String serviceToken;

    public LoginTask(Activity activity, String mid, String serviceToken,
                     LoginCallback callback) {
        activityRef = new WeakReference<>(activity);
        this.callback = callback;
        // With an empty mid, the fields mid, midValue and serviceToken keep their defaults of
        // null, 0 and null.
        if (TextUtils.isEmpty(mid)) {
            return;
        }
        this.mid = mid;
        // A non-numeric mid makes the constructor throw NumberFormatException.
        midValue = Long.parseLong(mid);
        this.serviceToken = serviceToken;
    }

    @Override
    public Void doInBackground(Void... voids) {
        // Without a live activity or a callback, the task returns without sending a request.
        if (activityRef.get() == null || callback == null) {
            return null;
        }
        AccountProto.MiSsoLoginRsp account = SsoLoginFetcher.requestLogin(activityRef.get(), midValue, serviceToken);
        // 获取到account
        if (account != null) {
            int retCode = account.getRetCode();
            if (retCode == 0) {
                // Drops the old instance and stored keys first, then saves this response under the
                // string mid given to the constructor.
                AccountSession.clearSession();
                AccountSession.saveSession(account, mid);
                callback.onResult(new LoginResponse.Result(CODE_SUCCESS));
            } else {
                if (retCode == 6031) {
                    callback.onResult(new LoginResponse.Result(CODE_ERROR, true));
                } else {
                    callback.onResult(new LoginResponse.Result(CODE_ERROR));
                }
            }
        // 未获取到account
        } else {
            callback.onResult(new LoginResponse.Result(CODE_ERROR, "", CODE_NETWORK_ERROR));
        }
        return null;
    }
}
