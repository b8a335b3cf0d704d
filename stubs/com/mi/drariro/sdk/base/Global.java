// Stand-in for the long-link channel SDK (DrariRo, not served): keeps the app context and the
// app's channel identity given at start-up.
package com.mi.drariro.sdk.base;

import android.content.Context;

import com.mi.drariro.sdk.data.ClientAppInfo;

public final class Global {
    private static Context context;
    private static ClientAppInfo clientAppInfo;

    private Global() {
    }

    public static void init(Context context, ClientAppInfo clientAppInfo) {
        Global.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Global.clientAppInfo = clientAppInfo;
    }

    public static Context getContext() {
        return context;
    }

    public static ClientAppInfo getClientAppInfo() {
        return clientAppInfo;
    }
}
