package com.xiaomi.adc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.xiaomi.cache.log.RuntimeCache;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.MiPatchExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * The pay SDK's entry. MiAdcProvider calls init2 with the app's ids from the manifest; the game
 * calls acceptUserPrivacy and then pay for each order. pay opens MiAdcContainerActivity, which
 * checks the account (the cached one, or OAuth sign-in) and calls startPayOrder, which creates the
 * order and opens MiAdcPayActivity. The result reaches the listener once.
 */
public final class MiAdc {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Context appContext;
    public static Long appId;
    public static MiAppInfo appInfo;
    /** Version of the verified game-center service, 0 when there is none. */
    public static long serviceVersionCode;
    public static String serviceVersionName;
    private static long appKey;
    private static boolean privacyAccepted;
    private static ExecutorService executor;
    private static WeakReference<Activity> payActivity = new WeakReference<>(null);

    private MiAdc() {
    }

    public static synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }

    /**
     * The activity the game paid from, while it lives.
     */
    public static Activity getPayActivity() {
        return payActivity.get();
    }

    public static void init2(Context context, long appId, long appKey) {
        appContext = context.getApplicationContext();
        MiAdc.appId = appId;
        MiAdc.appKey = appKey;
        appInfo = new MiAppInfo(AppUtils.getAppVersionName(appContext));
        Config.init(appContext);
        AdcReporter.init(appContext, String.valueOf(appId));
        AdcConnection.getInstance().setAppContext2(appContext);
        if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(new ActivityTracker());
        }
        RuntimeCache logs = RuntimeCache.getInstance();
        logs.rootDir = new File(appContext.getFilesDir(), "adc_log").getPath();
        logs.enabled = true;
        loadAccountCache(appContext);
        SdkState.getInstance().initialized = true;
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                uploadLeftLogs();
                sdkInit();
                UpdateChecker.getInstance().checkUpdate(appContext);
            }
        });
        new MiPatchExecutor(new HotPatchInfoProvider(String.valueOf(appId), appContext), new HotPatchReporter()).start();
    }

    /**
     * The user agreed to the privacy policy: from now on events are tracked.
     */
    public static synchronized void acceptUserPrivacy(Activity activity) {
        if (privacyAccepted) {
            return;
        }
        privacyAccepted = true;
        DeviceAdapter.getInstance().init(activity, true);
    }

    /**
     * Pays the game's order. Fails at once with 103018 when init2 has not run.
     */
    public static void pay(Activity activity, MiBuyInfo buyInfo, MiAdcPayResultListener listener) {
        if (appContext == null) {
            listener.onPayFailed(new MiAdcError(103018, "MiAdc not initialized"));
            return;
        }
        payActivity = new WeakReference<>(activity);
        AdcLog.debug("MiAdc", "pay: " + buyInfo.cpOrderId + ", " + buyInfo.amount);
        Intent intent = new Intent(activity, MiAdcContainerActivity.class);
        intent.putExtra("buyInfo", buyInfo);
        intent.putExtra("callback", ListenerRegistry.register(listener));
        activity.startActivity(intent);
    }

    /**
     * Runs on a worker thread once the account is ready: creates the order on the order server and
     * opens the pay screen for it with a new callback id for the same listener. The pay screen's
     * result (request code 99999) closes the container activity.
     */
    public static AdcResult<Boolean> startPayOrder(final Activity activity, MiBuyInfo buyInfo, MiAdcPayResultListener listener) {
        AdcResult<MiAdcOrder> order = AdcRequestHelper.createOrder(activity, buyInfo);
        if (order.hasError()) {
            return new AdcResult<>(order.error);
        }
        AdcLog.debug("MiAdc", "order created: " + order.data.orderId);
        final Intent intent = new Intent(activity, MiAdcPayActivity.class);
        intent.putExtra("order", order.data);
        intent.putExtra("callback", ListenerRegistry.register(listener));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.startActivityForResult(intent, 99999);
            }
        });
        return new AdcResult<>(true);
    }

    /**
     * Reads the account LoginHelper cached in the encrypted file: "ua_____base64(json)_____".
     * Kept only when it was written on this device (same ua).
     */
    private static void loadAccountCache(Context context) {
        SdkState state = SdkState.getInstance();
        File file = state.getCacheFile(context);
        if (!file.exists()) {
            return;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] encrypted = new byte[(int) file.length()];
            int read = 0;
            while (read < encrypted.length) {
                int n = in.read(encrypted, read, encrypted.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            String text = new String(CryptoUtil.decrypt(encrypted, EndpointConfig.tokenKeyName.getBytes()));
            String[] parts = text.split(EndpointConfig.fieldSeparator);
            if (parts.length < 2 || !parts[0].equals(DeviceIds.getBuildInfo(context))) {
                return;
            }
            JSONObject json = new JSONObject(new String(Base64Util.decode(parts[1])));
            OauthLoginResult userInfo = OauthLoginResult.fromJson(new JSONObject(json.getString("oauth")));
            ServiceTokenResult serviceToken = ServiceTokenResult.fromJson(new JSONObject(json.getString("serviceToken")));
            state.userInfo = userInfo;
            state.deviceConfig = serviceToken;
            state.fileInfo = TokenInfo.parse(serviceToken.serviceToken);
        } catch (Exception e) {
            AdcLog.error("MiAdc", "account cache unreadable: " + e);
        }
    }

    /**
     * Pay logs left by a session that was killed before it ended.
     */
    private static void uploadLeftLogs() {
        RuntimeCache logs = RuntimeCache.getInstance();
        File[] files = new File(logs.rootDir + File.separator + appId + File.separator + "adc_pay").listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().endsWith(".log")) {
                logs.executor.execute(new LogFileUploader(file.getPath(), true));
            }
        }
    }

    /**
     * The account server's SDK init: a crash notice it marks as blocking is shown in
     * ViewFaultNoticeActivity.
     */
    private static void sdkInit() {
        String url = Config.getAccountHost() + EndpointConfig.accountInitPath;
        String params = LoginHelper.buildDeviceParams(appContext, appId, appContext.getPackageName(), String.valueOf(appKey));
        HttpResponse response = new HttpClient().execute(HttpRequest.create(url, HttpRequest.HttpMethod.POST, params.getBytes(), null, true));
        if (response == null || response.code != 200) {
            AdcLog.error("MiAdc", "sdk init failed: " + (response == null ? "null" : response.code));
            return;
        }
        SdkInitResponse initResponse = LoginHelper.parseTokenResult(response.body);
        AdcLog.debug("MiAdc", "sdk init: " + initResponse);
        if (initResponse != null && initResponse.crashNotice != null && initResponse.crashNotice.isInterception == 1) {
            Intent intent = new Intent(appContext, ViewFaultNoticeActivity.class);
            intent.putExtra("crashNotice", initResponse.crashNotice);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
        }
    }

    /**
     * Keeps AppUtils' list of live activities, which finishAllActivities closes.
     */
    private static final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            AppUtils.registerActivity(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            AppUtils.unregisterActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
