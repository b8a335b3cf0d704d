package anim.core.utils;

/**
 * Frame-time checks.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    /**
     * True when a target stamped at {@code stamp} belongs to the frame at {@code time}; 0 means
     * never stamped.
     */
    public static boolean isValid(long stamp, long time) {
        return stamp != 0 && stamp == time;
    }
}
