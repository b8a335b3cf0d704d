/*
 * Runs one payment for the buy info and callback id carried by the launching Intent. onCreate
 * reads both. onResume then opens a report session and a per-session log writer, and either adds a
 * web login fragment when SdkState is not ready or submits a PayTask to MiAdc's executor. When the
 * cloud service check fails, a wait dialog lets the user choose between logging in again and
 * paying with the cached account. Failures reach the listener registered under callbackId in
 * ListenerRegistry through PayTask, reportPayFailure, reportPayError or, as code 103010,
 * onDestroy. The dialog and loginFragment fields mark a started flow, so onResume starts it once.
 */
package com.xiaomi.adc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.wali.gamecenter.report.ReportType;
import com.xiaomi.cache.log.RuntimeCache;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * 代理支付流程：没有缓存帐号时先显示帐号 OAuth 登陆页面，
 * 取得 OAuth code 登陆成功后再发起支付
 */

public class MiAdcContainerActivity extends Activity {
    /**
     * Handed to the PatchProxy.proxy checks at the top of this activity's own methods; when a
     * check reports isSupported, the method skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read from the "buyInfo" extra in onCreate and passed unchanged to MiAdc.startPayOrder by
     * PayTask.
     */
    private MiBuyInfo buyInfo;
    /**
     * Set on the UI thread by startPayment and cleared by PayTask once the order call returns,
     * unless the task was cancelled.
     */
    private PayTask payTask;
    /**
     * Key into ListenerRegistry for the caller's result listener. It is -1 when the Intent has no
     * "callback" extra. onActivityResult also sets it to -1.
     */
    private long callbackId;
    /**
     * Progress dialog of a started payment; being non-null makes onResume return early, and the
     * result paths dismiss it.
     */
    private AlertDialog dialog;
    /**
     * Set by startLogin; being non-null keeps later onResume calls from starting a second login or
     * payment.
     */
    private LoginWebViewFragment loginFragment;

    /**
     * Future of the submitted PayTask; PayTask clears it together with payTask after the order
     * call.
     */
    private Future<Boolean> payFuture;

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 180, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 181, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 99999 ends the activity here. callbackId is reset to -1 before finish,
        // so onDestroy looks up -1 instead of the original id and does not send its 103010 failure
        // for it.
        if (requestCode == 99999) {
            this.callbackId = -1;
            if (this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 174, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Both values come from the launching Intent; a missing buyInfo extra leaves the field
        // null for PayTask.
        buyInfo = (MiBuyInfo) getIntent().getParcelableExtra("buyInfo");
        callbackId = getIntent().getLongExtra("callback", -1L);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 182, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();

        // A listener still registered at destroy means no result path removed it. The dialog is
        // closed, the listener is removed, and it is told 103010 so the caller still gets an
        // answer.
        if (ListenerRegistry.hasListener(callbackId)) {
            // received neither pay success nor pay failed nor cancel
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            MiAdcPayResultListener listener = ListenerRegistry.remove(callbackId);
            if (listener != null) {
                AdcLog.error("MiAdc", "PayResultFailed: MiAdcContainerActivity 103010");
                listener.onPayFailed(new MiAdcError(103010, "MiAdcContainerActivity payment page destroyed"));
            }
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 179, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();

        // onResume runs again after every pause, for example after the wait dialog or another
        // activity. Once startLogin or startPayment's UI step has set one of these fields, the
        // flow is not restarted.
        if (loginFragment != null || dialog != null) { // login or payment already in progress
            return;
        }

        // new report session
        AdcReporter reporter = AdcReporter.getInstance();
        // The session id is a digest of a fresh random UUID, so each started flow reports under a
        // new id unless this proxy check reports isSupported.
        if (!PatchProxy.proxy(new Object[0], reporter, AdcReporter.changeQuickRedirect, false, 319, new Class[0], Void.TYPE).isSupported) {
            reporter.sessionId = DigestUtils.digest(UUID.randomUUID().toString().getBytes());
        }

        // start the payment log file of this session
        RuntimeCache logManager = RuntimeCache.getInstance();
        String appIdStr = Long.toString(MiAdc.appId.longValue());
        String sessionId = AdcReporter.getInstance().sessionId;
        // The log writer is created only when this check is not supported and logging is enabled.
        // The path is rootDir/appId/adc_pay/<random id>.log, and the directory is created first if
        // absent. For app id 123 that gives rootDir/123/adc_pay/<id>.log.
        if (!PatchProxy.proxy(new Object[]{appIdStr, "adc_pay", sessionId}, logManager, RuntimeCache.changeQuickRedirect, false, 567, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported && logManager.enabled) {
            PatchProxyResult pathResult = PatchProxy.proxy(new Object[]{appIdStr, "adc_pay"}, logManager, RuntimeCache.changeQuickRedirect, false, 573, new Class[]{String.class, String.class}, String.class);
            String logPath;
            if (pathResult.isSupported) {
                logPath = (String) pathResult.result;
            } else {
                StringBuilder builder = new StringBuilder();
                PatchProxyResult dirResult = PatchProxy.proxy(new Object[]{appIdStr, "adc_pay"}, logManager, RuntimeCache.changeQuickRedirect, false, 572, new Class[]{String.class, String.class}, String.class);
                String logDir;
                if (dirResult.isSupported) {
                    logDir = (String) dirResult.result;
                } else {
                    String separator = File.separator;
                    logDir = logManager.rootDir + separator + appIdStr + separator + "adc_pay";
                    File dir = new File(logDir);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                }
                logPath = builder.append(logDir).append(File.separator).append(DeviceIdUtils.randomDeviceId()).append(".log").toString();
            }
            // The writer gets the same session id as the reporter, is stored under the key for
            // this app id and "adc_pay", and then starts on the log manager's executor.
            LogWriter logTask = new LogWriter(logPath, sessionId);
            logManager.entries.put(logManager.getKey(appIdStr, "adc_pay"), logTask);
            logManager.executor.execute(logTask);
        }

        // A ready SdkState holds a cached account, so login is skipped; otherwise the web login is
        // shown first.
        if (SdkState.getInstance().isReady()) {
            AdcLog.debug("MiAdc", "cached account : " + SdkState.getInstance().userInfo.uuid + ": " + SdkState.getInstance().userInfo.nickName);
            // With the cloud service present, payment starts at once. Otherwise the wait dialog
            // asks the user: confirming clears the cached account and logs in again, and declining
            // pays with the cached account.
            if (SdkState.isCloudServiceInstalled(MiAdcContainerActivity.this)) {
                startPayment();
            } else {
                NoticeDialog.showLoginWaitDialog(this, new BooleanCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onResult(final boolean confirmed) {
                        if (PatchProxy.proxy(new Object[]{Byte.valueOf(confirmed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 194, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The choice is acted on from MiAdc's executor; startPayment moves its
                        // dialog and task setup back to the UI thread itself.
                        MiAdc.getExecutor().execute(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 195, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                if (confirmed) {
                                    // Clearing SdkState drops the cached account before the login
                                    // page is opened, so the next onResume also sees no ready
                                    // state.
                                    SdkState.getInstance().clear(MiAdcContainerActivity.this);
                                    MiAdcContainerActivity.launchLogin(MiAdcContainerActivity.this);
                                    return;
                                }
                                MiAdcContainerActivity.launchPayment(MiAdcContainerActivity.this);
                            }
                        });
                    }
                });
            }
        } else {
            startLogin();
        }
    }

    /**
     * Reports pay event 110, then on the UI thread shows a non-cancelable "creating order" dialog
     * and submits a new PayTask. Because its UI work goes through runOnUiThread, callers on
     * background threads may use it. Setting dialog here is what stops later onResume calls from
     * starting over.
     */
    private void startPayment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 178, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AdcReporter.getInstance().reportPay(110);
        runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 193, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                MiAdcContainerActivity.this.dialog = new AlertDialog.Builder(MiAdcContainerActivity.this).setCancelable(false).create();
                MiAdcContainerActivity.this.dialog.setMessage("正在创建订单");
                MiAdcContainerActivity.this.dialog.show();
                MiAdcContainerActivity.this.payTask = new PayTask();
                MiAdcContainerActivity.this.payFuture = MiAdc.getExecutor().submit(MiAdcContainerActivity.this.payTask);
            }
        });
    }

    /**
     * Static entry so the anonymous callbacks can reach the private startPayment; it is skipped
     * when its static proxy check reports isSupported.
     */
    public static void launchPayment(MiAdcContainerActivity miAdcContainerActivity) {
        if (!PatchProxy.proxy(new Object[]{miAdcContainerActivity}, null, changeQuickRedirect, true, 185, new Class[]{MiAdcContainerActivity.class}, Void.TYPE).isSupported) {
            miAdcContainerActivity.startPayment();
        }
    }

    /**
     * Static entry to the private startLogin, used after the wait dialog's confirm choice.
     */
    public static void launchLogin(MiAdcContainerActivity miAdcContainerActivity) {
        if (!PatchProxy.proxy(new Object[]{miAdcContainerActivity}, null, changeQuickRedirect, true, 186, new Class[]{MiAdcContainerActivity.class}, Void.TYPE).isSupported) {
            miAdcContainerActivity.startLogin();
        }
    }

    /**
     * Wraps code i and message str into a MiAdcError. On the UI thread it removes the listener for
     * callbackId, reports the error, tells the listener if one was still registered, and finishes.
     * If the listener was already removed, only the report and finish happen.
     */
    public static void reportPayFailure(final MiAdcContainerActivity miAdcContainerActivity, final int i, final String str) {
        if (!PatchProxy.proxy(new Object[]{miAdcContainerActivity, Integer.valueOf(i), str}, null, changeQuickRedirect, true, 183, new Class[]{MiAdcContainerActivity.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            // Two proxy checks run in turn, a static one and one bound to the activity instance;
            // either can skip the work.
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), str}, miAdcContainerActivity, changeQuickRedirect, false, 176, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                return;
            }
            miAdcContainerActivity.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 191, new Class[0], Void.TYPE).isSupported) {
                        MiAdcPayResultListener listener = ListenerRegistry.remove(miAdcContainerActivity.callbackId);
                        MiAdcError error = new MiAdcError(i, str);
                        AdcReporter.getInstance().reportError(error);
                        if (listener != null) {
                            AdcLog.error("MiAdc", "PayResultFailed:" + String.valueOf(error));
                            listener.onPayFailed(error);
                        }
                        miAdcContainerActivity.finish();
                    }
                }
            });
        }
    }

    /**
     * Same path as reportPayFailure but for an already built error, such as the one returned by
     * LoginHelper.loginToAccount.
     */
    public static void reportPayError(final MiAdcContainerActivity miAdcContainerActivity, final MiAdcError error) {
        if (!PatchProxy.proxy(new Object[]{miAdcContainerActivity, error}, null, changeQuickRedirect, true, 184, new Class[]{MiAdcContainerActivity.class, MiAdcError.class}, Void.TYPE).isSupported) {
            if (PatchProxy.proxy(new Object[]{error}, miAdcContainerActivity, changeQuickRedirect, false, 177, new Class[]{MiAdcError.class}, Void.TYPE).isSupported) {
                return;
            }
            miAdcContainerActivity.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 192, new Class[0], Void.TYPE).isSupported) {
                        MiAdcPayResultListener listener = ListenerRegistry.remove(miAdcContainerActivity.callbackId);
                        AdcReporter.getInstance().reportError(error);
                        if (listener != null) {
                            AdcLog.error("MiAdc", "PayResultFailed:" + String.valueOf(error));
                            listener.onPayFailed(error);
                        }
                        miAdcContainerActivity.finish();
                    }
                }
            });
        }
    }

    /**
     * Builds the OAuth authorize URL from a URL-encoded redirect and a random state value, and
     * gives the URL and the state to a LoginWebViewFragment. It then wires the fragment's
     * callback, reports login events 1 and 4507, and adds the fragment over the activity content.
     * If utf-8 encoding throws, the unencoded redirect stays in the URL.
     */
    private void startLogin() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 175, new Class[0], Void.TYPE).isSupported) {
            Bundle bundle = new Bundle();
            // The same random value is sent as the URL's state parameter and as the fragment's
            // _state argument.
            String nonce = DeviceIdUtils.randomDeviceId();
            String callback = "http://game.example/oauthcallback/mioauth";
            try {
                callback = URLEncoder.encode("http://game.example/oauthcallback/mioauth", "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            bundle.putString("_url", "https://account.xiaomi.com/oauth2/authorize?client_id=YOUR_CLIENT_ID&response_type=code&scope=1 3&redirect_uri=" + callback + "&state=" + nonce);
            bundle.putString("_state", nonce);
            loginFragment = new LoginWebViewFragment();
            loginFragment.setArguments(bundle);
            loginFragment.callback = new UpdateCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onSuccess(String str) {
                    if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 187, new Class[]{String.class}, Void.TYPE).isSupported) {
                        // onSuccess ends the flow through reportPayFailure, with code 102003 and
                        // the received string as message.
                        MiAdcContainerActivity.reportPayFailure(MiAdcContainerActivity.this, 102003, str);
                    }
                }

                @Override
                public final void onFailure(final String str) {
                    // The received string is passed to LoginHelper.loginToAccount on MiAdc's
                    // executor. An error result goes to reportPayError. Otherwise login events
                    // 4508 and 20 are reported and payment starts with the new account.
                    if (!PatchProxy.proxy(new Object[]{str, null, null, null}, this, changeQuickRedirect, false, 189, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
                        MiAdc.getExecutor().submit(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void run() {
                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 190, new Class[0], Void.TYPE).isSupported) {
                                    AdcResult loginResult = LoginHelper.loginToAccount(MiAdcContainerActivity.this, MiAdc.appId, str);
                                    if (loginResult.hasError()) {
                                        MiAdcContainerActivity.reportPayError(MiAdcContainerActivity.this, loginResult.error);
                                        return;
                                    }
                                    AdcReporter.getInstance().reportWithType(ReportType.LOGIN, 4508);
                                    AdcReporter.getInstance().reportWithType(ReportType.LOGIN, 20);
                                    MiAdcContainerActivity.launchPayment(MiAdcContainerActivity.this);
                                }
                            }
                        });
                    }
                }

                @Override
                public final void onStart() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 188, new Class[0], Void.TYPE).isSupported) {
                        // onStart ends the flow as a login cancel, code 4509.
                        MiAdcContainerActivity.reportPayFailure(MiAdcContainerActivity.this, 4509, "mi oauth login canceled");
                    }
                }
            };
            AdcReporter.getInstance().reportWithType(ReportType.LOGIN, 1);
            AdcReporter.getInstance().reportWithType(ReportType.LOGIN, 4507);
            // commitAllowingStateLoss lets the fragment be added even after the activity state has
            // been saved, where a plain commit would throw.
            getFragmentManager().beginTransaction().add(android.R.id.content, loginFragment, "LoginWebView").commitAllowingStateLoss();
        }
    }

    /**
     * Runs on MiAdc's executor. It calls startPayOrder with buyInfo and the registered listener
     * and, unless cancelled is set, clears the activity's task fields. It then posts a UI step
     * that dismisses the progress dialog. On an error result that step removes and notifies the
     * listener and finishes the activity; a result without error leaves the activity open and the
     * listener registered.
     */
    public final class PayTask implements Callable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Checked only after startPayOrder returns; when true, the task returns false without
         * touching the activity.
         */
        public boolean cancelled = false;

        @Override
        public final Object call() throws Exception {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 197, new Class[0], Object.class);
            if (patchResult.isSupported) {
                return patchResult.result;
            }
            // A second proxy check, typed to Boolean; either check can supply the task's result.
            PatchProxyResult boolPatchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 196, new Class[0], Boolean.class);
            if (boolPatchResult.isSupported) {
                return (Boolean) boolPatchResult.result;
            }
            AdcLog.error("MiAdc", "start pay");
            // The order call runs on this worker thread. The listener is looked up here, not
            // removed, so the registry still holds it afterwards.
            final AdcResult<Boolean> payResult = MiAdc.startPayOrder(MiAdcContainerActivity.this, buyInfo, ListenerRegistry.getListener(callbackId));
            AdcLog.error("MiAdc", "pay end");
            if (cancelled) {
                return Boolean.valueOf(false);
            }
            // Only the task fields are cleared; dialog stays set, so onResume still treats the
            // flow as started.
            MiAdcContainerActivity.this.payTask = null;
            MiAdcContainerActivity.this.payFuture = null;
            MiAdcContainerActivity.this.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 198, new Class[0], Void.TYPE).isSupported) {
                        if (!(MiAdcContainerActivity.this.dialog == null || !MiAdcContainerActivity.this.dialog.isShowing() || MiAdcContainerActivity.this.dialog == null)) {
                            MiAdcContainerActivity.this.dialog.dismiss();
                        }
                        if (payResult.hasError()) {
                            // The listener is removed before finish, so onDestroy's check for
                            // callbackId no longer finds it. The failure is delivered in a further
                            // UI post, after this step has called finish.
                            final MiAdcPayResultListener listener = ListenerRegistry.remove(MiAdcContainerActivity.this.callbackId);
                            if (listener != null) {
                                AdcLog.error("MiAdc", "PayResultFailed:" + String.valueOf(payResult.error));
                                MiAdcContainerActivity.this.runOnUiThread(new Runnable() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public final void run() {
                                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 199, new Class[0], Void.TYPE).isSupported) {
                                            listener.onPayFailed(payResult.error);
                                        }
                                    }
                                });
                            }
                            MiAdcContainerActivity.this.finish();
                        }
                    }
                }
            });
            // Returns true whether or not payResult has an error; only the cancelled path returns
            // false.
            return Boolean.valueOf(true);
        }

        /**
         * Private, so in this code only startPayment creates tasks.
         */
        private PayTask() {
        }
    }
}
