/*
 * Holds a user id and a service token in final fields. isComplete is true only when both are
 * non-null and non-empty, so EMPTY never counts as complete.
 */
package e.q.a.account;

import android.text.TextUtils;

public class AccountCredentials {

    public static AccountCredentials EMPTY = new AccountCredentials("", "");

    public final String userId;
    public final String serviceToken;

    public AccountCredentials(String userId, String serviceToken) {
        this.userId = userId;
        this.serviceToken = serviceToken;
    }

    public boolean isComplete() {
        return !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(serviceToken);
    }
}
