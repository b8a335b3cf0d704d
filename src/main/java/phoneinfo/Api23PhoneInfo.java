package phoneinfo;

import android.content.Context;

/**
 * API 23: the default TelephonyManager, which from this level also knows the slot count.
 */
public class Api23PhoneInfo extends SingleSimPhoneInfo {
    public Api23PhoneInfo(Context context) {
        super(context);
    }

    @Override
    public int getPhoneCount() {
        return telephonyManager.getPhoneCount();
    }
}
