package com.zennorio.xianjian.mi.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obrevo.mobile.entity.MyUser;
import com.obrevo.service.WLCGStartService;
import com.welbenia.common.mmkv.PMMKV;
import com.zennorio.xianjian.mi.R;
import com.zennorio.xianjian.mi.StandIns;
import com.zennorio.xianjian.mi.ui.dialog.GameCommonDialogFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.account.login.AccountSession;
import app.support.PingTester;
import standin.rest.RestStandIn;
import standin.vendor.VendorHosts;

/**
 * The stand-ins a game launch needs (REST, the vendor's hosts with a slow and a fast node), the
 * signed-in home screen whose start button opens the launch, and the SDK past its tenant-key check.
 */
final class PlayStandIns {
    static final String TENANT = "tenant-test";

    final RestStandIn rest;
    final VendorHosts hosts;
    String user;

    PlayStandIns() throws Exception {
        // The SDK and its ping tester are process-wide singletons: fresh ones, as in a new process, so
        // that a ping an earlier test in this JVM left running reports to the old tester, and the
        // node list counts as loaded only once this test's config host has answered.
        ReflectionHelpers.setStaticField(WLCGStartService.class, "instance", null);
        ReflectionHelpers.setStaticField(PingTester.class, "instance", null);
        rest = StandIns.start();
        rest.reset();
        AccountSession.clearSession();
        hosts = VendorHosts.start();
        hosts.setTenant(TENANT);
        hosts.addNode("slow", true);
        hosts.addNode("fast", false);
        // The vendor config of system/config: the dispatch host as domain, the tenant, no licence.
        rest.setVendorConfig(hosts.pointSdkAtThem(), TENANT, "no-licence");
    }

    /**
     * Signs in, lets the home screen set the SDK up, passes its tenant-key check for this test only
     * (what the check sets when a licence is valid), taps start and returns the launch intent.
     */
    Intent startButton() throws Exception {
        return startButton(() -> { }, true);
    }

    /** The same, with the user's resources set (by {@code signedIn}) before the tap. */
    Intent startButton(Runnable signedIn) throws Exception {
        return startButton(signedIn, true);
    }

    /** The same; without {@code licensed} the SDK stays behind its tenant-key check. */
    Intent startButton(Runnable signedIn, boolean licensed) throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        StandIns.signIn(controller.get());
        user = AccountSession.getInstance().getBase64Uuid();
        rest.setRealName(user, true);
        signedIn.run();
        PMMKV.getInstance().getDefaultStore().encode("sp_agreement_is_agreed", true);
        PMMKV.getInstance().getDefaultStore().encode("sp_agreement_update_time", 1_700_000_000_000L);
        MainActivity home = controller.setup().get();
        waitFor(() -> home.getBinding().llStartGame.getVisibility() == View.VISIBLE);

        if (licensed) {
            WLCGStartService sdk = WLCGStartService.getInstance();
            ReflectionHelpers.setField(sdk, "keyValid", true);
            MyUser.getInstances(RuntimeEnvironment.getApplication()).setTenantKey(TENANT);
            WLCGStartService.startNodeRequest(sdk);
            waitFor(() -> WLCGStartService.isNodesLoaded(sdk));
        }

        home.getBinding().llStartGame.performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Runs the main looper until the condition holds, moving the clock on as real time passes, so
     * that delayed work (the streaming client's pump, the app's timers) runs; fails after 20 s.
     */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    void stop() {
        hosts.stop();
    }

    /** The shown GameCommonDialogFragment's content text, or null. */
    static String dialogText(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof GameCommonDialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return ((TextView) f.requireView().findViewById(R.id.tv_dialog_content)).getText().toString();
            }
        }
        return null;
    }

    /** A view of the shown GameCommonDialogFragment. */
    static View dialogButton(FragmentActivity activity, int id) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof GameCommonDialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return f.requireView().findViewById(id);
            }
        }
        throw new AssertionError("no dialog shown");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }
}
