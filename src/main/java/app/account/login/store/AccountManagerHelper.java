package app.account.login.store;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.accountsdk.account.data.AccountInfo;

/**
 * Writes a signed-in vendor account into the system AccountManager (type com.xiaomi).
 */
public class AccountManagerHelper {
    private static final String ACCOUNT_TYPE = "com.xiaomi";

    /**
     * Adds the account named by info's user id, or updates it when it is there: the pass token as
     * its password and the service token under its service id. False for an info without user id
     * or when the account could not be added.
     */
    public static boolean addOrUpdateAccountManager(Context context, AccountInfo info) {
        if (info == null || TextUtils.isEmpty(info.userId)) {
            return false;
        }
        AccountManager manager = AccountManager.get(context);
        Account account = new Account(info.userId, ACCOUNT_TYPE);
        boolean exists = false;
        for (Account a : manager.getAccountsByType(ACCOUNT_TYPE)) {
            exists |= a.name.equals(info.userId);
        }
        if (!exists && !manager.addAccountExplicitly(account, info.passToken, null)) {
            return false;
        }
        if (exists) {
            manager.setPassword(account, info.passToken);
        }
        if (!TextUtils.isEmpty(info.serviceId) && info.serviceToken != null) {
            manager.setAuthToken(account, info.serviceId, info.serviceToken);
        }
        return true;
    }
}
