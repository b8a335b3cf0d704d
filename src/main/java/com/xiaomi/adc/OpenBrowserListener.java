/*
 * Click handler for the timeout dialog's right button. Like the failure-dialog handler, it calls
 * reportPay with 2206 and opens the login page with device parameters, but it builds the query
 * from MiAdc.appContext.
 */
package com.xiaomi.adc;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public final class OpenBrowserListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AdcConnection connection;

    public OpenBrowserListener(AdcConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 381, new Class[]{View.class}, Void.TYPE)
                .isSupported) {
            AdcReporter.getInstance().reportPay(2206);
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse(AdcConnection.loginUrl + AdcConnection.buildQueryString(MiAdc.appContext)));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // resolveActivity guards the start: with no app able to open the link, a short toast
            // appears instead.
            if (intent.resolveActivity(MiAdc.appContext.getPackageManager()) != null) {
                MiAdc.appContext.startActivity(intent);
            } else {
                Toast.makeText(MiAdc.appContext, "需要浏览器才能打开链接", 0).show();
            }
        }
    }
}
