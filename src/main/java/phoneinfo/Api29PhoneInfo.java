/*
 * Refines the subscription-based lookup for newer platforms: the ICCID comes from the matching
 * active subscription record rather than from a telephony manager scoped to the subscription, and
 * the subscriber id is never read. Because the subscriber id is non-null for any id other than -1,
 * getValidSimInfo can still build a record whenever an ICCID is found.
 */
package phoneinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import java.util.List;

public class Api29PhoneInfo extends SubscriptionPhoneInfo {
    public Api29PhoneInfo(Context context) {
        super(context);
    }

    @SuppressLint("HardwareIds")
    @Override
    public String getIccId(int subscriptionId) {
        if (subscriptionId == -1)
            return null;
        // Only active subscriptions are listed, so a null list or a list with no entry whose id
        // matches both give null.
        List<SubscriptionInfo> sl = SubscriptionManager.from(context).getActiveSubscriptionInfoList();
        if (sl == null)
            return null;
        for (SubscriptionInfo si : sl) {
            if (si.getSubscriptionId() == subscriptionId) {
                return si.getIccId();
            }
        }
        return null;
    }

    @SuppressLint("HardwareIds")
    @Override
    public String getSubscriberId2(int subscriptionId) {
        if (subscriptionId == -1)
            return null;
        // the subscriber id is not read here; an empty id is returned instead
        return "";
    }
}
