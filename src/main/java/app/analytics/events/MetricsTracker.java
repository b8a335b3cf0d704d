package app.analytics.events;

import timber.log.Timber;

/**
 * Counts the sign-in pages' events (names in EventNames): each one is written to the log under
 * "metrics" (no metrics service is reached from here).
 */
public class MetricsTracker {
    public static void track(String event) {
        Timber.tag("metrics").i(event);
    }
}
