package app.update.util;

import android.content.Context;
import android.os.Process;

public class RomUtils {
    private static final int PER_USER_RANGE = 100000;

    private RomUtils() {
    }

    /**
     * True in MIUI's "second space", which runs as another Android user than the owner (user 0).
     */
    public static boolean isSecondSpace(Context context) {
        return ClientInfo.IS_MIUI && Process.myUid() / PER_USER_RANGE != 0;
    }
}
