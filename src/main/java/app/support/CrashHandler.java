/*
 * Installs itself as the process-wide uncaught exception handler, writes a crash report for each
 * uncaught throwable, then hands the throwable to the handler that was installed before it. init
 * must be called with a Context first; without that Context no report is written and only the
 * previous handler runs. A crash flows from uncaughtException into saveCrashLog, which builds the
 * text in buildCrashReport and passes it to writeLog on a new WLCGUserModelImpl.
 */
package app.support;

import android.content.Context;

import app.callback.SdkCallbackApi;

import com.obrevo.game.wlcg.WLCGConfig;
import com.obrevo.model.WLCGUserModelImpl;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * The singleton is created eagerly, and the private constructor makes getInstance the only way
     * to reach it.
     */
    private static CrashHandler instance = new CrashHandler();

    private CrashHandler() {
    }

    private Context context;

    public static CrashHandler getInstance() {
        return instance;
    }

    private Thread.UncaughtExceptionHandler defaultHandler;
    private SdkCallbackApi userModel;
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    /**
     * The report is a header line "crash---<SDK version>---<yyyy-MM-dd-HH-mm-ss>-<epoch millis>",
     * a blank line, the full stack trace and another blank line. The method returns null if
     * building the report throws.
     */
    private StringBuffer buildCrashReport(Throwable ex) {
        try {
            StringBuffer sb = new StringBuffer();
            long timestamp = System.currentTimeMillis();
            String time = dateFormat.format(new Date());
            sb.append("crash---" + WLCGConfig.getSDKVersion() + "---" + time + "-" + timestamp).append("\n");
            sb.append('\n');
            final Writer writer = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(writer);
            ex.printStackTrace(printWriter);
            printWriter.close();
            String result = writer.toString();
            sb.append(result).append("\n");
            sb.append('\n');
            return sb;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void init(Context context) {
        this.context = context;
        // The previous default handler is saved before being replaced, so uncaughtException can
        // still pass crashes on to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    private boolean saveCrashLog(Throwable ex) {
        if (ex == null) return false;

        StringBuffer buffer = buildCrashReport(ex);
        // When init supplied no Context or the report could not be built, nothing is written.
        if (context != null && buffer != null) {

            userModel = new WLCGUserModelImpl(context);
            userModel.writeLog(buffer);
            // After writeLog returns, the crashing thread spins for about 1200 ms, so the previous
            // handler, which may end the process, runs only after that delay.
            long startTime = System.currentTimeMillis();
            long endTime;
            do {
                endTime = System.currentTimeMillis();
            } while (endTime - startTime < 1200);
        }
        // Every path returns false, so uncaughtException forwards to the previous handler whenever
        // one was saved.
        return false;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // When no previous handler was saved, the throwable goes no further than the crash log.
        if (!saveCrashLog(ex)) {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);
            }
        }
    }
}
