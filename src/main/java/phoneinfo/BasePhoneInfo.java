/*
 * Shared base for the per-platform implementations: it holds the context, telephony and
 * connectivity handles, and builds SIM records from the abstract per-slot getters that subclasses
 * supply. getSimInfo and getValidSimInfo both call getIccId, getSubscriberId2, getMsisdn and
 * getSimOperator2, but they handle a SecurityException and missing values differently. hasSim
 * depends on the stricter of the two.
 */
package phoneinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;
import app.core.sim.model.SimInfo;
import app.core.sim.log.SimErrorLog;

public abstract class BasePhoneInfo implements PhoneInfo {
    private static final String TAG = "PhoneInfo";
    public Context context;
    private ConnectivityManager connectivityManager;
    public TelephonyManager telephonyManager;

    public BasePhoneInfo(Context context) {
        this.context = context;
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public String getDeviceId() {
        return getImei();
    }

    @Override
    public abstract int getPhoneCount();

    @Override
    public abstract boolean isDataEnabled(int slotId);

    @Override
    public abstract boolean isNetworkRoaming(int slotId);

    @Override
    public abstract boolean waitForSubscription(int slotId, long timeout) throws InterruptedException;

    public abstract String getIccId(int slotId);

    public abstract String getSubscriberId2(int slotId);

    public abstract String getMsisdn(int slotId);

    public abstract String getSimOperator2(int slotId);

    @Override
    public abstract String getNetworkOperator2(int slotId);

    @Override
    public abstract int getPhoneType2(int slotId);

    @Override
    public boolean isMobileNetwork() {
        // Only the currently active network is checked, so with no active network the result is
        // false.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    @Override
    public abstract int getSubscriptionId(int slotId);

    /**
     * Best-effort record: a SecurityException from any of the first three reads is logged, and the
     * values read before it are kept. If getSubscriberId2 throws, for example, the record has the
     * ICCID but a null subscriber id and number. The operator is read outside the try block, so an
     * exception there reaches the caller.
     */
    @Override
    public SimInfo getSimInfo(int slotId) {
        String iccId = null;
        String subscriberId = null;
        String msisdn = null;
        try {
            iccId = getIccId(slotId);
            subscriberId = getSubscriberId2(slotId);
            msisdn = getMsisdn(slotId);
        } catch (SecurityException e) {
            SimErrorLog.logError(TAG, "tryGetSimForSubId", e);
        }
        String simOper = getSimOperator2(slotId);
        return new SimInfo(iccId, subscriberId, simOper, msisdn);
    }

    @Override
    public boolean hasSim(int slotId) {
        return getValidSimInfo(slotId) != null;
    }

    /**
     * Strict record: returns null when any read throws a SecurityException, or when the ICCID or
     * subscriber id is null. The operator and number may still be null in a returned record.
     */
    @Override
    public SimInfo getValidSimInfo(int slotId) {
        String iccId;
        String subscriberId;
        String simOper;
        String msisdn;
        try {
            iccId = getIccId(slotId);
            subscriberId = getSubscriberId2(slotId);
            simOper = getSimOperator2(slotId);
            msisdn = getMsisdn(slotId);
        } catch (SecurityException e) {
            SimErrorLog.logError(TAG, "getValidSimInfo", e);
            return null;
        }
        if (iccId == null || subscriberId == null)
            return null;
        return new SimInfo(iccId, subscriberId, simOper, msisdn);
    }

    @SuppressLint("HardwareIds")
    @Override
    public String getImei() {
        // Gives null instead of throwing when the platform refuses the read with a
        // SecurityException.
        try {
            return telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            Log.e(TAG, "cannot get IMEI", e);
            return null;
        }
    }

    @Override
    public boolean hasPermission(String permission) {
        // Checks the grant for this app's own process and user id.
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
