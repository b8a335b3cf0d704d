package app.update;

import android.content.Context;

/**
 * Stand-in for the update module's analytics service (not to be had): takes the user id its
 * reports would carry and reports nothing.
 */
public class AnalyseProxy {
    public void setUserId(Context context, String userId) {
    }
}
