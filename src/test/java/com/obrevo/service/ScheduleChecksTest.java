package com.obrevo.service;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.obrevo.game.wlcg.WLCGConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import standin.vendor.VendorHosts;

/** A start is refused without a valid tenant key (6108), and, past that check, with a schedule whose signature doesn't match (6102). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScheduleChecksTest {
    private VendorHosts hosts;

    @After
    public void stopHosts() {
        hosts.stop();
    }

    @Test
    public void aStartNeedsTheTenantKeyAndASignedSchedule() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        hosts = VendorHosts.start();
        WLCGStartService sdk = SdkBehindLicence.init(app, hosts.pointSdkAtThem());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        RecordingListener listener = new RecordingListener();
        // verify is not a signature of auth, so the signature check fails whatever auth holds.
        String schedule = "{\"auth\":\"c=18\",\"verify\":\"not-its-signature\",\"provide\":\"wl\"}";

        WLCGConfig.startGame(activity, container, 1, schedule, listener);
        // The first start stops at the key check, so exactly one error has been recorded.
        assertEquals(Collections.singletonList(6108), listener.errors);

        SdkBehindLicence.passLicenceCheckInThisTest(app, sdk);
        WLCGConfig.startGame(activity, container, 1, schedule, listener);
        assertEquals(6102, (int) listener.errors.get(1));
        assertEquals(0, container.getChildCount());
        // The report arrives asynchronously: the wait lasts until a collected request to the
        // producer path carries e as 6102.
        SdkBehindLicence.await(() -> hosts.collected.stream().anyMatch(r -> r.startsWith("/collect/mb/producer") && r.contains("\"e\":\"6102\"")));
    }
}
