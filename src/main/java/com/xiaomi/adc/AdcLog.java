/*
 * Routes SDK log messages to Logcat and to an in-memory runtime cache, and reads a bit-flag value
 * from a dotfile in the app's external files directory. debug and info print to Logcat only after
 * setEnabled(true), while error always prints. All three logging methods then hand the message to
 * saveLog, which timestamps it and stores it through RuntimeCache under MiAdc.appId. Every method
 * first asks PatchProxy whether a hot patch handles the call; if isSupported is set, it returns
 * the patch result instead of running its own body.
 */
package com.xiaomi.adc;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.cache.log.RuntimeCache;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class AdcLog {
    /**
     * Gates only the Logcat output of debug and info; saveLog records to the cache whatever this
     * flag says.
     */
    private static boolean enabled = false;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setEnabled(boolean enabled) {
        AdcLog.enabled = enabled;
    }

    public static void debug(String classInfo, String message) {
        if (!PatchProxy.proxy(new Object[]{classInfo, message}, (Object) null, changeQuickRedirect, true, 94, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            if (enabled) {
                Log.d(classInfo, message);
            }

            // Recorded even when enabled is false, so the cache keeps debug lines that Logcat
            // never showed.
            saveLog(classInfo, "", message);
        }
    }

    public static void error(String classInfo, String message) {
        if (!PatchProxy.proxy(new Object[]{classInfo, message}, (Object) null, changeQuickRedirect, true, 95, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            Log.e(classInfo, message);
            saveLog(classInfo, "", message);
        }
    }

    public static void info(String classInfo, String message) {
        if (!PatchProxy.proxy(new Object[]{classInfo, message}, (Object) null, changeQuickRedirect, true, 93, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            if (enabled) {
                Log.i(classInfo, message);
            }

            saveLog(classInfo, "", message);
        }
    }

    public static String getStackTrace(Throwable throwable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{throwable}, (Object) null, changeQuickRedirect, true, 96, new Class[]{Throwable.class}, String.class);
        if (!result.isSupported) {
            return Log.getStackTraceString(throwable);
        } else {
            return (String) result.result;
        }
    }

    private static void saveLog(String classInfo, String methodName, String message) {
        if (!PatchProxy.proxy(new Object[]{classInfo, methodName, message}, (Object) null, changeQuickRedirect, true, 97, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            // Null or empty messages are dropped. Callers always pass an empty methodName, so a
            // stored entry looks like "14:02:07:031:PayTag::order sent": time with milliseconds,
            // class info, an empty method field, then the message.
            if (!TextUtils.isEmpty(message)) {
                String key = (new SimpleDateFormat("HH:mm:ss:SSS", Locale.getDefault())).format(new Date());
                RuntimeCache.getInstance().updateEntry(Long.toString(MiAdc.appId), "adc_pay", key + ":" + classInfo + ":" + methodName + ":" + message);
            }
        }
    }

    public static int readConfigFlags(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 98, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            // The result stays 0 when the external files directory is unavailable or the .dcfg
            // file is absent. It also stays 0 when a read or parse error is caught, because flags
            // is assigned only after parsing succeeds.
            int flags = 0;

            try {
                File configPath = context.getExternalFilesDir((String) null);
                if (configPath == null || !configPath.exists()) {
                    return flags;
                }

                if (configPath.exists() && configPath.isDirectory()) {
                    File configFile = new File(configPath, ".dcfg");
                    if (configFile.exists()) {
                        // Only the first line is read, and it is parsed as a binary number: "101"
                        // gives 5 and "11" gives 3. An empty file (readLine returns null) or an
                        // empty first line also gives 3.
                        BufferedReader br = new BufferedReader(new FileReader(configFile));
                        String str = br.readLine();
                        br.close();
                        if (TextUtils.isEmpty(str)) {
                            flags = 3;
                        } else {
                            flags = Integer.parseInt(str, 2);
                        }
                    }
                } else {
                    configPath.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return flags;
        }
    }
}
