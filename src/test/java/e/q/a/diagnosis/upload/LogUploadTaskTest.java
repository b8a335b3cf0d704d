/*
 * Runs the diagnosis log upload end to end under Robolectric against a loopback log server, with
 * diagnosis logging switched on and one line already logged. Without an account, an unforced
 * upload sends nothing and a forced one goes out with no cookie. Once a vendor account is added,
 * an unforced upload carries a serviceToken cookie that the account side verifies, along with the
 * day's log file and a logcat file. The helper upload starts a LogUploadTask and pumps the main
 * looper until the task's callback reports.
 */
package e.q.a.diagnosis.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.xiaomi.passport.accountmanager.MiAccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import account.service.aidl.AppContextProvider;
import e.q.a.diagnosis.SwitchingDiagnosisLogger;
import passport.client.support.diagnosis.util.DeviceDiagnostics;
import standin.AccountSide;
import standin.LogServerStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogUploadTaskTest {

    @Test
    public void theLogIsUploadedWithTheAccountsTokenAndNotWithoutOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextProvider.init(app);
        AccountSide.setCancelSignIn(false);
        AccountSide.setRefuseTokens(false);
        // The enabled flag is committed synchronously before the logger is created, so it is
        // already set when the line below is logged.
        app.getSharedPreferences(DeviceDiagnostics.PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(DeviceDiagnostics.KEY_ENABLED, true).commit();
        new SwitchingDiagnosisLogger(app).log("sign-in page opened", android.util.Log.INFO);
        try (LogServerStandIn server = new LogServerStandIn()) {
            System.setProperty("diagnosis.upload.url", server.uploadUrl());

            // no account, no token: not uploaded unless forced, and a forced one goes without a token
            assertFalse(upload(false));
            assertTrue(server.uploads.isEmpty());
            assertTrue(upload(true));
            assertNull(server.uploads.get(0).cookie);

            // the vendor account signed in: the passport token the account side issued goes with it
            MiAccountManager.get(app).addAccount("com.xiaomi", null, null, new Bundle(), null, null, null);
            assertTrue(upload(false));

            // Two uploads in all: the forced one at index 0 without a cookie, and the account one
            // at index 1.
            assertEquals(2, server.uploads.size());
            LogServerStandIn.Upload upload = server.uploads.get(1);
            assertTrue(upload.cookie, upload.cookie.startsWith("serviceToken=") && AccountSide.verifyServiceToken(
                    MiAccountManager.get(app).getXiaomiAccount().name, "passportapi", upload.cookie.substring("serviceToken=".length())));
            // The day's file is named by eight digits of year, month and day plus .log, in the
            // default time zone.
            String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
            assertTrue(upload.files.get(today + ".log").contains("I/PassportDiagnosis: sign-in page opened"));
            assertTrue(upload.files.containsKey("logcat.log"));
        } finally {
            System.clearProperty("diagnosis.upload.url");
        }
    }

    /**
     * Polls at most 500 times at 20 ms, about 10 s, idling the main looper each round so a result
     * posted to the main thread reaches the callback. If none arrives, done stays null, and
     * unboxing it in the return throws NullPointerException, which fails the test.
     */
    private static boolean upload(boolean force) throws InterruptedException {
        AtomicReference<Boolean> done = new AtomicReference<>();
        new LogUploadTask((success, zipName) -> done.set(success), force).execute();
        for (int i = 0; i < 500 && done.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.get();
    }
}
