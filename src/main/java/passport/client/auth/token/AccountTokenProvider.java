package passport.client.auth.token;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.xiaomi.accountsdk.request.AccessDeniedException;
import com.xiaomi.accountsdk.request.AuthenticationFailureException;
import com.xiaomi.accountsdk.request.InvalidResponseException;

import account.service.aidl.AppContextProvider;
import e.q.a.account.AccountCredentials;

import java.io.IOException;

/**
 * The signed-in vendor account's passport credentials: the account (type "com.xiaomi") from the
 * system account manager and the token it holds for the "passportapi" service. Without an account
 * the credentials are EMPTY.
 */
public class AccountTokenProvider {
    public static final String ACCOUNT_TYPE = "com.xiaomi";
    public static final String SERVICE_ID = "passportapi";

    private AccountTokenProvider() {
    }

    public static AccountCredentials getCredentials() throws AccessDeniedException, AuthenticationFailureException, IOException, InvalidResponseException {
        Context context = AppContextProvider.getContext();
        AccountManager manager = AccountManager.get(context);
        Account[] accounts = manager.getAccountsByType(ACCOUNT_TYPE);
        if (accounts.length == 0) {
            return AccountCredentials.EMPTY;
        }
        String token = manager.peekAuthToken(accounts[0], SERVICE_ID);
        return new AccountCredentials(accounts[0].name, token == null ? "" : token);
    }
}
