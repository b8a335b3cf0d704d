/*
 * Builds the prefix placed before each diagnosis log line from the millisecond timestamp, pid-tid,
 * process name, level and tag. For pid 1234, tid 1240, process app:push and tag Net it yields
 * "<timestamp> 1234-1240/app:push <level>/Net: ".
 */
package e.q.a.diagnosis.file;

import android.text.TextUtils;

import com.xiaomi.account.diagnosis.log.LogLevel;

import passport.client.support.diagnosis.util.ProcessNameResolver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogLineFormatter {
    private static String cachedProcessName;

    /**
     * One formatter per thread, because SimpleDateFormat must not be shared across threads.
     */
    private static final ThreadLocal<SimpleDateFormat> timestampFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        }
    };

    private LogLineFormatter() {
    }

    public static String formatPrefix(LogLevel level, String tag) {
        String processName = getProcessName();
        int pid = android.os.Process.myPid();
        int tid = android.os.Process.myTid();
        String timestamp = currentTimestamp();
        return timestamp + " " + pid + "-" + tid + "/" + processName + " " + level.toString() + "/" + tag + ": ";
    }

    /**
     * Resolved once and cached for the life of the process. A null or empty result is cached as
     * UnknownProcess, so the name is not resolved again.
     */
    private static String getProcessName() {
        if (cachedProcessName == null) {
            int pid = android.os.Process.myPid();
            String processName = ProcessNameResolver.resolve(pid);
            if (TextUtils.isEmpty(processName)) {
                cachedProcessName = "UnknownProcess";
            } else {
                cachedProcessName = processName;
            }
        }

        return cachedProcessName;
    }

    private static String currentTimestamp() {
        Date now = new Date();
        return timestampFormat.get().format(now);
    }
}
