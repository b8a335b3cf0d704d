/*
 * Runs a self-update check. checkUpdateInternal stops on a null context, on no network, or when
 * RomUtils.isSecondSpace is true; otherwise it records the check time, and doSelfUpdate starts a
 * SelfUpdateTask through the background executor. The task's listener discards versions that are
 * not newer than ClientInfo.KNIGHTS_VERSION. It then saves the new version info and the check time
 * to PrefsStore, keeps the trimmed download URL in a static field, may show the update dialog and
 * reports through the optional UpdateCallback. A true return only means a request was started; the
 * outcome arrives later through the callback.
 */
package upgrade.check;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.update.task.BackgroundExecutor;
import app.update.ui.UpdateDialogHelper;

import com.valletro.upgrade.aphrodite.log.Logger;
import com.valletro.upgrade.aphrodite.upgrade.KnightsSelfUpdateResult;

import app.update.prefs.PrefsStore;
import app.update.util.AsyncExecutor;
import app.update.util.ClientInfo;
import app.update.util.RomUtils;
import e.d.a.ui.NetworkUtils;

import java.util.Calendar;

public class SelfUpdateChecker {

    public static class SelfUpdateConstants {
    }

    public interface UpdateCallback {
        void onResult(boolean success, String message, KnightsSelfUpdateResult updateInfo);
    }

    public static final String LAST_UPGRADE_CHECK = "last_upgrade_check";
    /**
     * Seconds value of the latest check that passed the preconditions. It is static, so all
     * instances share it.
     */
    private static long lastCheckTime = 0;
    /**
     * Static and shared. Holds the trimmed URL of the last accepted update, or the empty value
     * that the last result carried.
     */
    private static String downloadUrl;
    public static final String NEW_VERSION_INFO_KEY = "knights_new_version_info";

    public static String getDownloadUrl() {
        return downloadUrl;
    }

    public static String setDownloadUrl(String downloadUrl) {
        SelfUpdateChecker.downloadUrl = downloadUrl;
        return downloadUrl;
    }

    public static long getLastCheckTime() {
        return lastCheckTime;
    }

    /**
     * Passes an empty fuid, which replaces the task's default through setFuid, so the request
     * sends an empty fuid.
     */
    public boolean checkUpdate(Context context) {
        return checkUpdateForFuid(context, "");
    }

    public boolean checkUpdateForFuid(Context context, String fuid) {
        return checkUpdateInternal(context, fuid, true, null);
    }

    /**
     * Skips the network and second-space checks and does not update lastCheckTime.
     */
    private static boolean startSelfUpdate(Context context, String fuid) {
        return doSelfUpdate(context, fuid, true, null);
    }

    public boolean checkUpdateInternal(Context context, String fuid,
                                       boolean startUpDate, UpdateCallback callback) {
        if (context == null) {
            if (callback != null) {
                callback.onResult(false, "NO_UPGRADE = false", null);
            }
            return false;
        }
        Context appContext = context.getApplicationContext();
        if (!NetworkUtils.isNetworkAvailable(appContext)) {
            if (callback != null) {
                callback.onResult(false, "network is not available ", null);
            }
            return false;
        } else {
            if (RomUtils.isSecondSpace(context)) {
                if (callback != null) {
                    callback.onResult(false, "目前MIUI8分身空间有问题 暂时屏蔽 ", null);
                }
                return false;
            }
        }
        // Milliseconds divided by 1000, so 12,345 ms becomes 12 s; this is the value that
        // LAST_UPGRADE_CHECK later stores.
        lastCheckTime = Calendar.getInstance().getTimeInMillis() / 1000;
        boolean updateResult = doSelfUpdate(context, fuid, startUpDate, callback);
        return updateResult;
    }

    private static boolean doSelfUpdate(final Context context, String fuid, final boolean startUpDate, final UpdateCallback callback) {
        if (context == null) {
            return false;
        }
        Logger.error("GameCenterSelfUpdate Update++++");
        final SelfUpdateTask task = new SelfUpdateTask();
        task.setFuid(fuid);
        task.setOnSelfUpdateResultListener(new SelfUpdateTask.UpdateResultListener() {
            @Override
            public void onResult(KnightsSelfUpdateResult result) {
                if (result == null) {
                    Logger.error("KnightsSelftUpdate result is null");
                    if (callback != null) {
                        callback.onResult(false, "KnightsSelftUpdate result is null", null);
                    }
                    return;
                }
                Logger.error("GameCenterSelfUpdate onSelfUpdateResult++++");
                String newVerInfo = result.getNewVersionInfo();
                // Equal or older versions stop here with success false, but the result is still
                // handed to the callback.
                if (result.getVersionCode() <= ClientInfo.KNIGHTS_VERSION) {
                    if (callback != null) {
                        callback.onResult(false, "result.getVersionCode() <= Client.KNIGHTS_VERSION", result);
                    }
                    return;
                }
                // The version info is saved before the URL check, so it is kept even when the URL
                // turns out to be empty.
                if (!TextUtils.isEmpty(newVerInfo)) {
                    PrefsStore.getInstance().putString(NEW_VERSION_INFO_KEY, newVerInfo);
                    PrefsStore.getInstance().commit();
                }
                try {
                    SelfUpdateChecker.setDownloadUrl(result.getDownloadUrl());
                    if (TextUtils.isEmpty(SelfUpdateChecker.getDownloadUrl())) {
                        Logger.error("upgrade", "downloadUrl is null");
                        if (callback != null) {
                            callback.onResult(false, "downloadUrl is null", result);
                        }
                        return;
                    }
                    SelfUpdateChecker.setDownloadUrl(SelfUpdateChecker.getDownloadUrl().trim());
                    // Stored as a decimal string of seconds, and written only after a usable URL
                    // has been found.
                    PrefsStore.getInstance().putString(LAST_UPGRADE_CHECK, "" + SelfUpdateChecker.getLastCheckTime());
                    PrefsStore.getInstance().commit();
                    // startUpDate only decides whether the dialog is shown; the callback gets
                    // success true either way.
                    if (startUpDate) {
                        UpdateDialogHelper.checkAndShowUpdate(result);
                        Log.d("GameCenterSelfUpdate", "展示升级弹窗" + result.getVersionCode());
                    }
                    if (callback != null) {
                        callback.onResult(true, "start update", result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onResult(false, e.getMessage(), result);
                    }
                }

            }
        });
        // The task is handed to AsyncExecutor from the background executor. The listener above
        // runs when the task finishes, after this method has already returned true.
        BackgroundExecutor.getInstance().post(new Runnable() {

            @Override
            public void run() {
                AsyncExecutor.execute(task);
            }

        });
        return true;
    }

}
