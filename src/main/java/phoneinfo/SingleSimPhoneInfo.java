/*
 * Single-SIM implementation for platforms up to API 20. Every query goes to the default
 * TelephonyManager, and the slot argument is ignored.
 */
package phoneinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

public class SingleSimPhoneInfo extends BasePhoneInfo {
    /**
     * Every slot maps to subscription id -1, the value the subscription-based classes treat as
     * having no active subscription.
     */
    private final int subscriptionId = -1;

    public SingleSimPhoneInfo(Context context) {
        super(context);
    }

    @Override
    public int getPhoneCount() {
        return 1;
    }

    @Override
    public String getNetworkOperator2(int slotId) {
        return telephonyManager.getNetworkOperator();
    }

    @Override
    public int getPhoneType2(int slotId) {
        return telephonyManager.getPhoneType();
    }

    @Override
    public int getSubscriptionId(int slotId) {
        return subscriptionId;
    }

    /**
     * There is no subscription to wait for, so this returns true at once and never uses the
     * timeout.
     */
    @Override
    public boolean waitForSubscription(int simIndex, long timeout) throws InterruptedException {
        return true;
    }

    /**
     * True only while a data connection is actually up, not just when mobile data is switched on.
     */
    @Override
    public boolean isDataEnabled(int slotId) {
        return telephonyManager.getDataState() == TelephonyManager.DATA_CONNECTED;
    }

    @Override
    public boolean isNetworkRoaming(int slotId) {
        return telephonyManager.isNetworkRoaming();
    }

    @SuppressLint("HardwareIds")
    @Override
    public String getIccId(int slotId) {
        return telephonyManager.getSimSerialNumber();
    }

    @SuppressLint("HardwareIds")
    @Override
    public String getSubscriberId2(int slotId) {
        return telephonyManager.getSubscriberId();
    }

    @SuppressLint("HardwareIds")
    @Override
    public String getMsisdn(int slotId) {
        return telephonyManager.getLine1Number();
    }

    @Override
    public String getSimOperator2(int slotId) {
        return telephonyManager.getSimOperator();
    }
}
