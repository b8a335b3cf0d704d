package logging.core;

import android.util.Log;

/**
 * The SDK entry's log (app.gamesdk.GameSdk), under one tag.
 */
public class Logger2 {
    private static final String TAG = "GameSdk";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
