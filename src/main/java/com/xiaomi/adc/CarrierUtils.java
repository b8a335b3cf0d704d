/*
 * Works out the device's mobile carrier from the operator code that TelephonyManager reports, and
 * getCarrierName returns it as one of four labels. The manager and each per-carrier answer are
 * cached in static fields, where null means not yet computed, so the first result is kept for the
 * life of the process. getCarrierName runs the carrier checks in a fixed order and returns the
 * first match. Every method first returns PatchProxy.proxy's result when it reports isSupported.
 * getSystemPropertyInt is a separate reflective reader of integer system properties.
 */
package com.xiaomi.adc;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.lang.reflect.Method;

public final class CarrierUtils {
    private static TelephonyManager telephonyManager;
    /**
     * Each of these flags is null until its check first runs, and then it stays fixed.
     */
    private static Boolean cmccFlag;
    private static Boolean unicomFlag;
    private static Boolean telecomFlag;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getSystemPropertyInt(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 429, new Class[]{String.class}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        int ret = 0;
        try {
            // Calls SystemProperties.getInt by reflection with a default of 0, so an unset key and
            // a reflection failure both give 0.
            Class c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("getInt", String.class, int.class);
            ret = (Integer) get.invoke(null, key, 0);
        } catch (Exception ex) {
            AdcLog.error("", Log.getStackTraceString(ex));
        }
        return ret;
    }

    private static void initTelephony(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 419, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }

        // Only the first context passed in is used to get the manager. Later contexts are ignored.
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
        }
    }

    private static String getSimOperator(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 423, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        initTelephony(context);
        if (telephonyManager == null) {
            return "";
        }

        // The operator string is the mobile country code followed by the network code, for example
        // "46002".
        String operator = telephonyManager.getSimOperator();
        if (TextUtils.isEmpty(operator)) {
            // 无SIM运营商时使用网络运营商
            operator = telephonyManager.getNetworkOperator();
        }
        // May still be empty, or null if the network operator is null. isCmcc and isTelecom check
        // for null, and parseMnc returns -1 for it.
        return operator;
    }

    private static boolean isCmcc(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 426, new Class[]{Context.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // MNC 00, 02 and 07 under MCC 460 count as cmcc. For example, "46002" parses to 2. A parse
        // failure gives -1, which matches none.
        if (cmccFlag == null) {
            String operator = getSimOperator(context);
            int mnc = parseMnc(operator);
            boolean flag = operator != null && operator.startsWith("460")
                    && (0 == mnc || 2 == mnc || 7 == mnc);
            cmccFlag = new Boolean(flag);
        }
        return cmccFlag.booleanValue();
    }

    private static boolean isUnicom(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 427, new Class[]{Context.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if (unicomFlag == null) {
            // 只取SIM运营商，不使用网络运营商
            PatchProxyResult operatorResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 424, new Class[]{Context.class}, String.class);
            String operator = "";
            if (operatorResult.isSupported) {
                operator = (String) operatorResult.result;
            } else {
                initTelephony(context);
                if (telephonyManager != null) {
                    String simOperator = telephonyManager.getSimOperator();
                    if (!TextUtils.isEmpty(simOperator)) {
                        operator = simOperator;
                    }
                }
            }
            // Exact string match: "46001" counts as unicom, but a longer code such as "460010"
            // does not.
            boolean flag = (operator.equals("46001") || operator.equals("46006"));
            unicomFlag = new Boolean(flag);
        }
        return unicomFlag.booleanValue();
    }

    private static boolean isTelecom(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 428, new Class[]{Context.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if (telecomFlag == null) {
            String operator = getSimOperator(context);
            int mnc = parseMnc(operator);
            // For example, "46003" parses to 3 and counts as telecom, while "46011" parses to 11
            // and does not.
            boolean flag = operator != null && operator.startsWith("460") && (3 == mnc);
            telecomFlag = new Boolean(flag);
        }
        return telecomFlag.booleanValue();
    }

    private static int parseMnc(String imsi) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{imsi}, null, changeQuickRedirect, true, 425, new Class[]{String.class}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        // Null, empty and too-short inputs return -1, which no carrier check accepts.
        if (TextUtils.isEmpty(imsi))
            return -1;
        if (imsi.length() < 5)
            return -1;
        int mnc;
        try {
            // Takes the last three characters when the string is longer than five, otherwise the
            // last two. So "46007" gives 7, and "460007" gives 7 from "007". Non-digit characters
            // throw, which gives -1.
            mnc = Integer.parseInt(imsi
                    .substring(imsi.length() - (imsi.length() > 5 ? 3 : 2)));
        } catch (Exception e) {
            mnc = -1;
        }
        return mnc;
    }

    /**
     * 获得到运营商的名字
     */
    public static String getCarrierName(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 435, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // A null context returns null rather than "unknown".
        if (context == null) {
            return null;
        }
        String carrier = "";
        // The checks stop at the first match, so a code that passed two checks would be reported
        // by the earlier one. Each check caches its own answer.
        if (isCmcc(context)) {
            carrier = "cmcc";
        } else if (isUnicom(context)) {
            carrier = "unicom";
        } else if (isTelecom(context)) {
            carrier = "telecom";
        } else {
            carrier = "unknown";
        }
        return carrier;
    }
}
