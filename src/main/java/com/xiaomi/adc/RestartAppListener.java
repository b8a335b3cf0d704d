/*
 * Restarts the host app from the connection-failure dialog: it starts the package's launch intent
 * from the dialog's activity, then dismisses the dialog.
 */
package com.xiaomi.adc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public final class RestartAppListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AdcConnection connection;
    public final Activity activity;
    public final AlertDialog dialog;

    public RestartAppListener(AdcConnection connection, Activity activity, AlertDialog dialog) {
        this.connection = connection;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 382, new Class[]{View.class}, Void.TYPE)
                .isSupported) {
            // The launch intent is looked up through the connection's application context, using
            // this app's own package name.
            Intent launch = AdcConnection.getContext(this.connection).getPackageManager()
                    .getLaunchIntentForPackage(AdcConnection.getContext(this.connection).getPackageName());
            // Clears activities above the launch activity.
            launch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(launch);
            // Dismissed after the start call, so the dialog closes as the app relaunches.
            this.dialog.dismiss();
        }
    }
}
