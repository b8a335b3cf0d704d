/*
 * Multi-SIM implementation built on SubscriptionManager. getSubscriptionId turns a slot index into
 * a subscription id, and the other getters take that id and query a TelephonyManager scoped to it
 * through createForSubscriptionId. The id -1 means no active subscription, and each getter returns
 * null, false or PHONE_TYPE_NONE for it at once. Only the data-enabled flag goes through the
 * reflective helper.
 */
package phoneinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SubscriptionPhoneInfo extends BasePhoneInfo {
    private SubscriptionManager subscriptionManager;

    public SubscriptionPhoneInfo(Context context) {
        super(context);
        this.subscriptionManager = SubscriptionManager.from(context);
    }

    /**
     * Calls a public method with a single int parameter on the telephony manager by name;
     * getMethod also finds inherited public methods. A missing method, a failure inside the call,
     * an access refusal or a SecurityException is printed and turned into null, so callers cannot
     * tell an error apart from a null result.
     */
    private Object invokeByName(String methodName, int subscriptionId) {
        try {
            Method m = telephonyManager.getClass().getMethod(methodName, int.class);
            m.setAccessible(true);
            return m.invoke(telephonyManager, subscriptionId);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return null;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        } catch (SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int getPhoneCount() {
        return telephonyManager.getPhoneCount();
    }

    @Override
    public String getNetworkOperator2(int subscriptionId) {
        if (subscriptionId == -1)
            return null;
        return telephonyManager.createForSubscriptionId(subscriptionId).getNetworkOperator();
    }

    @Override
    public int getPhoneType2(int subscriptionId) {
        if (subscriptionId == -1)
            return TelephonyManager.PHONE_TYPE_NONE;
        return telephonyManager.createForSubscriptionId(subscriptionId).getPhoneType();
    }

    @Override
    public int getSubscriptionId(int slotId) {
        // Gives -1 when the slot has no active subscription, such as an empty second slot.
        SubscriptionInfo ssi = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(slotId);
        return ssi != null ? ssi.getSubscriptionId() : -1;
    }

    @Override
    public boolean waitForSubscription(int slotId, long timeout) throws InterruptedException {
        // Here the argument is a slot index; only -1 is rejected before the wait and its timeout
        // are passed to SubscriptionWaiter.await.
        if (slotId == -1)
            return false;
        return SubscriptionWaiter.await(context, slotId, timeout);
    }

    /**
     * True only when the reflective getDataEnabled call returns true and this id is also the
     * default data subscription. With data on for subscription 3 but the default data subscription
     * set to 5, the result is false. A failed reflective call also counts as false.
     */
    @Override
    public boolean isDataEnabled(int subscriptionId) {
        if (subscriptionId == -1)
            return false;
        Object dataEnabled = invokeByName("getDataEnabled", subscriptionId);
        if (dataEnabled == null)
            return false;
        if (!(boolean) dataEnabled)
            return false;
        return SubscriptionManager.getDefaultDataSubscriptionId() == subscriptionId;
    }

    @Override
    public boolean isNetworkRoaming(int subscriptionId) {
        if (subscriptionId == -1)
            return false;
        return subscriptionManager.isNetworkRoaming(subscriptionId);
    }

    @SuppressLint("HardwareIds")
    @Override
    public String getIccId(int subscriptionId) {
        if (subscriptionId == -1)
            return null;
        return telephonyManager.createForSubscriptionId(subscriptionId).getSimSerialNumber();
    }

    @SuppressLint("HardwareIds")
    @Override
    public String getSubscriberId2(int subscriptionId) {
        if (subscriptionId == -1)
            return null;
        return telephonyManager.createForSubscriptionId(subscriptionId).getSubscriberId();
    }

    @SuppressLint("HardwareIds")
    @Override
    public String getMsisdn(int subscriptionId) {
        if (subscriptionId == -1)
            return null;
        return telephonyManager.createForSubscriptionId(subscriptionId).getLine1Number();
    }

    @Override
    public String getSimOperator2(int subscriptionId) {
        if (subscriptionId == -1)
            return null;
        return telephonyManager.createForSubscriptionId(subscriptionId).getSimOperator();
    }
}
