package com.zennorio.xianjian.mi;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.function.BooleanSupplier;

import app.account.ServiceTokenTask;
import com.welbenia.common.Constants;
import app.account.login.LoginTask;
import com.xiaomi.passport.accountmanager.MiAccountManager;
import java.util.concurrent.TimeUnit;
import standin.UpdateServerStandIn;
import standin.rest.RestStandIn;

/**
 * The loopback stand-ins that runs and tests point the app at, started once per JVM (the app
 * reads their addresses once), and the waits a test needs while the app talks to them.
 */
public final class StandIns {
    private static UpdateServerStandIn updateServer;

    private StandIns() {
    }

    public static synchronized RestStandIn start() throws Exception {
        RestStandIn rest = RestStandIn.shared();
        System.setProperty(Constants.REALNAME_URL_PROPERTY, rest.baseUrl() + "static/realname.html");
        online();
        if (updateServer == null) {
            updateServer = new UpdateServerStandIn();
        }
        // Each Robolectric sandbox has its own stand-ins, the JVM one setting: point it at this one's.
        System.setProperty("upgrade.server", updateServer.baseUrl());
        return rest;
    }

    /** Robolectric's active network has no capabilities: give it the internet, as a device online has. */
    private static void online() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    public static UpdateServerStandIn updateServer() {
        return updateServer;
    }

    /**
     * Signs the account side's test account in through the app's own chain (service token, then
     * game-center login), so that the app starts with a saved session.
     */
    public static void signIn(Activity activity) throws Exception {
        MiAccountManager.get(activity).addAccount("com.xiaomi", "hyxmyx", null, new Bundle(), activity, null, null);
        String[] token = new String[2];
        ServiceTokenTask task = new ServiceTokenTask(new ServiceTokenTask.Callback() {
            @Override
            public void onSuccess(String serviceToken, String mid) {
                token[0] = serviceToken;
                token[1] = mid;
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });
        task.execute();
        task.get(10, TimeUnit.SECONDS);
        waitFor(() -> token[0] != null);
        new LoginTask(activity, token[1], token[0], result -> { }).execute().get(10, TimeUnit.SECONDS);
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** The texts of the shown text views under a view, one per line. */
    public static String shownText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
