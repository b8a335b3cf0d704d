package e.q.a.diagnosis.log;

import android.util.Log;

import com.xiaomi.account.diagnosis.log.LogLevel;

import e.q.a.diagnosis.file.LogFileWriter;
import e.q.a.diagnosis.file.LogLineFormatter;

/**
 * The one Printer behind LogFacade: each line goes to the platform log and, with its prefix, to
 * today's diagnosis log file.
 */
public class Printer {
    private static final Printer INSTANCE = new Printer();

    private Printer() {
    }

    public static Printer getInstance() {
        return INSTANCE;
    }

    /**
     * Returns what the platform log returns for the line (the number of bytes written).
     */
    public synchronized int println(int priority, String tag, String content, Throwable throwable) {
        String text = throwable == null ? content : content + '\n' + Log.getStackTraceString(throwable);
        LogFileWriter.append(LogLineFormatter.formatPrefix(LogLevel.fromPriority(priority), tag) + text);
        return Log.println(priority, tag, text);
    }
}
