package passport.client.support.diagnosis.util;

import android.content.Context;

/**
 * The diagnosis-logging switch: the boolean "logging_enabled" in the "passport_diagnosis"
 * preferences, off unless set.
 */
public class DeviceDiagnostics {
    public static final String PREFS = "passport_diagnosis";
    public static final String KEY_ENABLED = "logging_enabled";

    private DeviceDiagnostics() {
    }

    public static boolean isLoggingEnabled(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_ENABLED, false);
    }
}
