/*
 * Gathers static helpers for screen metrics, the app version, opening links and tracking live
 * activities so the process can be shut down. Every method except isOreoDevice first calls
 * PatchProxy.proxy and returns that result when it reports isSupported. registerActivity and
 * unregisterActivity keep a map of weak activity references, and finishAllActivities walks that
 * map. Once finishAllActivities sets the shared exiting flag, both registration methods stop
 * changing the map, and nothing here resets the flag because the process is killed at the end.
 */
package com.xiaomi.adc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class AppUtils {
    /**
     * Cached pixel height. A value of 0 means it has not been looked up yet, so a failed lookup is
     * tried again on the next call.
     */
    public static int statusBarHeight;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by activity.toString(), which for the default Object.toString is the class name plus
     * the hash code. The weak values let finished activities be collected even if they are never
     * unregistered.
     */
    private static Map<String, WeakReference<Activity>> activityMap = new HashMap<>();
    /**
     * Set only by finishAllActivities. After that, register and unregister calls are ignored, so
     * the map stays empty once it has been cleared.
     */
    private static boolean exiting = false;

    public static boolean isNotchScreen() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 397, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // True only when the system property reads exactly 1. A missing property or a failed
        // lookup gives 0, and so false.
        return 1 == CarrierUtils.getSystemPropertyInt("ro.miui.notch");
    }

    public static int getStatusBarHeight() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 398, new Class[0], int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        if (statusBarHeight == 0) {
            try {
                // Reads the framework's internal dimension resource id by reflection, then turns
                // it into pixels through the resources of MiAdc.appContext.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(obj);
                statusBarHeight = MiAdc.appContext.getResources().getDimensionPixelSize(x);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    /**
     * 是否为 Android O 版本
     * @return Android O 版本为 true，否则为 false
     */
    public static boolean isOreoDevice() {
        int version = Build.VERSION.SDK_INT;
        // Matches only API levels 26 and 27, so any later release returns false.
        return ((version == Build.VERSION_CODES.O) || (version == Build.VERSION_CODES.O_MR1));
    }

    /**
     * 结束所有Activity并退出进程
     */
    public static void finishAllActivities() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 403, new Class[0], void.class).isSupported) {
            return;
        }

        // Set first so that any register or unregister call made during the shutdown returns
        // without touching the map.
        exiting = true;

        // 1. 原始方案，维护的activityMap
        for (Map.Entry<String, WeakReference<Activity>> entry : activityMap.entrySet()) {
            WeakReference<Activity> ref = entry.getValue();
            // 关闭已注册
            if (ref != null) {
                Activity activity = ref.get();
                // Skips references whose activity has already been collected, and activities that
                // are already finishing or destroyed.
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.finish();
                }
            }
        }
        activityMap.clear();

        // 2. 通过ActivityThread关闭未注册的Activity
        try {
            // Reaches the framework's own record of running activities by reflection, so
            // activities never passed to registerActivity are finished too. The local activityMap
            // here hides the static field of the same name.
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method m = activityThread.getDeclaredMethod("currentActivityThread");
            m.setAccessible(true);
            Object currentActivityThread = m.invoke(null);
            Field activities = activityThread.getDeclaredField("mActivities");
            activities.setAccessible(true);
            Map<Object, Object> activityMap = (Map) activities.get(currentActivityThread);
            for (Map.Entry<Object, Object> entry : activityMap.entrySet()) {
                Object activityRecord = entry.getValue();
                Class<?> cls = activityRecord.getClass();
                Field activityField = cls.getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(activityRecord);
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.finish();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // 3. 结束进程
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 获得应用版本名称
     * @return 应用版本名称
     */
    public static String getAppVersionName(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 399, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        String versionName = "";
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        try {
            // Flag 0 asks for no extra package details. If the package is not found, the empty
            // string set above is returned.
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getApplicationContext().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 打开浏览器
     * @param url 地址
     */
    public static void openBrowser(Context context, String url) {
        if (PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, 400, new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // Needed because the caller may pass a context that is not an activity, and starting an
        // activity from such a context without a new task fails.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            AdcLog.error("openBrowser", "openBrowser异常" + AdcLog.getStackTrace(e));
            Toast.makeText(context.getApplicationContext(), "链接错误或无浏览器", Toast.LENGTH_LONG).show();
        }
    }

    public static void unregisterActivity(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 402, new Class[]{Activity.class}, void.class).isSupported) {
            return;
        }

        if (exiting) {
            // 正在退出阶段，不再修改
            return;
        }
        // Removes the entry under the same toString key that registerActivity stored.
        activityMap.remove(activity.toString());
    }

    public static void registerActivity(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 401, new Class[]{Activity.class}, void.class).isSupported) {
            return;
        }

        if (exiting) {
            // 正在退出阶段，不再修改
            return;
        }
        // Registering the same instance twice replaces its entry instead of adding a second one.
        activityMap.put(activity.toString(), new WeakReference<>(activity));
    }
}
