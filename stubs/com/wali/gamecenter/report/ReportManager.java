// Stand-in for the game-center report SDK (an outside report service that can't be had): takes
// the calls and sends nothing.
package com.wali.gamecenter.report;

import android.content.Context;

public final class ReportManager {
    private ReportManager() {
    }

    public static void Init(Context context, boolean sdk) {
    }
}
