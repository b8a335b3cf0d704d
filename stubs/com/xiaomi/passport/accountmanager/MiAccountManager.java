// Stand-in for the vendor passport SDK's account manager (not served). It keeps the vendor
// account (type com.xiaomi) either in the system AccountManager (system mode, the default, on a
// device that has that account type) or in the app's own store (local mode, and system mode on a
// device without the type); the sign-in page is not rebuilt: adding an account signs
// in the account side's test account (standin.AccountSide, which also issues the service tokens).
// Callbacks run on the given handler, else on the main thread.
package com.xiaomi.passport.accountmanager;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorDescription;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.passport.servicetoken.ServiceTokenResult;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import standin.AccountSide;

public class MiAccountManager {
    public static final String ACCOUNT_TYPE = "com.xiaomi";
    private static final String KEY_LOCAL_ACCOUNT = "account_name";
    private static MiAccountManager instance;

    private Context context;
    private volatile boolean useLocal;
    private SharedPreferences localStore;

    private MiAccountManager() {
    }

    /** The one manager, bound to context's application. */
    public static synchronized MiAccountManager get(Context context) {
        if (instance == null) {
            instance = new MiAccountManager();
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance.context != app) {
            instance.context = app;
            instance.localStore = null;
        }
        return instance;
    }

    public void setUseSystem() {
        useLocal = false;
    }

    public void setUseLocal() {
        useLocal = true;
    }

    /** Opens the local-mode store in context's app files. */
    public synchronized void initLocalStore(Context context) {
        localStore = context.getSharedPreferences("passport_local_account", Context.MODE_PRIVATE);
    }

    /** Local mode, or system mode on a device with no com.xiaomi account type: the app's own store. */
    private boolean usesLocalStore() {
        if (useLocal) {
            return true;
        }
        for (AuthenticatorDescription type : AccountManager.get(context).getAuthenticatorTypes()) {
            if (ACCOUNT_TYPE.equals(type.type)) {
                return false;
            }
        }
        return true;
    }

    private synchronized SharedPreferences localStore() {
        if (localStore == null) {
            initLocalStore(context);
        }
        return localStore;
    }

    /** The current vendor account of the mode in use, or null. */
    public Account getXiaomiAccount() {
        if (usesLocalStore()) {
            String name = localStore().getString(KEY_LOCAL_ACCOUNT, null);
            return name == null ? null : new Account(name, ACCOUNT_TYPE);
        }
        Account[] accounts = AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE);
        return accounts.length > 0 ? accounts[0] : null;
    }

    public AccountManagerFuture<Bundle> addAccount(String accountType, String authTokenType,
                                                   String[] requiredFeatures, Bundle options,
                                                   Activity activity,
                                                   AccountManagerCallback<Bundle> callback,
                                                   Handler handler) {
        Bundle result = new Bundle();
        String mid = AccountSide.signIn();
        if (mid == null) {
            result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
            result.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_CANCELED);
            result.putString(AccountManager.KEY_ERROR_MESSAGE, "sign-in cancelled");
        } else {
            Account account = new Account(mid, accountType);
            if (usesLocalStore()) {
                localStore().edit().putString(KEY_LOCAL_ACCOUNT, mid).commit();
            } else {
                AccountManager.get(context).addAccountExplicitly(account, null, null);
            }
            result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, true);
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        }
        return deliver(result, callback, handler);
    }

    public AccountManagerFuture<Boolean> removeXiaomiAccount(AccountManagerCallback<Boolean> callback,
                                                             Handler handler) {
        Account account = getXiaomiAccount();
        boolean removed = false;
        if (account != null) {
            if (usesLocalStore()) {
                removed = localStore().edit().remove(KEY_LOCAL_ACCOUNT).commit();
            } else {
                removed = AccountManager.get(context).removeAccountExplicitly(account);
            }
        }
        return deliver(removed, callback, handler);
    }

    /** A service token of the current account for the service sid, asked of the account service. */
    public Future<ServiceTokenResult> getServiceToken(Context context, String sid) {
        Account account = getXiaomiAccount();
        ServiceTokenResult result;
        if (account == null) {
            result = new ServiceTokenResult(sid, ServiceTokenResult.ErrorCode.ERROR_NO_ACCOUNT, null, null,
                    "no account signed in");
        } else {
            String token = AccountSide.issueServiceToken(account.name, sid);
            result = token == null
                    ? new ServiceTokenResult(sid, ServiceTokenResult.ErrorCode.ERROR_AUTH_FAILED, null,
                    account.name, "service token refused")
                    : new ServiceTokenResult(sid, ServiceTokenResult.ErrorCode.ERROR_NONE, token,
                    account.name, null);
        }
        return CompletableFuture.completedFuture(result);
    }

    private static <T> AccountManagerFuture<T> deliver(T value, AccountManagerCallback<T> callback,
                                                       Handler handler) {
        AccountManagerFuture<T> future = new AccountManagerFuture<T>() {
            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                return false;
            }

            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public boolean isDone() {
                return true;
            }

            @Override
            public T getResult() {
                return value;
            }

            @Override
            public T getResult(long timeout, TimeUnit unit) {
                return value;
            }
        };
        if (callback != null) {
            (handler != null ? handler : new Handler(Looper.getMainLooper())).post(() -> callback.run(future));
        }
        return future;
    }
}
