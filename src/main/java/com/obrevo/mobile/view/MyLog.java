/*
 * Each of the five methods passes tag and message to the matching android.util.Log level, but only
 * while the public static ISDEBUG flag is set.
 */
package com.obrevo.mobile.view;

import android.util.Log;

/**
 * The SDK's log: writes to android.util.Log only while ISDEBUG is on (WLinkConfig.openDebug).
 */
public class MyLog {
    /**
     * This flag is static and mutable, so one switch applies to every caller in the process; it
     * starts off, so nothing is logged until something sets it.
     */
    public static boolean ISDEBUG = false;

    public static void e(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        if (ISDEBUG) Log.e(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (ISDEBUG) Log.w(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (ISDEBUG) Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (ISDEBUG) Log.d(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        if (ISDEBUG) Log.v(tag, String.valueOf(msg));
    }
}
