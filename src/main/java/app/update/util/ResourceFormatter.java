package app.update.util;

import app.upgrade.FileUtils;

public class ResourceFormatter {

    private ResourceFormatter() {
    }

    public static String format(int resId, Object... args) {
        return AppContextHolder.getContext().getString(resId, args);
    }

    /**
     * A speed in bytes per second as "1.5MB", "20.0KB" or "512B"; the caller appends "/S".
     */
    public static String formatSpeed(int bytesPerSec) {
        return FileUtils.formatFileSize(bytesPerSec, "%.1f", AppContextHolder.getContext());
    }
}
