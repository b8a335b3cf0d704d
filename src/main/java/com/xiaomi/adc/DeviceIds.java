/*
 * Collects device, SIM, network and hardware descriptors for the SDK, caching most of them in
 * static fields so that system services are queried once per process. A null field means not
 * resolved yet. The getters store "" when a lookup throws or returns a listed placeholder, so that
 * failure is remembered too. A missing READ_PHONE_STATE permission returns null without caching,
 * so later calls retry. getHashedDeviceId and getEncodedDeviceId build on getDeviceId or
 * getWifiMacAddress, chosen by DeviceIdUtils.isTablet. Every method first offers the call to
 * PatchProxy and returns a patch's result instead when isSupported is set.
 */
package com.xiaomi.adc;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.io.File;
import java.lang.reflect.Method;

public class DeviceIds {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String buildInfo;
    private static String subscriberId;
    private static String deviceId;
    private static String hashedDeviceId;
    private static String encodedDeviceId;
    private static String serialId;
    /**
     * Public, so other code can read or replace the cached id directly; getUniqueId only fills it
     * while it is null.
     */
    public static String uniqueId;
    private static String carrierName;
    private static String wifiMacAddress;
    /**
     * Results of TelephonyManager.getDeviceId that count as no id. Matching uses TextUtils.equals,
     * so a null result matches the null entry and is stored as "".
     */
    private static final String[] invalidDeviceIds = {
            null, "", "000000000000000"
    };
    /**
     * A MAC value treated as no address; getWifiMacAddress replaces a match with "".
     */
    private static final String[] invalidMacAddresses = {
            "02:00:00:00:00:00"
    };

    public static String getBuildInfo(final Context context) {
        final PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 64, new Class[]{Context.class}, String.class);
        if (!result.isSupported) {
            // Built once per process, with a shape like "Maker|Model X|13|BUILD.1|33|codename|"
            // including the trailing separator. A missing property appears as the literal "empty"
            // from getSystemProperty, while a missing market name leaves an empty segment.
            if (DeviceIds.buildInfo == null) {
                DeviceIds.buildInfo = getSystemProperty("ro.product.manufacturer") + "|" + getMarketName() +
                        "|" + getSystemProperty("ro.build.version.release") + "|" + getSystemProperty("ro.build.display.id") +
                        "|" + getSystemProperty("ro.build.version.sdk") + "|" + getSystemProperty("ro.product.device") + "|";
            }

            return DeviceIds.buildInfo;
        }

        return (String) result.result;
    }

    public static String getSubscriberId(final Context context) {
        final PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 65, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Only the SecurityException path stores into subscriberId. A successful lookup is
        // returned without caching, so each such call queries TelephonyManager again.
        if (DeviceIds.subscriberId != null) {
            return DeviceIds.subscriberId;
        } else {
            // 0 is PackageManager.PERMISSION_GRANTED. Without READ_PHONE_STATE the method returns
            // null and stores nothing.
            if (context.checkPermission("android.permission.READ_PHONE_STATE", Process.myPid(), Process.myUid()) != 0) {
                return null;
            } else {
                final TelephonyManager manager = (TelephonyManager) context.getSystemService("phone");

                try {
                    return manager.getSubscriberId();
                } catch (SecurityException e) {
                    // Caching "" makes later calls return "" at once instead of hitting the
                    // exception again.
                    return DeviceIds.subscriberId = "";
                }
            }
        }
    }

    public static String getDeviceId(final Context context) {
        final PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 66, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        if (DeviceIds.deviceId != null) {
            return DeviceIds.deviceId;
        } else {
            if (context.checkPermission("android.permission.READ_PHONE_STATE", Process.myPid(), Process.myUid()) != 0) {
                return null;
            } else {
                final TelephonyManager manager = (TelephonyManager) context.getSystemService("phone");

                try {
                    // The raw id, possibly null, is stored first and then checked against
                    // invalidDeviceIds. A null or placeholder id therefore ends up cached as ""
                    // and is never queried again.
                    DeviceIds.deviceId = manager.getDeviceId();
                    int i = 0;

                    while (i < DeviceIds.invalidDeviceIds.length) {
                        final String id = DeviceIds.invalidDeviceIds[i];
                        if (TextUtils.equals(DeviceIds.deviceId, id)) {
                            DeviceIds.deviceId = "";
                            break;
                        }

                        ++i;
                    }

                    return DeviceIds.deviceId;
                } catch (SecurityException e) {
                    return DeviceIds.deviceId = "";
                }
            }
        }
    }

    public static String getHashedDeviceId(final Context context) {
        final PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 67, new Class[]{Context.class}, String.class);
        if (!result.isSupported) {
            if (DeviceIds.hashedDeviceId == null) {
                String id;
                // When DeviceIdUtils.isTablet() is true, the Wi-Fi MAC is the source id; otherwise
                // the telephony device id is used.
                if (DeviceIdUtils.isTablet()) {
                    id = getWifiMacAddress(context);
                } else {
                    id = getDeviceId(context);
                }

                // A null source (permission denied) and an empty one both cache "" here. After
                // that, granting the permission later no longer changes this result while the
                // process lives.
                if (!TextUtils.isEmpty(id)) {
                    DeviceIds.hashedDeviceId = DeviceIdUtils.sha1Prefix(id);
                } else {
                    DeviceIds.hashedDeviceId = "";
                }
            }

            return DeviceIds.hashedDeviceId;
        } else {
            return (String) result.result;
        }
    }

    public static String getEncodedDeviceId(final Context context) {
        final PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 68, new Class[]{Context.class}, String.class);
        if (!result.isSupported) {
            // Uses the same source choice and empty-caching as getHashedDeviceId, but the id goes
            // through HexUtils.encode rather than sha1Prefix.
            if (DeviceIds.encodedDeviceId == null) {
                String id;
                if (DeviceIdUtils.isTablet()) {
                    id = getWifiMacAddress(context);
                } else {
                    id = getDeviceId(context);
                }

                if (!TextUtils.isEmpty(id)) {
                    DeviceIds.encodedDeviceId = HexUtils.encode(id);
                } else {
                    DeviceIds.encodedDeviceId = "";
                }
            }

            return DeviceIds.encodedDeviceId;
        } else {
            return (String) result.result;
        }
    }

    public static String getUniqueId(final Context context) {
        final PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 69, new Class[]{Context.class}, String.class);
        if (!result.isSupported) {
            // While uniqueId is null, the class lock lets only the first caller run
            // IdentifierUtil.getUniqueId; later callers find a non-null value. The field is read
            // after the lock is released.
            synchronized (DeviceIds.class) {
                // The assignment inside the condition stores the lookup result first; a null or
                // empty result is then replaced by "".
                if (DeviceIds.uniqueId == null && TextUtils.isEmpty(DeviceIds.uniqueId =
                        IdentifierUtil.getUniqueId(context))) {
                    DeviceIds.uniqueId = "";
                }
            }

            return DeviceIds.uniqueId;
        } else {
            return (String) result.result;
        }
    }

    public static String getSerialId(final Context context) {
        final PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 70, new Class[]{Context.class}, String.class);
        if (!result.isSupported) {
            // Follows the same store-then-normalize pattern as getUniqueId but without the class
            // lock, so two concurrent first calls can both run IdentifierUtil.getSerialId.
            if (DeviceIds.serialId == null && TextUtils.isEmpty(DeviceIds.serialId =
                    IdentifierUtil.getSerialId(context))) {
                DeviceIds.serialId = "";
            }

            return DeviceIds.serialId;
        } else {
            return (String) result.result;
        }
    }

    public static String getCarrierName(final Context context) {
        final PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true,
                71, new Class[]{Context.class}, String.class);
        if (!result.isSupported) {
            if (DeviceIds.carrierName != null) {
                return DeviceIds.carrierName;
            } else {
                if (context.checkPermission("android.permission.READ_PHONE_STATE", Process.myPid(), Process.myUid()) != 0) {
                    return null;
                } else {
                    final String operator = ((TelephonyManager) context.getSystemService("phone")).
                            getSimOperator();
                    // SIM operator codes are grouped into three carrier names by exact string
                    // match; for example "46001" gives "UNICOM". Any other code, including a null
                    // operator, gives "UNKNOW". The resulting name is cached in every case.
                    if (!"46000".equals(operator) && !"46002".equals(operator) && !"45412".equals(operator) && !"46007".equals(operator)) {
                        if ("46001".equals(operator) || "46006".equals(operator)) {
                            DeviceIds.carrierName = "UNICOM";
                        } else if ("46003".equals(operator)) {
                            DeviceIds.carrierName = "TELECOM";
                        } else {
                            DeviceIds.carrierName = "UNKNOW";
                        }
                    } else {
                        DeviceIds.carrierName = "CMCC";
                    }

                    return DeviceIds.carrierName;
                }
            }
        } else {
            return (String) result.result;
        }
    }

    public static String getWifiMacAddress(final Context context) {
        final PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 72, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // The lookup is gated on READ_PHONE_STATE, and denial returns null without caching.
        if (DeviceIds.wifiMacAddress == null) {
            final String permission = "android.permission.READ_PHONE_STATE";
            if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != 0) {
                return null;
            }

            final WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
            // A missing WifiManager or missing connection info returns the still-null cache, so
            // the next call tries again.
            if (manager == null) {
                return DeviceIds.wifiMacAddress;
            }

            try {
                final WifiInfo info = manager.getConnectionInfo();
                if (info == null) {
                    return DeviceIds.wifiMacAddress;
                }

                // Stored before the placeholder check. A null address stays null and is re-queried
                // next time, while a match in invalidMacAddresses is cached as "".
                DeviceIds.wifiMacAddress = info.getMacAddress();
                int i = 0;

                while (i < DeviceIds.invalidMacAddresses.length) {
                    final String address = DeviceIds.invalidMacAddresses[i];
                    if (TextUtils.equals(DeviceIds.wifiMacAddress, address)) {
                        DeviceIds.wifiMacAddress = "";
                        break;
                    }

                    ++i;
                }

                return DeviceIds.wifiMacAddress;
            } catch (SecurityException e) {
                // Caching "" stops later calls from repeating a lookup that threw.
                DeviceIds.wifiMacAddress = "";
            }
        }

        return DeviceIds.wifiMacAddress;
    }

    public static String getNetworkType(final Context context) {
        final PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 75, new Class[]{Context.class}, String.class);
        if (!result.isSupported) {
            // Not cached: each call reads the currently active network.
            final ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");
            final NetworkInfo info = manager.getActiveNetworkInfo();
            String netType = "";
            if (info != null && info.isConnected()) {
                String type;
                // 1 and 0 are ConnectivityManager.TYPE_WIFI and TYPE_MOBILE. Any other connected
                // type, a disconnected network or no active network all return "".
                if (info.getType() == 1) {
                    netType = "WIFI";
                } else if (info.getType() == 0) {
                    type = info.getSubtypeName();
                    // Logged through AdcLog.error, so the subtype name reaches Logcat and the
                    // runtime cache on every mobile-network call, whatever setEnabled was given.
                    AdcLog.error("cocos2d-x", "Network getSubtypeName : " + type);
                    // Subtype codes are TelephonyManager network-type constants, so subtype 2
                    // gives "2G" and 13 (LTE) gives "4G".
                    switch (info.getSubtype()) {
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                            netType = "2G";
                            break;
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        case 15:
                            netType = "3G";
                            break;
                        case 13:
                            netType = "4G";
                            break;
                        // An unlisted subtype reports "3G" if its name is TD-SCDMA, WCDMA or
                        // CDMA2000, ignoring case; otherwise it reports its raw subtype name.
                        default:
                            netType = "3G";
                            if (!type.equalsIgnoreCase("TD-SCDMA") && !type.equalsIgnoreCase("WCDMA") && !type.equalsIgnoreCase("CDMA2000")) {
                                netType = type;
                            }
                    }

                    return netType;
                }
            }

            return netType;
        } else {
            return (String) result.result;
        }
    }

    public static String getTotalMemory(final Context context) {
        final PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 76, new Class[]{Context.class}, String.class);
        if (!result.isSupported) {
            // A null context gives "0" with no unit, unlike the other results, which end in M or
            // G.
            if (context == null) {
                return "0";
            }

            String memory = "";
            final ActivityManager manager = (ActivityManager) context.getApplicationContext().getSystemService("activity");
            final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            // If ActivityManager is unavailable, totalMem keeps its default of 0 and the result is
            // "0M".
            if (manager != null) {
                manager.getMemoryInfo(memoryInfo);
            }

            final double memory2 = (double) memoryInfo.totalMem;
            // A second patch hook lets the byte-to-label formatting be replaced on its own.
            final PatchProxyResult sizeResult = PatchProxy.proxy(new Object[]{memory2}, null, changeQuickRedirect, true, 78, new Class[]{double.class}, String.class);
            if (sizeResult.isSupported) {
                return (String) sizeResult.result;
            }

            // Converts bytes to MiB. Up to 128 the whole MiB count is used. Above 128 up to 256
            // gives "256M", and up to 512 gives "512M". Beyond that the GiB count is rounded up:
            // 5734 MiB is 5.6 GiB and becomes "6G".
            double i = memory2 / 1024.0D / 1024.0D;
            if (i <= 128.0D) {
                memory = (int) i + "M";
            } else if (i <= 256.0D) {
                memory = "256M";
            } else if (i <= 512.0D) {
                memory = "512M";
            } else {
                long memory3 = (long) Math.ceil(i / 1024.0D);
                memory = memory3 + "G";
            }

            return memory;
        } else {
            return (String) result.result;
        }
    }

    private static String getMarketName() {
        final PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                74, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            String name = "";

            // android.os.SystemProperties is reached through reflection. The marketing name is
            // tried first, and the model name only when that is null or empty. Any failure is
            // printed, and the value reached so far is returned.
            try {
                final Class systemProperties = Class.forName("android.os.SystemProperties");
                Method get = systemProperties.getMethod("get", String.class);
                name = (String) get.invoke((Object) null, "ro.product.marketname");
                if (TextUtils.isEmpty(name)) {
                    name = (String) get.invoke((Object) null, "ro.product.model");
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            return name;
        }
    }

    private static String getSystemProperty(final String key) {
        final PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true,
                73, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // A missing, null or whitespace-only value becomes the literal "empty", so each
            // buildInfo segment that comes from this method is non-blank.
            String value = "";

            try {
                final Class systemProperties = Class.forName("android.os.SystemProperties");
                final Method get = systemProperties.getMethod("get", String.class);
                value = (String) get.invoke((Object) null, key);
            } catch (Throwable e) {
                e.printStackTrace();
                value = "";
            }

            if (value != null && TextUtils.getTrimmedLength(value) > 0) {
                return value;
            } else {
                return "empty";
            }
        }
    }

    /**
     * 内置存储空间大小
     */
    public static String getStorageSize() {
        final PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 77, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            final File dataDir = Environment.getDataDirectory();
            final StatFs stat = new StatFs(dataDir.getPath());
            final long blockSize = stat.getBlockSizeLong();
            final long blockCount = stat.getBlockCountLong();
            final double totalBytes = (double) (blockSize * blockCount);
            // As in getTotalMemory, a separate hook can take over formatting of the computed byte
            // count.
            final PatchProxyResult sizeResult = PatchProxy.proxy(new Object[]{totalBytes}, null, changeQuickRedirect, true, 79, new Class[]{double.class}, String.class);
            if (sizeResult.isSupported) {
                return (String) sizeResult.result;
            }

            // The data partition's total size (block size times block count) is converted to MiB
            // and snapped up to a power-of-two GiB label: 119,000 MiB exceeds 65,536 and reports
            // "128G". Above 524,288 MiB the size is rounded up to whole TiB, so 953,000 MiB gives
            // "1T". 512 MiB or less reports whole MiB.
            double memory = totalBytes / 1024.0D / 1024.0D;
            if (memory > 524288.0D) {
                long size = (long) Math.ceil(memory / 1024.0D / 1024.0D);
                return size + "T";
            } else if (memory > 262144.0D) {
                return "512G";
            } else if (memory > 131072.0D) {
                return "256G";
            } else if (memory > 65536.0D) {
                return "128G";
            } else if (memory > 32768.0D) {
                return "64G";
            } else if (memory > 16384.0D) {
                return "32G";
            } else if (memory > 8192.0D) {
                return "16G";
            } else if (memory > 4096.0D) {
                return "8G";
            } else if (memory > 2048.0D) {
                return "4G";
            } else if (memory > 1024.0D) {
                return "2G";
            } else if (memory > 512.0D) {
                return "1G";
            } else {
                return (long) memory + "M";
            }
        }
    }
}
