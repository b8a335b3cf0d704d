package e.g.a.a;

import android.os.SystemClock;

import java.util.Date;

/**
 * Stand-in for the TrueTime library's clock (TrueTime, served only by JitPack), under the short
 * name e/d/a/ui/TrueTimeHelper.kt calls: h() = isInitialized(), i() = now(). It holds the last SNTP
 * answer that h_2 got and moves it on with the elapsed-realtime clock.
 */
public class g_2 {
    private static long trueMillisAtSync;
    private static long elapsedAtSync;
    private static boolean initialized;

    static synchronized void set(long trueMillis, long elapsedRealtime) {
        trueMillisAtSync = trueMillis;
        elapsedAtSync = elapsedRealtime;
        initialized = true;
    }

    public static synchronized boolean h() {
        return initialized;
    }

    /**
     * @throws IllegalStateException before the first successful SNTP answer
     */
    public static synchronized Date i() {
        if (!initialized) {
            throw new IllegalStateException("TrueTime was not initialized successfully yet");
        }
        return new Date(trueMillisAtSync + SystemClock.elapsedRealtime() - elapsedAtSync);
    }
}
