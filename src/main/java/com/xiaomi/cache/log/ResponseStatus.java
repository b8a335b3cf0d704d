/*
 * Integer status codes stored in HttpResult.statusCode; the shown request code sets only SUCCESS
 * and FAILED.
 */
package com.xiaomi.cache.log;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;

public final class ResponseStatus {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int CANCELLED = 4;
    public static final int FAILED = 5;
    public static final int PENDING = 1;
    public static final int RETRY = 3;
    public static final int SUCCESS = 2;
    private static final int[] VALUES = {1, 2, 3, 4, 5};
}
