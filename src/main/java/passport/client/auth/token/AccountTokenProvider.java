/*
 * Gets the passport credentials of the signed-in vendor account. The method waits synchronously on
 * the account service's service-token future and maps each failure to one of its declared
 * exceptions.
 */
package passport.client.auth.token;

import android.accounts.Account;
import android.content.Context;

import com.xiaomi.accountsdk.request.AccessDeniedException;
import com.xiaomi.accountsdk.request.AuthenticationFailureException;
import com.xiaomi.accountsdk.request.InvalidResponseException;
import com.xiaomi.passport.accountmanager.MiAccountManager;
import com.xiaomi.passport.servicetoken.ServiceTokenResult;

import account.service.aidl.AppContextProvider;
import e.q.a.account.AccountCredentials;

import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The signed-in vendor account's passport credentials: its user id and a service token for the
 * "passportapi" service, asked of the account service through MiAccountManager (the app's own
 * account chain). Without an account the credentials are EMPTY.
 */
public class AccountTokenProvider {
    public static final String SERVICE_ID = "passportapi";

    /**
     * Only the static method is used, so no instance is made.
     */
    private AccountTokenProvider() {
    }

    public static AccountCredentials getCredentials() throws AccessDeniedException, AuthenticationFailureException, IOException, InvalidResponseException {
        Context context = AppContextProvider.getContext();
        MiAccountManager manager = MiAccountManager.get(context);
        Account account = manager.getXiaomiAccount();
        // With no account, no token is requested at all.
        if (account == null) {
            return AccountCredentials.EMPTY;
        }
        ServiceTokenResult result;
        try {
            // Blocks the calling thread for up to 10 seconds while it waits for the account
            // service.
            result = manager.getServiceToken(context, SERVICE_ID).get(10, TimeUnit.SECONDS);
        } catch (ExecutionException | TimeoutException e) {
            // A failed or timed-out request surfaces as IOException, the same as a network error.
            throw new IOException(e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag before wrapping, so callers can still see that the
            // thread was interrupted.
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        if (result == null) {
            throw new InvalidResponseException("no service token result");
        }
        // Any error code other than ERROR_NONE becomes an authentication failure that carries the
        // service's own message.
        if (result.errorCode != ServiceTokenResult.ErrorCode.ERROR_NONE) {
            throw new AuthenticationFailureException(result.errorMessage);
        }
        return new AccountCredentials(result.userId, result.serviceToken);
    }
}
