/*
 * Outcome of one request: a ResponseStatus code plus either the response body or a diagnostic
 * body.
 */
package com.xiaomi.cache.log;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;

public class HttpResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String body;
    public int statusCode;
}
