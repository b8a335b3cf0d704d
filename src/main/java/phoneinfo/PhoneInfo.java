/*
 * Contract the app uses to query SIM slots, subscriptions, operators, data and roaming state, and
 * device identifiers. PhoneInfoProvider picks an implementation according to the platform level.
 */
package phoneinfo;

import app.core.sim.model.SimInfo;

public interface PhoneInfo {
    int getPhoneCount();

    boolean isDataEnabled(int slotId);

    boolean isNetworkRoaming(int slotId);

    String getNetworkOperator2(int slotId);

    int getPhoneType2(int slotId);

    boolean isMobileNetwork();

    int getSubscriptionId(int slotId);

    boolean waitForSubscription(int slotId, long timeout) throws InterruptedException;

    @Deprecated
    String getImei();

    String getDeviceId();

    SimInfo getSimInfo(int slotId);

    boolean hasSim(int slotId);

    SimInfo getValidSimInfo(int slotId);

    boolean hasPermission(String permission);
}
