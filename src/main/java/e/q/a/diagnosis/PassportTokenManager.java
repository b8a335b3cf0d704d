/*
 * Caches the account service token for diagnosis uploads. getToken returns the cached token if it
 * is non-empty and otherwise fetches credentials synchronously, blocking the caller; LogUploadTask
 * calls it from doInBackground. checkTokenAsync always refetches on the thread pool and reports
 * the outcome through TokenCallback on the main thread. All callers share the one instance created
 * in the static holder.
 */
package e.q.a.diagnosis;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.xiaomi.accountsdk.request.AccessDeniedException;
import com.xiaomi.accountsdk.request.AuthenticationFailureException;
import com.xiaomi.accountsdk.request.InvalidResponseException;

import passport.client.auth.token.AccountTokenProvider;
import e.q.a.account.AccountCredentials;

import java.io.IOException;

public class PassportTokenManager {
    /**
     * Last fetched service token; a null or empty value makes the next getToken call fetch again.
     */
    private String token;

    public static class InstanceHolder {
        public static PassportTokenManager INSTANCE = new PassportTokenManager();

        private InstanceHolder() {
        }
    }

    private PassportTokenManager() {
    }

    public static PassportTokenManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public String getToken() {
        if (!TextUtils.isEmpty(this.token)) {
            return this.token;
        }

        return fetchToken();
    }

    public void checkTokenAsync(TokenCallback callback) {
        TokenCheckTask task = new TokenCheckTask(callback);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * On any of the four checked failures it prints the trace, returns null and keeps the previous
     * token. On success it stores the token even if it is empty, so getToken will fetch again next
     * time.
     */
    private String fetchToken() {
        try {
            AccountCredentials credentials = AccountTokenProvider.getCredentials();
            token = credentials.serviceToken;
            return token;
        } catch (AccessDeniedException | AuthenticationFailureException | IOException | InvalidResponseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public class TokenCheckTask extends AsyncTask<Void, Void, Boolean> {

        private final TokenCallback callback;

        private TokenCheckTask(TokenCallback callback) {
            this.callback = callback;
        }


        @Override
        public Boolean doInBackground(Void... voids) {
            return !TextUtils.isEmpty(fetchToken());
        }

        @Override
        public void onPostExecute(Boolean success) {
            if (this.callback != null) {
                // A null result counts as failure, so exactly one of onSuccess or onError fires
                // per run when a callback is set.
                boolean done = success != null && success;
                if (done) {
                    callback.onSuccess();
                } else {
                    callback.onError();
                }

            }
        }
    }
}
