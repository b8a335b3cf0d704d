/*
 * Checks that the switching diagnosis logger writes nothing, and creates no log directory, until
 * diagnosis is turned on in DeviceDiagnostics' shared preferences. Once it is on, a request, its
 * response and its end go to a log file named after today's date. The test also checks the format
 * of the first line and the body in the second.
 */
package e.q.a.diagnosis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import account.service.aidl.AppContextProvider;
import passport.client.support.diagnosis.util.DeviceDiagnostics;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiagnosisLogTest {

    @Test
    public void requestsGoToTodaysLogOnlyWhileDiagnosisIsOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextProvider.init(app);
        SwitchingDiagnosisLogger logger = new SwitchingDiagnosisLogger(app);

        // While diagnosis is off, logging a request returns no id, and the base directory is never
        // created.
        assertNull(logger.logGetRequest("/pass/serviceLogin", null, null, null, Collections.singletonMap("sid", "passportapi")));
        assertFalse(DiagnosisPaths.getBaseDir().exists());

        // commit writes synchronously, so the preference is set before the next call reads it.
        app.getSharedPreferences(DeviceDiagnostics.PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(DeviceDiagnostics.KEY_ENABLED, true).commit();
        String id = logger.logGetRequest("/pass/serviceLogin", null, null, null, Collections.singletonMap("sid", "passportapi"));
        logger.logResponse(id, "{\"code\":0}", null, null);
        logger.logRequestEnd(id);

        // The file name is today's date as yyyyMMdd with Locale.US, so the digits don't depend on
        // the device locale.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        List<String> lines = Files.readAllLines(new File(DiagnosisPaths.getBaseDir(), today + ".log").toPath());
        // One line each for the request, the response and the request's end.
        assertEquals(3, lines.size());
        // <date> <time> <pid>-<tid>/<process> <level>/<tag>: <message>
        assertTrue(lines.get(0), lines.get(0).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3} \\d+-\\d+/\\S+ I/PassportDiagnosis: GET #"
                + id + " /pass/serviceLogin .*"));
        assertTrue(lines.get(1), lines.get(1).endsWith("body={\"code\":0}"));
    }
}
