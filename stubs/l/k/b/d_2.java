package l.k.b;

import android.content.Context;

/**
 * Stand-in for the vendor UI library's device-type check (miuix core, not served): d(context) is
 * true on a phone, a screen whose shorter side is under 600 dp.
 */
public final class d_2 {
    private d_2() {
    }

    public static boolean d(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp < 600;
    }
}
