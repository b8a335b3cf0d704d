package app.support;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.vendor.VendorHosts;

/** A crash on any thread is reported to the collect host before the previous handler gets it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashHandlerTest {

    @Test
    public void aCrashIsReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VendorHosts hosts = VendorHosts.start();
        hosts.pointSdkAtThem();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            // As in a new process: an SDK start in an earlier test made CrashHandler the default already.
            Thread.setDefaultUncaughtExceptionHandler(null);
            CrashHandler.getInstance().init(app);
            Thread crashing = new Thread(() -> {
                throw new IllegalStateException("boom in the game thread");
            });
            crashing.start();
            crashing.join();
            long end = System.currentTimeMillis() + 5000;
            while (hosts.collected.stream().noneMatch(r -> r.startsWith("/collect/mb/crash_producer") && r.contains("boom in the game thread"))) {
                assertTrue("no crash report", System.currentTimeMillis() < end);
                Thread.sleep(20);
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
            hosts.stop();
        }
    }
}
