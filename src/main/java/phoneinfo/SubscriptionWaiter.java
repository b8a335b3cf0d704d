package phoneinfo;

import android.content.Context;
import android.os.SystemClock;
import android.telephony.SubscriptionManager;

/**
 * Waits until a subscription id is active, checking every 100 ms.
 */
public class SubscriptionWaiter {
    private static final long POLL_MS = 100;

    /**
     * @return true once the subscription is active, false when the timeout (ms) passes first or the
     * phone-state permission is missing
     */
    public static boolean await(Context context, int subscriptionId, long timeout) throws InterruptedException {
        SubscriptionManager sm = SubscriptionManager.from(context);
        long deadline = SystemClock.elapsedRealtime() + timeout;
        try {
            while (sm.getActiveSubscriptionInfo(subscriptionId) == null) {
                long left = deadline - SystemClock.elapsedRealtime();
                if (left <= 0) {
                    return false;
                }
                Thread.sleep(Math.min(POLL_MS, left));
            }
            return true;
        } catch (SecurityException e) {
            return false;
        }
    }
}
