package com.obrevo.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.obrevo.mobile.entity.MyUser;

import app.support.PingTester;

import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/**
 * Starts the SDK as far as its tenant-key check lets it (initSdk with a key that isn't one), then,
 * for the test only, sets what the check sets when it passes: keyValid and the tenant key.
 */
final class SdkBehindLicence {
    static final String TENANT = "tenant-test";

    static WLCGStartService init(Application app, String domain) {
        // The SDK and its ping tester are process-wide singletons: fresh ones, as in a new process,
        // so that a ping an earlier test in this JVM left running reports to the old tester.
        ReflectionHelpers.setStaticField(WLCGStartService.class, "instance", null);
        ReflectionHelpers.setStaticField(PingTester.class, "instance", null);
        WLCGStartService sdk = WLCGStartService.getInstance();
        sdk.initSdk(domain, app, TENANT, "no-licence");
        return sdk;
    }

    static void passLicenceCheckInThisTest(Application app, WLCGStartService sdk) {
        ReflectionHelpers.setField(sdk, "keyValid", true);
        MyUser.getInstances(app).setTenantKey(TENANT);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private SdkBehindLicence() {
    }
}
