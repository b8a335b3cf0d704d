/*
 * Collects device, app and network facts into public static fields that other code reads after
 * init or initBasic has run. init fills most fields in stages, and each stage has its own try
 * block or helper call, so a failure in one stage leaves the earlier fields set and lets the later
 * stages run. initBasic sets only the package and version fields. The network and SIM helpers
 * query system services on every call instead of reading the cached fields. The fields are plain
 * statics with no synchronization, so readers see whatever the last init call wrote.
 */
package app.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.welbenia.common.mvvm.BaseApplication;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class DeviceInfo {
    /**
     * A device id equal to an entry here is treated as absent, and readDeviceId returns null for
     * it.
     */
    private final static String[] ignoredImeis    = new String[] {
         "000000000000000"
    };
    /**
     * A Wi-Fi MAC equal to an entry here makes computeMacHash return null instead of a hash.
     */
    private final static String[] ignoredMacs     = new String[] {
         "02:00:00:00:00:00"
    };

    public static String SDK_VERSION = "ZENNORIO_SDK_1.0.2";

    /**
     * Set from getApplicationContext in init, so holding it in a static field does not keep an
     * Activity alive.
     */
    public static Context appContext;
    public static String hashedMac;
    public static String buildIncremental;
    public static String country;
    public static String language;
    public static String packageName;
    public static String sdkTag;
    public static String extraInfo;
    public static String versionName;
    public static String manufacturer;
    public static String model;
    public static String cpuAbi;
    public static String buildDisplayId;
    public static String sdkVersionProp;
    public static String device;
    /**
     * Pipe-joined build properties built by buildDeviceSignature; null until init reaches that
     * step.
     */
    public static String deviceSignature;
    /**
     * 0 until init or initBasic runs, and also 0 when the package lookup fails.
     */
    public static int versionCode;
    public static int densityDpi;
    /**
     * 0 until init or initBasic runs, so the supports and isMiui checks below return false before
     * then.
     */
    public static int sdkInt;
    /**
     * True only when the package checked by checkMiuiCloud exists and is a system app.
     */
    public static boolean isMiui;
    public static boolean isDebuggable;
    public static String spareOne;
    public static String spareTwo;
    public static String deviceKey;
    public static String networkHash;
    public static String simCountryIso;

    public static String simOperatorName;

    private DeviceInfo() {
    }

    /**
     * If computeMacHash throws in the first stage, for example because the Wi-Fi service is
     * missing, then buildIncremental, sdkInt, isMiui and the version fields are skipped and keep
     * their previous values, but the later stages still run. The SystemProperties reads are not
     * wrapped in a try block here.
     */
    public static void init(Context context) {
        try {
            appContext      = context.getApplicationContext();
            packageName     = context.getPackageName();
            hashedMac       = computeMacHash(context);
            buildIncremental= Build.VERSION.INCREMENTAL;
            sdkInt          = Build.VERSION.SDK_INT;
            isMiui          = checkMiuiCloud(context);
            versionCode     = getVersionCode(context);
            versionName     = getVersionName(context);
            // Filled by a second computeMacHash call with the same input as hashedMac, so both
            // hold the same value unless the MAC changes between the two calls.
            networkHash = computeMacHash(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            isDebuggable = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
            // Density bucket of the app's display, for example 480 on an xxhdpi screen.
            densityDpi = context.getApplicationContext().getResources().getDisplayMetrics().densityDpi;
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            extraInfo = getExtraInfo();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        manufacturer = SystemProperties.get("ro.product.manufacturer");
        model = SystemProperties.get("ro.product.model");
        cpuAbi = SystemProperties.getCpuAbi();
        buildDisplayId = SystemProperties.get("ro.build.display.id");
        sdkVersionProp = SystemProperties.get("ro.build.version.sdk");
        device = SystemProperties.get("ro.product.device");
        // Must follow the six property reads above, because it concatenates those fields as they
        // stand at this point.
        buildDeviceSignature();

        // language comes from the resource configuration locale, while country comes from
        // Locale.getDefault, so the two can describe different locales.
        language = getLanguage(context);
        country = getCountry2();
    }

    /**
     * Sets only the package, SDK and version fields. hashedMac, isMiui and the build properties
     * keep their previous values, which are null or false if init never ran.
     */
    public static void initBasic(Context context) {
        packageName     = context.getPackageName();
        sdkInt          = Build.VERSION.SDK_INT;
        buildIncremental = Build.VERSION.INCREMENTAL;
        versionCode     = getVersionCode(context);
        versionName     = getVersionName(context);
    }

    /**
     * These read the cached sdkInt, not Build.VERSION.SDK_INT, so they reflect the last init or
     * initBasic call.
     */
    public static boolean supportsApi11() { return sdkInt >= Build.VERSION_CODES.HONEYCOMB; }
    public static boolean supportsApi13() { return sdkInt >= Build.VERSION_CODES.HONEYCOMB_MR2;}
    /**
     * Combine isMiui with sdkInt thresholds of 9 and 14.
     */
    public static boolean isMiuiApi9Plus() { return isMiui && sdkInt >= 9; }
    public static boolean isMiuiApi14Plus() { return isMiui && sdkInt >= 14; }
    /**
     * Each call queries the active network again through getNetworkType, which uses
     * BaseApplication.INSTANCE rather than appContext.
     */
    public static boolean isNetwork3G() {
        if (getNetworkType().equals("3G")) {
            return true;
        }
        return false;
    }
    public static boolean isNetwork4G() {
        if (getNetworkType().equals("4G")) {
            return true;
        }
        return false;
    }

    // Hash of the hashed Wi-Fi MAC address, prefixed with "_"
    private static String computeMacHash(Context context) {
        // Builds "_" plus the 16-character SHA-1 prefix of the Wi-Fi MAC, which is 17 characters,
        // and returns its MD5 hex, or null for an ignored MAC. Exceptions from the Wi-Fi lookup
        // propagate to the caller.
        String h1 = null;
        String h2 = null;
        try {

        try {
            String deviceId = readDeviceId(context);
            if (!TextUtils.isEmpty(deviceId)) {
                h1 = null;
            }
        } catch (Exception e) {

        }

        String mac = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
        for (int i = 0; i < ignoredMacs.length; i++) {
            if (ignoredMacs[i].equals(mac)) {
                return null;
            }
        }
        // A null MAC matches no ignored entry, so sha1Base64 returns an empty string, nothing is
        // appended, and the digest of an empty buffer is returned.
        h2 = sha1Base64(mac);
        StringBuffer buf = new StringBuffer();
        if (!TextUtils.isEmpty(h1)) {
            buf.append(h1);
        }
        if (!TextUtils.isEmpty(h2)) {
            buf.append("_");
            buf.append(h2);
        }


            // A named charset is passed to getBytes, which is why UnsupportedEncodingException is
            // caught; on that path the method returns null.
            return Md5Util.md5Hex(buf.toString().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Each signature is digested in turn, but each assignment overwrites the last, so the result
     * is the MD5 hex of the final array element. A null or empty array gives null. An exception in
     * the middle of the loop leaves the hash of the last element that succeeded.
     */
    public static String getSignatureHash(Signature[] signatures) {
        String hash = null;
        if (signatures != null && signatures.length >= 1){
            int length = signatures.length;
            try {
                for(int i = 0; i < length; i ++) {
                    hash = Md5Util.md5Hex(signatures[i].toByteArray());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return hash;
    }

    private static String stripColons(String mac) {
        return mac.replace(":", "").toUpperCase();
    }

    /**
     * Takes the SHA-1 of the input's default-charset bytes, encodes it as URL-safe Base64 and cuts
     * it to 16 characters. The 20-byte digest encodes to 28 characters, of which the first 16 are
     * kept. Any exception, including one from a null input, yields an empty string.
     */
    public static String sha1Base64(String input) {

        try {
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            byte[] r = digest.digest(input.getBytes());
            String base64 = Base64.encodeToString(r, Base64.URL_SAFE);
            return base64.substring(0, 16);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * True only when the named package is installed and carries FLAG_SYSTEM; a missing package
     * gives false. Other exceptions from the package manager are not caught here.
     */
    private static boolean checkMiuiCloud(Context context) {
        try {
            android.content.pm.PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.miui.cloudservice", 0);
            return (packageInfo.applicationInfo.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static String getCountry2() {
        try {
            Locale l = Locale.getDefault();
            return l.getCountry();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the locale of the current resource configuration; any exception gives null.
     */
    private static String getLanguage(Context context) {
        try {
            Locale locale = context.getResources().getConfiguration().locale;
            return locale.getLanguage();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null when the telephony call throws SecurityException or when the id matches
     * ignoredImeis. An empty id is returned unchanged.
     */
    @SuppressLint("MissingPermission")
    private static String readDeviceId(Context context) {
        String id = null;
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            id = tm.getDeviceId();
            if (!TextUtils.isEmpty(id)) {
                for (int i=0;i<ignoredImeis.length; i++) {
                    if (id.equals(ignoredImeis[i])) {
                        return null;
                    }
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            id = null;
        }

        return id;
    }

    /**
     * Returns the operator name only when the SIM state is ready; otherwise it returns the empty
     * default.
     */
    public static String getSimOperatorName(Context ctx) {
        String operatorName = "";
        TelephonyManager tm = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
        if(tm.getSimState() == TelephonyManager.SIM_STATE_READY){
            String op = tm.getSimOperator();
            operatorName = tm.getSimOperatorName();
            if ( op != null && (op.equals("46000") || op.equals("46002") || op.equals("46007"))) {
            }else if(op != null && op.equals("46001")){
            }else if(op != null && op.equals("46003")){
            }
        }
        return operatorName;
    }
    /**
     * Maps the active connected network to "WIFI", "2G", "3G" or "4G". A mobile subtype that is
     * not listed falls back to its subtype name, except that the names TD-SCDMA, WCDMA and
     * CDMA2000 count as 3G. No network, a disconnected network, or a type other than Wi-Fi or
     * mobile gives an empty string. For example, an LTE subtype returns "4G", and an unlisted
     * subtype named "WCDMA" returns "3G".
     */
    public static String getNetworkType() {
        Context context = BaseApplication.INSTANCE;
        ConnectivityManager connectionMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netinfo = null;
        netinfo = connectionMgr.getActiveNetworkInfo();
        if (netinfo != null && netinfo.isConnected()) {
            if (netinfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            } else if (netinfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                String subTypeName = netinfo.getSubtypeName();
                Log.e("cocos2d-x", "Network getSubtypeName : " + subTypeName);
                switch (netinfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return "2G";
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return "4G";
                    default:
                        if (subTypeName.equalsIgnoreCase("TD-SCDMA")
                                || subTypeName.equalsIgnoreCase("WCDMA")
                                || subTypeName.equalsIgnoreCase("CDMA2000")) {
                            return "3G";
                        } else {
                            return subTypeName;
                        }
                }
            }
        }
        return "";
    }

    /**
     * Queried on every call; this class never assigns the result to simCountryIso.
     */
    public static String getSimCountry(Context ctx) {
        TelephonyManager telephonyManager = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);

        return telephonyManager.getSimCountryIso();
    }

    /**
     * Looks up this app's own package; a NameNotFoundException gives an empty name.
     */
    private static String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo pInfo = manager.getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Same lookup as getVersionName; a NameNotFoundException gives 0.
     */
    private static int getVersionCode(Context context) {
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo pInfo = manager.getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Joins manufacturer, model, ABI, display id, SDK level and device with "|" in that order. A
     * null field is appended as the text null, so the result always has exactly five separators.
     */
    private static void buildDeviceSignature() {
        try {
            StringBuffer b = new StringBuffer();
            b.append(manufacturer).append("|").append(model).append("|")
                    .append(cpuAbi).append("|").append(buildDisplayId).append("|")
                    .append(sdkVersionProp).append("|").append(device);
            deviceSignature = b.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static String getExtraInfo() {
        return null;
    }
}
