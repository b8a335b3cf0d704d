package com.zennorio.xianjian.mi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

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
        if (updateServer == null) {
            updateServer = new UpdateServerStandIn();
            System.setProperty("upgrade.server", updateServer.baseUrl());
        }
        return rest;
    }

    public static UpdateServerStandIn updateServer() {
        return updateServer;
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
