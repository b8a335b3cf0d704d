package app.account.sdk.utils;

import timber.log.Timber;

/**
 * The account code's debug log, through Timber under the caller's tag.
 */
public class AccountDebugLog {
    public static void d(String tag, String msg, Throwable t) {
        Timber.tag(tag).d(t, msg);
    }
}
