package e.g.a.a;

import android.os.SystemClock;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

import java.net.InetAddress;
import java.util.Date;

import io.reactivex.Single;

/**
 * Stand-in for the TrueTime library's Rx entry (TrueTimeRx, served only by JitPack), under the
 * short name e/d/a/ui/TrueTimeHelper.kt calls: z() = build(), E(host) = initializeRx(host). The
 * Single makes one real SNTP query to the host through commons-net, and on success g_2 holds the
 * true time from then on. Nothing in the app calls TrueTimeHelper's init(), so no run queries.
 */
public class h_2 {
    private static final int TIMEOUT_MS = 10_000;

    public static h_2 z() {
        return new h_2();
    }

    public Single<Date> E(final String ntpHost) {
        return Single.fromCallable(() -> {
            NTPUDPClient client = new NTPUDPClient();
            client.setDefaultTimeout(TIMEOUT_MS);
            try {
                client.open();
                TimeInfo info = client.getTime(InetAddress.getByName(ntpHost));
                long elapsed = SystemClock.elapsedRealtime();
                info.computeDetails();
                Long offset = info.getOffset();
                if (offset == null) {
                    throw new java.io.IOException("no SNTP offset from " + ntpHost);
                }
                long trueMillis = info.getReturnTime() + offset;
                g_2.set(trueMillis, elapsed);
                return new Date(trueMillis);
            } finally {
                client.close();
            }
        });
    }
}
