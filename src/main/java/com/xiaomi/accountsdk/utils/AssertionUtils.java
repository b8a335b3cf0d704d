/*
 * Provides a static assertion check that throws an unchecked PassportAssertionException on
 * failure. When the caller asks for strict checking only in debug builds and the app is not
 * debuggable, the failure is only written to the debug log.
 */
package com.xiaomi.accountsdk.utils;

import android.content.Context;

import app.account.sdk.utils.AppConfig;
import app.account.sdk.utils.AppUtils;
import app.account.sdk.utils.AccountDebugLog;

import java.util.Objects;

public class AssertionUtils {
    private static final String TAG = "AssertionUtils";

    private AssertionUtils() {

    }

    /**
     * Throws {@link PassportAssertionException} when {@code assertion} is false, unless
     * {@code strictForDebug} is set and the app is not debuggable, in which case the error is only logged.
     */
    public static void check(Context context, boolean assertion, String errorMessage, boolean strictForDebug) {
        // A null context fails here even when the assertion holds, before the debug state is read.
        Objects.requireNonNull(context, "context cannot be null");
        if (!assertion) {
            // Created before the branch, so the logged case also carries a stack trace.
            PassportAssertionException e = new PassportAssertionException(errorMessage);
            if (!strictForDebug || isDebuggable(context)) {
                throw e;
            } else {
                AccountDebugLog.d(TAG,
                        "Assertion error in non-debuggable app. Special notice is needed, "
                                + "maybe program logic error, please fix it.", e);
            }
        }
    }

    private static boolean isDebuggable(Context context) {
        // True if AppConfig.isDebug is set or AppUtils.isAppDebuggable reports true for this
        // context.
        return AppConfig.isDebug || AppUtils.isAppDebuggable(context);
    }

    /**
     * Unchecked, so callers of check need no throws clause.
     */
    public static class PassportAssertionException extends RuntimeException {

        public PassportAssertionException(String message) {
            super(message);
        }

    }
}
