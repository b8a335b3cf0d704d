/*
 * Resolves the version code, version name and system-app flag once, during class initialisation,
 * through the update module's context, and probes a MIUI system property by reflection. The fields
 * are final, so whatever the first access sees is kept for the rest of the process.
 */
package app.update.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

/**
 * Facts about the running client, read once from the package manager when first used (after
 * DownloadModule.init). CURRENT_VERSION_CODE and KNIGHTS_VERSION are both the installed
 * versionCode.
 */
public class ClientInfo {
    public static final int SDK_VERSION = Build.VERSION.SDK_INT;
    public static final int CURRENT_VERSION_CODE;
    public static final int KNIGHTS_VERSION;
    public static final String VERSION_NAME;
    public static final boolean SYSTEM_APP;
    /**
     * Runs before the static block because static initialisers run in textual order; any
     * reflection failure yields an empty string, so this is false whenever the lookup throws.
     */
    public static final boolean IS_MIUI = !TextUtils.isEmpty(systemProperty("ro.miui.ui.version.name"));

    static {
        int code = 0;
        String name = "";
        boolean system = false;
        // A null context here means the module is not initialised yet, and then 0, an empty name
        // and false are stored for good.
        Context context = AppContextHolder.getContext();
        if (context != null) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                code = info.versionCode;
                name = info.versionName;
                system = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        CURRENT_VERSION_CODE = code;
        KNIGHTS_VERSION = code;
        VERSION_NAME = name;
        SYSTEM_APP = system;
    }

    private ClientInfo() {
    }

    private static String systemProperty(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            // SystemProperties.get(key, default) is static, so invoke takes null as its receiver;
            // the empty default makes a missing property read as empty.
            return (String) c.getMethod("get", String.class, String.class).invoke(null, key, "");
        } catch (Throwable t) {
            return "";
        }
    }
}
