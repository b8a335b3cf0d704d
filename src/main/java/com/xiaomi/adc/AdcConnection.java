/*
 * Binds the app to an external game-service process over AIDL and gives callers a connected
 * IGameCenterSDK, blocking the calling thread until the bind result is known. getSdk starts the
 * bind, schedules an 8-second timeout dialog and waits on a latch. onServiceConnected finishes the
 * handshake on MiAdc's executor, stores the interface and releases the latch. A main-looper
 * Handler, served by this class as its Handler.Callback, runs every dialog, toast and the idle
 * disconnect. Each successful getSdk pushes the automatic disconnect 3 seconds later, so the
 * binding lasts only while calls keep coming; setAppContext2 must run before the first getSdk.
 */
package com.xiaomi.adc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.IGameCenterSDK;
import com.xiaomi.gamecenter.sdk.IServiceCallback;
import com.xiaomi.gamecenter.sdk.entry.ErrorInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.net.URLEncoder;
import java.util.concurrent.CountDownLatch;

/**
 * 游戏中心服务的连接类
 */
public class AdcConnection implements Handler.Callback {
    /**
     * Read by each PatchProxy.proxy call in this class. When a call's result reports isSupported,
     * the method returns at once, with result.result where it returns a value, and its own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created eagerly at class load. getSdk routes through this one instance, so the fields below
     * are shared across the process.
     */
    private static final AdcConnection INSTANCE = new AdcConnection();

    /**
     * Base page opened by the browser buttons. It ends in '?' so the output of buildQueryString
     * can be appended to it directly.
     */
    public static String loginUrl = "https://static.games.example/game/newAct/guildSdk2/index.html?";

    /**
     * Written from the executor thread through setSdk and from the main thread in the disconnect
     * paths, and read by the thread in getSdk, hence volatile; null means not connected.
     */
    private volatile IGameCenterSDK sdk;
    /**
     * A fresh one-count latch is created for each bind attempt. The connect task's finally block
     * counts it down once, which releases the thread waiting in connectSdk.
     */
    private CountDownLatch connectLatch;
    /**
     * Created lazily in connectSdk on the main looper, with this object as its callback. Until
     * then, the helpers that post messages do nothing.
     */
    public Handler handler;
    /**
     * Last timeout dialog built by handleMessage; touched only on the main thread.
     */
    private AlertDialog timeoutDialog;

    /**
     * {@link #handleMessage(Message)}处理的消息类型
     */
    public final class MessageQueue {
        // 显示超时消息
        public static final int WHAT_SHOW_TIMEOUT = 1;
        // 消失显示超时消息
        public static final int WHAT_DIMISS_SHOW_TIMEOUT = 2;
        // 连接失败
        public static final int WHAT_CONNECT_DENIED = 3;
        // 连接错误
        public static final int WHAT_CONNECT_FAILURE_DIALOG = 4;
        /**
         * Handled the same as WHAT_CONNECT_FAILURE_DIALOG: both show the failure dialog.
         */
        public static final int WHAT_CONNECT_FAILURE_TOAST = 5;
        /**
         * Posted when the wait in connectSdk ends with no interface stored; shows a generic retry
         * toast.
         */
        public static final int WHAT_CONNECT_ERROR = 6;
        // 无操作自动断开连接
        public static final int WHAT_AUTO_DISCONNECT = 7;
        // 返回连接错误信息
        public static final int WHAT_CONNECT_ERROR_MSG = 8;
    }

    /**
     * Application context taken in setAppContext2. connectSdk throws IllegalArgumentException
     * while this is null.
     */
    private Context appContext;

    /**
     * IServiceCallback的实现
     */
    public IServiceCallback serviceCallback = new IServiceCallback.Stub() {
        // Registered with the service only after a handshake result of 0, and unregistered in the
        // idle-disconnect path; the service calls back into the app through it.
        public static ChangeQuickRedirect changeQuickRedirect;

        // Builds a MAIN intent for the requested component, carrying params. It launches from the
        // current pay activity when there is one; otherwise it launches from the application
        // context in a new task, which Android requires when no activity context is available.
        @Override
        public final void startActivity(String packageName, String className, Bundle params) throws RemoteException {
            if (PatchProxy.proxy(new Object[]{packageName, className, params}, this, changeQuickRedirect, false, 375, new Class[]{String.class, String.class, Bundle.class}, Void.TYPE).isSupported) {
                return;
            }
            AdcLog.info("MiAdc", "startActivity: " + packageName + className);
            Intent intent = new Intent("android.intent.action.MAIN", null);
            // Gives the Bundle a class loader that can load MiAppEntry, which it needs to unparcel
            // custom Parcelable values received over binder.
            params.setClassLoader(MiAppEntry.class.getClassLoader());
            intent.putExtras(params);
            intent.setClassName(packageName, className);
            Activity activity = MiAdc.getPayActivity();
            if (activity != null) {
                activity.startActivity(intent);
                AdcLog.info("MiAdc", "startActivity  end");
            } else {
                // 没有Activity时在新任务中启动
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MiAdc.appContext.startActivity(intent);
                AdcLog.info("MiAdc", "startActivity  in new Task");
            }
        }

        @Override
        public final boolean sendCommand(String str) throws RemoteException {
            return false;
        }
    };

    /**
     * 创建连接对象
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Delivered on the main thread. It clears the timeout at once and moves the remote
        // handshake calls onto MiAdc's executor.
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            if (PatchProxy.proxy(new Object[]{componentName, iBinder}, this, changeQuickRedirect, false, 377, new Class[]{ComponentName.class, IBinder.class}, Void.TYPE).isSupported) {
                return;
            }
            AdcLog.info("MiAdc", "connected");
            resetTimeout();
            final IGameCenterSDK connectedSdk = IGameCenterSDK.Stub.asInterface(iBinder);
            MiAdc.getExecutor().submit(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 378, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Starts at -1, so an exception thrown before ConnServiceNew returns still
                    // counts as a failure in the finally block, which then unbinds.
                    int res = -1;
                    try {
                        // Stores the value from ServiceVerifier.getServiceVersion in
                        // MiAppInfo.sServiceVerCode before the handshake.
                        MiAppInfo.sServiceVerCode = ServiceVerifier.getServiceVersion(getContext(AdcConnection.this));
                        // Only 0 is success. Trace for 0: the callback is registered, the
                        // interface is stored, the latch is released, and the waiting connectSdk
                        // returns the interface. Every other value takes an error branch and
                        // leaves sdk null.
                        res = connectedSdk.ConnServiceNew(MiAdc.appInfo, "105005");
                        if (res == 0) {
                            // The callback is registered before setSdk publishes the interface, so
                            // it is in place by the time callers can see sdk.
                            connectedSdk.registCallback(AdcConnection.this.serviceCallback, "105005");
                            AdcConnection.setSdk(AdcConnection.this, connectedSdk);
                        } else if (res == 2) {
                            // Prefers the service's own error details. Without them, this branch
                            // falls back to the network-error toast of WHAT_CONNECT_DENIED.
                            ErrorInfo info = connectedSdk.getLastConnectError(MiAdc.appId.toString());
                            if (info != null) {
                                AdcConnection.this.showConnectError(info);
                            } else {
                                AdcConnection connection = AdcConnection.this;
                                // Inlined redirectable step: posts WHAT_CONNECT_DENIED unless a
                                // redirect reports the call as supported.
                                if (!PatchProxy.proxy(new Object[0], connection, AdcConnection.changeQuickRedirect, false, 366, new Class[0], Void.TYPE).isSupported) {
                                    Handler handler = connection.handler;
                                    if (handler != null) {
                                        handler.sendEmptyMessage(MessageQueue.WHAT_CONNECT_DENIED);
                                    }
                                }
                            }
                        } else {
                            // Any other non-zero result shows the detailed error toast when the
                            // service supplies an ErrorInfo, and otherwise the failure dialog via
                            // showConnectFailureToast.
                            ErrorInfo info = connectedSdk.getLastConnectError(MiAdc.appId.toString());
                            if (info != null) {
                                AdcConnection.this.showConnectError(info);
                            } else {
                                AdcConnection.this.showConnectFailureToast();
                            }
                        }
                        AdcLog.info(">>>>", "Service Connected " + res);
                    } catch (Exception e) {
                        // A remote call or the version lookup threw, so the failure dialog is
                        // queued.
                        if (getHandler(AdcConnection.this) != null) {
                            getHandler(AdcConnection.this).sendEmptyMessage(MessageQueue.WHAT_CONNECT_FAILURE_DIALOG);
                        }
                    } finally {
                        // The latch is released before any unbind, so the waiting caller wakes in
                        // every outcome. sdk is volatile and written before countDown, so the
                        // caller sees it. When sdk is still null, connectSdk also posts
                        // WHAT_CONNECT_ERROR, so an error result shows that toast next to its own
                        // message.
                        if (getLatch(AdcConnection.this) != null) {
                            getLatch(AdcConnection.this).countDown();
                        }
                        // A handshake that did not return 0 drops the binding at once instead of
                        // waiting for the idle disconnect.
                        if (res != 0) {
                            AdcConnection.disconnectService(AdcConnection.this);
                        }
                    }
                }
            });
        }

        // Called when the service process goes away. It clears the timeout and the stored
        // interface, so the next getSdk binds again.
        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
            if (PatchProxy.proxy(new Object[]{componentName}, this, changeQuickRedirect, false, 376, new Class[]{ComponentName.class}, Void.TYPE).isSupported) {
                return;
            }
            AdcConnection.this.resetTimeout();
            AdcConnection.setSdk(AdcConnection.this, null);
            AdcLog.info("MiAdc", "Service DisConnected");
        }
    };

    /**
     * 单例方法
     */
    public static AdcConnection getInstance() {
        return INSTANCE;
    }

    /**
     * 构造方法
     */
    private AdcConnection() {
    }

    /**
     * 设置上下文
     */
    public final void setAppContext2(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 355, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Keeps the application context rather than the Context passed in, so an Activity handed
        // here is not held by this singleton.
        this.appContext = context.getApplicationContext();
    }

    /**
     * 获取接口类的静态方法
     */
    public static IGameCenterSDK getSdk() {
        // Blocking entry point. It returns the live interface, or null when binding failed or the
        // handshake did not return 0. It throws IllegalArgumentException if setAppContext2 has not
        // run. Callers must not be on the main thread: onServiceConnected is delivered there and
        // cannot run while that thread waits on the latch.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 358, new Class[0], IGameCenterSDK.class);
        if (result.isSupported) {
            return (IGameCenterSDK) result.result;
        }
        return INSTANCE.connectSdk();
    }

    /**
     * 连接到服务
     */
    private IGameCenterSDK connectSdk() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{(byte) 0}, this, changeQuickRedirect, false, 360, new Class[]{boolean.class}, IGameCenterSDK.class);
        if (result.isSupported) {
            return (IGameCenterSDK) result.result;
        }
        // The whole connect runs under the class lock. Concurrent callers queue here, and a later
        // caller takes the fast path once sdk is stored.
        synchronized (AdcConnection.class) {
            // The first call creates the main-thread handler that drives all UI feedback and the
            // idle timer.
            if (this.handler == null) {
                this.handler = new Handler(Looper.getMainLooper(), this);
            }
            // Fast path: already connected, so only the idle disconnect is moved to 3000 ms from
            // now. For example, calls at 0 s and 2 s lead to a disconnect at 5 s.
            if (this.sdk != null) {
                AdcLog.info("MiAdc", "getSdk");
                this.handler.removeMessages(MessageQueue.WHAT_AUTO_DISCONNECT);
                this.handler.sendEmptyMessageDelayed(MessageQueue.WHAT_AUTO_DISCONNECT, 3000);
                return this.sdk;
            } else if (this.appContext == null) {
                throw new IllegalArgumentException("must call SDKConnection.getInstance().setAppContext(Context context);");
            } else {
                // Setting the package makes this an explicit service intent, which bindService
                // requires on current Android versions.
                Intent intent = new Intent("com.xiaomi.gamecenter.sdk.service");
                intent.setPackage("com.xiaomi.gamecenter.sdk.service");
                // 连接超时后显示提示
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 364, new Class[0], Void.TYPE).isSupported) {
                    if (this.handler != null) {
                        this.handler.sendMessageDelayed(this.handler.obtainMessage(1), 8000);
                    }
                }
                // Created before bindService, so the connect task's finally block finds this
                // attempt's latch.
                this.connectLatch = new CountDownLatch(1);
                // If the first bind fails and SdkState.isCloudServiceInstalled returns false, the
                // service package's entry activity is started, then the thread pauses 500 ms
                // before the bind is tried again.
                if (!this.appContext.bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE)) {
                    if (!SdkState.isCloudServiceInstalled(this.appContext)) {
                        Intent intent2 = new Intent();
                        ComponentName component = new ComponentName("com.xiaomi.gamecenter.sdk.service", "com.xiaomi.gamecenter.sdk.ui.EntryActivity");
                        try {
                            intent2.setComponent(component);
                            intent2.setAction("com.xiaomi.gamecenter.sdk.service.START");
                            // Starts from the pay activity when present; starting from the
                            // application context needs NEW_TASK.
                            if (MiAdc.getPayActivity() == null) {
                                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                this.appContext.startActivity(intent2);
                            } else {
                                MiAdc.getPayActivity().startActivity(intent2);
                            }
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // 因为某些原因，可能无法直接启动Service
                if (!this.appContext.bindService(intent, this.serviceConnection, 1)) {
                    resetTimeout();
                    if (this.handler != null) {
                        AdcLog.error("MiAdc", "service error permission");
                        this.handler.sendMessage(this.handler.obtainMessage(5));
                    }
                    return null;
                }

                // 阻塞等待连接结果
                try {
                    AdcLog.info("MiAdc", "getSdk: start to wait");
                    // Blocks until the connect task's finally block counts down; meanwhile the
                    // user sees only the delayed timeout dialog.
                    this.connectLatch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                AdcLog.info("MiAdc", "getSdk: wait end");
                // Success: the timeout dialog is cancelled and the 3000 ms idle timer starts, the
                // same as on the fast path.
                if (this.sdk != null) {
                    AdcLog.info("MiAdc", "sdk.ConnService");
                    resetTimeout();
                    this.handler.removeMessages(MessageQueue.WHAT_AUTO_DISCONNECT);
                    this.handler.sendEmptyMessageDelayed(MessageQueue.WHAT_AUTO_DISCONNECT, 3000);
                } else if (this.handler != null) {
                    AdcLog.error("MiAdc", "error connect result null");
                    this.handler.sendEmptyMessage(MessageQueue.WHAT_CONNECT_ERROR);
                }
                return this.sdk;
            }
        }
    }

    /**
     * 获取等待连接结果的CountDownLatch
     */
    public static CountDownLatch getLatch(AdcConnection connection) {
        return connection.connectLatch;
    }

    /**
     * Static setter used by the connection callbacks; returns the value it stored.
     */
    public static IGameCenterSDK setSdk(AdcConnection connection, IGameCenterSDK sdk) {
        connection.sdk = sdk;
        return sdk;
    }

    /**
     * 取消登录超时提示
     */
    public final void resetTimeout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 365, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Drops a pending WHAT_SHOW_TIMEOUT and puts WHAT_DIMISS_SHOW_TIMEOUT at the head of the
        // queue, so a dialog already on screen closes before other queued messages run. Before the
        // handler exists, this does nothing.
        if (this.handler != null) {
            this.handler.removeMessages(1);
            this.handler.sendMessageAtFrontOfQueue(this.handler.obtainMessage(2));
        }
    }

    /**
     * 显示连接失败！alert提示
     */
    public void showConnectFailureDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 373, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Needs the current pay activity to own the dialog; without one, nothing is shown. The
        // dialog cannot be cancelled, so the user leaves it through its buttons: the left one
        // restarts the app and the right one opens the login page in a browser.
        Activity activity = MiAdc.getPayActivity();
        if (activity != null) {
            Builder builder = new Builder(activity);
            View info_view = LayoutInflater.from(activity).inflate(ResourceLookup.getLayoutId(activity, "mi_adc_dialog_login_failure"), null);
            Button button1 = (Button) info_view.findViewById(ResourceLookup.getViewId(activity, "btn_left"));
            Button button2 = (Button) info_view.findViewById(ResourceLookup.getViewId(activity, "btn_right"));
            final AlertDialog dialog = builder.create();
            dialog.show();
            // The content view is set after show(), once the dialog's window exists, replacing the
            // default AlertDialog content with the inflated layout.
            dialog.getWindow().setContentView(info_view);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            button1.setOnClickListener(new RestartAppListener(this, activity, dialog));
            button2.setOnClickListener(new OpenBrowserFallbackListener(this));
        }
    }

    public static Context getContext(AdcConnection connection) {
        return connection.appContext;
    }

    public static Handler getHandler(AdcConnection connection) {
        return connection.handler;
    }

    /**
     * 去掉登录超时
     */
    public void removeLoginTimeout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 372, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Dismisses only; the next WHAT_SHOW_TIMEOUT builds a new dialog.
        if (this.timeoutDialog != null && this.timeoutDialog.isShowing()) {
            this.timeoutDialog.dismiss();
        }
    }

    /**
     * Runs on the main looper for each message posted to handler. Returning false lets the
     * Handler's own handleMessage run too, which does nothing for a plain Handler.
     */
    @Override
    public boolean handleMessage(Message msg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 369, new Class[]{Message.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        switch (msg.what) {
            case MessageQueue.WHAT_SHOW_TIMEOUT /*1*/:
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 370, new Class[0], Void.TYPE).isSupported) {
                    // A new dialog is built only when none is on screen, so repeated timeouts do
                    // not stack dialogs; with no pay activity, nothing is shown. The close and
                    // left buttons both dismiss, and the right button opens the login page.
                    if (this.timeoutDialog == null || !this.timeoutDialog.isShowing()) {
                        AdcLog.error("MiAdc", "show time out alert dialog");
                        Activity activity = MiAdc.getPayActivity();
                        if (activity == null) {
                            break;
                        }
                        Builder builder = new Builder(activity);
                        View info_view = LayoutInflater.from(activity).inflate(ResourceLookup.getLayoutId(activity, "mi_adc_login_time_out"), null);
                        Button button1 = (Button) info_view.findViewById(ResourceLookup.getViewId(activity, "btn_close"));
                        Button button2 = (Button) info_view.findViewById(ResourceLookup.getViewId(activity, "btn_left"));
                        Button button3 = (Button) info_view.findViewById(ResourceLookup.getViewId(activity, "btn_right"));
                        this.timeoutDialog = builder.create();
                        this.timeoutDialog.show();
                        this.timeoutDialog.getWindow().setContentView(info_view);
                        this.timeoutDialog.getWindow().setGravity(Gravity.CENTER);
                        this.timeoutDialog.setCancelable(false);
                        this.timeoutDialog.setCanceledOnTouchOutside(false);
                        button1.setOnClickListener(new TimeoutCloseListener(this, this.timeoutDialog));
                        button2.setOnClickListener(new TimeoutDismissListener(this, this.timeoutDialog));
                        button3.setOnClickListener(new OpenBrowserListener(this));
                        break;
                    }
                }
                break;
            case MessageQueue.WHAT_DIMISS_SHOW_TIMEOUT /*2*/:
                removeLoginTimeout();
                break;
            case MessageQueue.WHAT_CONNECT_FAILURE_DIALOG /*4*/:
            case MessageQueue.WHAT_CONNECT_FAILURE_TOAST /*5*/:
                showConnectFailureDialog();
                break;
            case MessageQueue.WHAT_CONNECT_DENIED /*3*/:
                // The toasts use MiAdc.appContext, so they appear even without an activity.
                Toast.makeText(MiAdc.appContext, "网络错误，无法登录，请检查网络设置", Toast.LENGTH_LONG).show();
                break;
            case MessageQueue.WHAT_CONNECT_ERROR /*6*/:
                Toast.makeText(MiAdc.appContext, "《游戏服务》连接失败，无法登录，请重试", Toast.LENGTH_LONG).show();
                break;
            case MessageQueue.WHAT_AUTO_DISCONNECT /*7*/:
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 362, new Class[0], Void.TYPE).isSupported) {
                    // Idle disconnect, checked again under the same class lock that connectSdk
                    // holds. The order is: clear all pending messages (including a scheduled
                    // timeout), unbind, unregister the callback, stop the service, then null sdk
                    // so the next getSdk binds afresh.
                    if (this.sdk == null) {
                        break;
                    }
                    synchronized (AdcConnection.class) {
                        if (this.sdk == null) {
                            break;
                        }
                        this.handler.removeCallbacksAndMessages(null);
                        try {
                            // Failures here are ignored so that the rest of the teardown still
                            // runs.
                            this.appContext.unbindService(this.serviceConnection);
                        } catch (Throwable t) {
                        }
                        try {
                            this.sdk.unregistCallBack(this.serviceCallback, "105005");
                        } catch (RemoteException e) {
                        }
                        Intent intent = new Intent("com.xiaomi.gamecenter.sdk.service");
                        intent.setPackage("com.xiaomi.gamecenter.sdk.service");
                        boolean stopped = this.appContext.stopService(intent);
                        this.sdk = null;
                        AdcLog.info(">>>>", "disconnect:" + stopped);
                    }
                }
                break;
            case MessageQueue.WHAT_CONNECT_ERROR_MSG /*8*/:
                try {
                    // msg.obj carries the ErrorInfo from showConnectError; the toast ends with the
                    // error code, a comma, then the message. A wrong obj only skips the toast.
                    ErrorInfo info = (ErrorInfo) msg.obj;
                    Toast.makeText(MiAdc.appContext, "《游戏服务》连接失败，错误代码：" + info.getErrorCode() + "," + info.getMsg(), 1).show();
                    break;
                } catch (Exception e) {
                    break;
                }
        }
        return false;
    }

    /**
     * 显示连接失败的信息
     */
    public void showConnectFailureToast() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 367, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.handler != null) {
            // Posts WHAT_CONNECT_FAILURE_DIALOG, so the failure dialog is shown rather than a
            // toast.
            this.handler.sendEmptyMessage(MessageQueue.WHAT_CONNECT_FAILURE_DIALOG);
        }
    }

    /**
     * 显示连接失败的信息
     */
    public final void showConnectError(ErrorInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 368, new Class[]{ErrorInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Called from the executor thread; it hands the ErrorInfo to the main thread as msg.obj
        // for the WHAT_CONNECT_ERROR_MSG toast.
        if (this.handler != null) {
            Message message = new Message();
            message.what = MessageQueue.WHAT_CONNECT_ERROR_MSG;
            message.obj = info;
            this.handler.sendMessage(message);
        }
    }

    /**
     * 断开连接
     */
    public static void disconnectService(AdcConnection connection) {
        if (PatchProxy.proxy(new Object[]{connection}, null, changeQuickRedirect, true, 374, new Class[]{AdcConnection.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inlined unbind step, reached from the connect task after a handshake that did not return
        // 0.
        if (!PatchProxy.proxy(new Object[0], connection, changeQuickRedirect, false, 363, new Class[0], Void.TYPE).isSupported) {
            connection.appContext.unbindService(connection.serviceConnection);
        }
    }

    /**
     * 拼接设备信息的查询参数
     */
    public static String buildQueryString(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 371, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Values that can hold spaces or symbols are URL-encoded as UTF-8, while the two numbers
        // are appended raw. For example, brand "A B" becomes brand=A+B. If encoding throws, the
        // parameters appended so far are returned.
        StringBuilder urlString = new StringBuilder();
        try {
            urlString.append("serviceVersion=");
            urlString.append(MiAdc.serviceVersionCode);
            urlString.append("&ua=");
            urlString.append(URLEncoder.encode(DeviceIds.getBuildInfo(context), "utf-8"));
            urlString.append("&brand=");
            urlString.append(URLEncoder.encode(Build.BRAND, "utf-8"));
            urlString.append("&androidApiLevel=");
            urlString.append(VERSION.SDK_INT);
            urlString.append("&systemVersion=");
            urlString.append(URLEncoder.encode(VERSION.RELEASE, "utf-8"));
            urlString.append("&model=");
            urlString.append(URLEncoder.encode(Build.MODEL, "utf-8"));
            urlString.append("&manufacturer=");
            urlString.append(URLEncoder.encode(Build.MANUFACTURER, "utf-8"));
            urlString.append("&device=");
            urlString.append(URLEncoder.encode(Build.DEVICE, "utf-8"));
        } catch (Exception t) {
            t.printStackTrace();
        }
        return urlString.toString();
    }
}
