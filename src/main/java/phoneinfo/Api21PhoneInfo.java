package phoneinfo;

import android.content.Context;

/**
 * API 21: read as a single-SIM phone through the default TelephonyManager.
 */
public class Api21PhoneInfo extends SingleSimPhoneInfo {
    public Api21PhoneInfo(Context context) {
        super(context);
    }
}
