/*
 * Runs phone-ticket login and phone-token registration through XMPassport on a shared pool, and
 * provider sign-in through an AuthProvider. Each path passes the resulting account to
 * AccountManagerHelper.addOrUpdateAccountManager and reports success only when that returns true.
 * The two phone flows share one CancellableFuture in currentTask. Starting a second flow while one
 * is pending throws, cancel() cancels the pending flow, and each done callback clears the field
 * whatever the outcome. Each phone flow also marks its ticket or token consumed in PassportStore
 * after the remote call.
 */
package app.login;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.xiaomi.accountsdk.account.XMPassport;
import com.xiaomi.accountsdk.account.data.AccountInfo;
import com.xiaomi.accountsdk.account.data.ActivatorPhoneInfo;
import com.xiaomi.accountsdk.account.data.PhoneTicketLoginParams;
import com.xiaomi.accountsdk.account.data.PhoneTokenRegisterParams;
import com.xiaomi.passport.PassportUserEnvironment;
import com.xiaomi.passport.ui.data.PhoneAccount;
import com.xiaomi.passport.ui.internal.AuthProvider;

import account.service.aidl.AppContextProvider;
import app.account.session.LoginCredential;
import app.account.login.store.AccountManagerHelper;
import app.store.PassportStore;
import app.uicontroller.CancellableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * execute login
 */
public class AccountLogin {
    /**
     * Static, so every instance shares these three threads; further tasks wait in the pool's queue
     * until a thread is free.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Context context;

    /**
     * Set when a phone flow starts, and cleared by resetTask in the done callback or by cancel().
     * While it is non-null, new phone flows are refused.
     */
    private CancellableFuture<AccountInfo> currentTask;

    public AccountLogin(@NonNull Activity activity) {
        // Keeps the application context rather than the activity, so pooled tasks that capture it
        // do not hold the activity.
        this.context = activity.getApplicationContext();
    }

    private void resetTask() {
        currentTask = null;
    }

    /**
     * Cancels with interruption allowed and clears the field at once, so a new phone flow can be
     * started right away.
     */
    public void cancel() {
        if (currentTask != null) {
            currentTask.cancel(true);
            currentTask = null;
        }
    }

    /**
     * Does not use currentTask, so neither the running-task check nor cancel() applies here. A
     * false return from addOrUpdateAccountManager is reported as an IllegalStateException instead
     * of a success.
     */
    public void loginByProvider(@NonNull AuthProvider provider, @NonNull final LoginCredential loginCredential,
                                @NonNull final SuccessListener successListener, @NonNull ErrorListener errorListener) {
        provider.signInAndStoreAccount(context, loginCredential).get(info -> {
            if (AccountManagerHelper.addOrUpdateAccountManager(context, info)) {
                successListener.onSuccess(info);
            } else {
                errorListener.onError(new IllegalStateException("addOrUpdateAccountManager failed"));
            }
            return null;
        }, th -> {
            errorListener.onError(th);
            return null;
        });
    }

    public void loginWithPhoneTicket(@NonNull final String ticket, @NonNull final PhoneAccount account,
                                     @NonNull final SuccessListener successListener, @NonNull ErrorListener errorListener) {

        // Allows only one phone flow per instance. The caller must wait for a listener or call
        // cancel() before starting another.
        if (currentTask != null) {
            throw new IllegalStateException("exists running task");
        }

        // Builds the request from the ticket plus only the phone and phoneHash of the account's
        // activator info.
        final PhoneTicketLoginParams params = new PhoneTicketLoginParams.Builder().ticket(ticket).activatorPhoneInfo(new ActivatorPhoneInfo.Builder().phone(
                account.activatorPhoneInfo.phone).phoneHash(account.activatorPhoneInfo.phoneHash).build()).build();

        final CancellableFuture.DoneCallback<AccountInfo> callback = new CancellableFuture.DoneCallback<AccountInfo>() {
            @Override
            public void onDone(@NonNull CancellableFuture<AccountInfo> future) {
                try {
                    AccountInfo result = future.get();
                    if (AccountManagerHelper.addOrUpdateAccountManager(context, result)) {
                        successListener.onSuccess(result);
                    } else {
                        errorListener.onError(new IllegalStateException("addOrUpdateAccountManager failed"));
                    }
                } catch (InterruptedException e) {
                    errorListener.onError(e);
                } catch (CancellationException e) {
                    errorListener.onError(e);
                } catch (ExecutionException e) {
                    // Unwraps the ExecutionException so listeners receive the exception the
                    // Callable threw, not the wrapper.
                    Throwable cause = e.getCause();
                    errorListener.onError(cause);
                } finally {
                    // Runs in finally, so the slot is freed even when the result lookup or a
                    // listener throws.
                    resetTask();
                }
            }
        };

        currentTask = new CancellableFuture<>(new Callable<AccountInfo>() {
            @Override
            public AccountInfo call() throws Exception {
                PhoneTicketLoginParams finalParams = params;
                // Environment factors are gathered inside call(), on the pool thread, and only
                // when the params carry none. The new params are built starting from params.
                if (finalParams.envFactors == null) {
                    finalParams =
                        PhoneTicketLoginParams.copyFrom(finalParams).envFactors(PassportUserEnvironment.getInstance().getEnvFactors(AppContextProvider.getApplicationContext()))
                                              .build();
                }
                AccountInfo result;
                try {
                    result = XMPassport.loginByPhoneTicket(finalParams);
                } finally {
                    // note: will be invoked even if an error occurred.
                    PassportStore.getInstance(context).onTicketConsumed(context, ticket, account.activatorPhoneInfo);
                }
                return result;
            }
        }, callback);
        // The task is queued only after currentTask holds it, so cancel() can reach it before a
        // pool thread picks it up.
        executor.submit(currentTask);
    }

    public void registerWithPhoneToken(@NonNull final String token, @NonNull final PhoneAccount account,
                                       @NonNull final SuccessListener successListener, @NonNull ErrorListener errorListener) {
        if (currentTask != null) {
            throw new IllegalStateException("exists running task");
        }

        // Same shape as the ticket login, except the token is sent to registerByPhoneToken and no
        // environment factors are added.
        final PhoneTokenRegisterParams params = new PhoneTokenRegisterParams.Builder().token(token).activatorPhoneInfo(new ActivatorPhoneInfo.Builder().phone(
                account.activatorPhoneInfo.phone).phoneHash(account.activatorPhoneInfo.phoneHash).build()).build();

        final CancellableFuture.DoneCallback<AccountInfo> callback = new CancellableFuture.DoneCallback<AccountInfo>() {
            @Override
            public void onDone(@NonNull CancellableFuture<AccountInfo> future) {
                try {
                    AccountInfo result = future.get();
                    if (AccountManagerHelper.addOrUpdateAccountManager(context, result)) {
                        successListener.onSuccess(result);
                    } else {
                        errorListener.onError(new IllegalStateException("addOrUpdateAccountManager failed"));
                    }
                } catch (InterruptedException e) {
                    errorListener.onError(e);
                } catch (CancellationException e) {
                    errorListener.onError(e);
                } catch (ExecutionException e) {
                    // As in the login flow, listeners get the Callable's own exception rather than
                    // the wrapper.
                    Throwable cause = e.getCause();
                    errorListener.onError(cause);
                } finally {
                    resetTask();
                }
            }
        };

        currentTask = new CancellableFuture<>(new Callable<AccountInfo>() {
            @Override
            public AccountInfo call() throws Exception {
                AccountInfo result;
                try {
                    result = XMPassport.registerByPhoneToken(params);
                } finally {
                    // note: will be invoked even if an error occurred.
                    PassportStore.getInstance(context).onTicketConsumed(context, token, account.activatorPhoneInfo);
                }
                return result;
            }
        }, callback);
        executor.submit(currentTask);
    }


    /**
     * Called only after addOrUpdateAccountManager has returned true for the account.
     */
    public interface SuccessListener {
        void onSuccess(@NonNull AccountInfo accountInfo);
    }

    /**
     * Receives the Callable's own exception for remote failures, the CancellationException or
     * InterruptedException as caught, or an IllegalStateException when the account could not be
     * stored.
     */
    public interface ErrorListener {
        void onError(@NonNull Throwable th);
    }
}
