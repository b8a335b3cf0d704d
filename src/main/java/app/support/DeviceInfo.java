/*
 * Static helpers that read device and app facts through Android system services and the package
 * manager: network state and type, app version name and code, package name, carrier, OS version
 * and HEVC decoder support. They also build a device-description JSON string, create hashed random
 * ids and split query strings into maps. The methods share no state. Several catch exceptions and
 * return a fallback such as false, "", null or "UNKNOW", while getNetworkType and parseQuery let
 * exceptions propagate.
 */
package app.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.annotation.SuppressLint;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;

public class DeviceInfo {

    static {
        DeviceInfo.class.getCanonicalName().toString();
    }

    /**
     * @Description 判断网络是否可用
     */
    public static boolean isNetworkConnected(Context context) {
        // Returns false for a null Context, for no active network, or for any exception raised
        // while querying.
        try {
            if (context != null) {
                ConnectivityManager connectivity = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null)
                    return info.isConnected();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @Description 获取应用版本号
     */
    public static String getVersionName(Context context) {
        // The result stays "" if the package lookup throws; otherwise it is the manifest
        // versionName.
        String version = "";
        try {
            PackageManager mPackageManager = context.getPackageManager();
            PackageInfo mPackageInfo = mPackageManager.getPackageInfo(
                    context.getPackageName(), 0);
            version = mPackageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    public static boolean supportsHevc() {
        try {
            LinkedList<MediaCodecInfo> qualifiedList = new LinkedList<>();
            // From Lollipop on, only the regular codec list is read; older releases enumerate the
            // codecs by index.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                Collections.addAll(qualifiedList, new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos());
            } else {
                for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
                    qualifiedList.add(MediaCodecList.getCodecInfoAt(i));
                }
            }
            if (qualifiedList.size() > 0) {
                for (MediaCodecInfo mediaCodecInfo : qualifiedList) {
                    // Only decoders count. The first decoder whose supported MIME types include
                    // "video/hevc", compared ignoring case, ends the search with true; no match or
                    // an exception gives false.
                    if (mediaCodecInfo.isEncoder()) {
                        continue;
                    }
                    String[] types = mediaCodecInfo.getSupportedTypes();
                    for (String type : types) {
                        if (type.equalsIgnoreCase("video/hevc")) {
                            Log.i("selectCodec", "SelectCodec : " + mediaCodecInfo.getName());
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取安卓系统版本号
     */
    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getCarrierName(Context mContext) {
        String simOper = "";
        try {
            TelephonyManager telephonyManager = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE));
            String sim = telephonyManager.getSimOperator();
            if (!TextUtils.isEmpty(sim)) {
                // The SIM operator code is matched by prefix, so "46007" maps to 中国移动 and "46011"
                // to 中国电信. Any other non-empty code leaves simOper empty.
                if (sim.startsWith("46000") || sim.startsWith("46002") || sim.startsWith("46007") || sim.startsWith("46008")) {
                    simOper = "中国移动";
                } else if (sim.startsWith("46001") || sim.startsWith("46006") || sim.startsWith("46009")) {
                    simOper = "中国联通";
                } else if (sim.startsWith("46003") || sim.startsWith("46005") || sim.startsWith("46011")) {
                    simOper = "中国电信";
                } else {
                    simOper = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty result becomes "UNKNOW", whether it came from an unmatched code, an empty
        // operator string or an exception.
        if (TextUtils.isEmpty(simOper)) {
            simOper = "UNKNOW";
        }
        return simOper;
    }


    /**
     * 获取当前程序的 versionCode
     */
    public static String getAppVersionCode(Context context) {
        String defaultValue = "null";
        PackageInfo info = null;
        String versionName = null;
        int versionCode = 0;
        try {
            PackageManager pm = context.getPackageManager();
            info = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            versionName = info.versionName;
            versionCode = info.versionCode;
            defaultValue = String.valueOf(versionCode);
        } catch (Exception e) {
            // Every caught failure happens before versionName is assigned, so this fallback is
            // always the string "null_V1.0.1". On success the decimal versionCode is returned, for
            // example "42".
            defaultValue = versionName + "_V1.0.1";
            return defaultValue;
        }
        return defaultValue;
    }

    public static String newUniqueId() {
        UUID uuid = UUID.randomUUID();
        String str = uuid.toString();
        // Each id is Md5Sign.sign applied to a new random UUID string, so the input differs on
        // every call.
        return Md5Sign.sign(str);
    }

    public static String getPackageName(Context context) {
        String packageName = null;
        PackageInfo info = null;
        try {
            PackageManager manager = context.getPackageManager();
            info = manager.getPackageInfo(context.getPackageName(), 0);
            packageName = info.packageName;
        } catch (Exception e) {
            // On failure the method returns null.
            e.printStackTrace();
        }
        return packageName;
    }


    public static int getNetworkType(Context context) {
        // There is no try block here, so a null Context or a failing service lookup throws to the
        // caller.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connectivityManager.getActiveNetworkInfo();
        // -1 means no active network, an unavailable one, or a type other than Wi-Fi or mobile;
        // Wi-Fi gives 1 and mobile gives 2.
        int netType = -1;
        if (mWifi != null && mWifi.isAvailable()) {
            if (mWifi.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = 1;
            }
            if (mWifi.getType() == ConnectivityManager.TYPE_MOBILE) {
                netType = 2;
            }
        }
        return netType;
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceInfoJson() {
        Map map = new HashMap();

        map.put("osCategory", "ANDROID");
        map.put("os", "Android");
        map.put("btype", Build.MODEL);

        map.put("clientVer", "wl_V3.3.0_20211123_8.6");
        // osVer joins the release name and the SDK level, for example "11_30". btype is the device
        // model, and the remaining values are fixed strings.
        map.put("osVer", Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT);
        map.put("isOneLine", "1");
        return JSON.toJSONString(map);
    }

    public static Map<String, String> parseQuery(String queryString) {
        // String.split drops trailing empty strings. Only input made solely of '&' characters,
        // such as "&&", yields an empty array and a null result; "" yields one empty key mapped to
        // null, and a null queryString throws.
        String[] arr_parameters = queryString.split("&");
        if (arr_parameters.length == 0) {
            return null;
        }

        Map<String, String> query_pairs = new HashMap<>();
        for (String str : arr_parameters) {
            // Only pieces with exactly one '=' keep a value: "a=1" maps a to "1", while "flag",
            // "a=" and "a=b=c" all map their first part to null. A repeated key keeps its last
            // value.
            String[] arr_parameter = str.split("=");
            if (arr_parameter.length == 2) {
                query_pairs.put(arr_parameter[0], arr_parameter[1]);
            } else {
                query_pairs.put(arr_parameter[0], null);
            }
        }

        return query_pairs;
    }
}
