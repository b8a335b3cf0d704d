package app.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.accountsdk.account.data.ActivatorPhoneInfo;

/**
 * The passport's own small store: which activator phone used which ticket last, so a used
 * ticket is known as used.
 */
public class PassportStore {
    private static PassportStore instance;
    private final SharedPreferences prefs;

    private PassportStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("passport_store", Context.MODE_PRIVATE);
    }

    public static synchronized PassportStore getInstance(Context context) {
        if (instance == null) {
            instance = new PassportStore(context);
        }
        return instance;
    }

    /**
     * Records ticket as used for phone (under its hash, or the phone when it has none).
     */
    public void onTicketConsumed(Context context, String ticket, ActivatorPhoneInfo phone) {
        String key = phone == null ? "" : (phone.phoneHash != null ? phone.phoneHash : String.valueOf(phone.phone));
        prefs.edit().putString("consumed_ticket_" + key, ticket).apply();
    }
}
