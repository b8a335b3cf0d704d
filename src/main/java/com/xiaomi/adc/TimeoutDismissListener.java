/*
 * Dismisses the login-timeout dialog from its left button, the same as the close button, without
 * touching the connection.
 */
package com.xiaomi.adc;

import android.app.AlertDialog;
import android.view.View;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public final class TimeoutDismissListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AdcConnection connection;
    public final AlertDialog dialog;

    public TimeoutDismissListener(AdcConnection connection, AlertDialog dialog) {
        this.connection = connection;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 380, new Class[]{View.class}, Void.TYPE)
                .isSupported) {
            // Dismissal does not end the wait in connectSdk, which continues until the connect
            // task finishes.
            this.dialog.dismiss();
        }
    }
}
