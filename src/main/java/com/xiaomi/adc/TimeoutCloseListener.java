/*
 * Dismisses the login-timeout dialog when its close button is clicked; the pending connection
 * attempt keeps waiting.
 */
package com.xiaomi.adc;

import android.app.AlertDialog;
import android.view.View;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public final class TimeoutCloseListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AdcConnection connection;
    public final AlertDialog dialog;

    public TimeoutCloseListener(AdcConnection connection, AlertDialog dialog) {
        this.connection = connection;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 379, new Class[]{View.class}, Void.TYPE)
                .isSupported) {
            // Only dismisses. Because handleMessage checks isShowing, the next WHAT_SHOW_TIMEOUT
            // can then show a fresh dialog.
            this.dialog.dismiss();
        }
    }
}
