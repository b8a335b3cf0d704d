package phoneinfo;

import android.content.Context;

/**
 * API 22: read as a single-SIM phone through the default TelephonyManager.
 */
public class Api22PhoneInfo extends SingleSimPhoneInfo {
    public Api22PhoneInfo(Context context) {
        super(context);
    }
}
