/*
 * Click handler for the right button of the connection-failure dialog. It calls
 * AdcReporter.reportPay with 2206, then opens loginUrl followed by the device query parameters in
 * a browser.
 */
package com.xiaomi.adc;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public final class OpenBrowserFallbackListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AdcConnection connection;

    public OpenBrowserFallbackListener(AdcConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 383, new Class[]{View.class}, Void.TYPE)
                .isSupported) {
            AdcReporter.getInstance().reportPay(2206);
            // The query and the resolve check use the connection's application context. The start
            // uses MiAdc.appContext, which is why NEW_TASK is set. When no app handles the VIEW
            // intent, a short toast is shown instead of starting it.
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse(AdcConnection.loginUrl + AdcConnection.buildQueryString(AdcConnection.getContext(this.connection))));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(AdcConnection.getContext(this.connection).getPackageManager()) != null) {
                MiAdc.appContext.startActivity(intent);
            } else {
                Toast.makeText(MiAdc.appContext, "需要浏览器才能打开链接", 0).show();
            }
        }
    }
}
