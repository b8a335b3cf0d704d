/*
 * Keeps a single process-wide PhoneInfo, created on the first request from the application
 * context. The running SDK level selects the implementation, from the single-SIM variant up to the
 * newest subscription-based one.
 */
package phoneinfo;

import android.content.Context;
import android.os.Build;

public class PhoneInfoProvider {
    private static PhoneInfo instance;

    public static synchronized PhoneInfo getInstance(Context context) {
        // Switching to the application context before caching means the singleton never holds a
        // short-lived context such as an Activity.
        context = context.getApplicationContext();
        if (instance != null)
            return instance;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            instance = new SingleSimPhoneInfo(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Q=29
            instance = new Api29PhoneInfo(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // N=24
            instance = new SubscriptionPhoneInfo(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // M=23
            instance = new Api23PhoneInfo(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // L_MR1=22
            instance = new Api22PhoneInfo(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // L=21
            instance = new Api21PhoneInfo(context);
        }
        return instance;
    }

    /**
     * Replaces the cached instance, and getInstance returns it from then on. Passing null makes
     * the next getInstance build one by SDK level again.
     */
    public static void setInstance(PhoneInfo phoneInfo) {
        instance = phoneInfo;
    }
}
