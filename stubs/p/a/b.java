// Stand-in for an outside helper that the app reaches only as p.a.b (per-page tracking and crash
// reporting for each activity, an analytics service that can't be had): it takes the calls and
// reports nothing.
package p.a;

import android.app.Activity;

public final class b {
    private b() {
    }

    public static void g(Activity activity) {
    }

    public static void c(Activity activity) {
    }
}
