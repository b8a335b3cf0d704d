/*
 * Follows the system day/night setting in WebViews. isNightMode checks the night bits of the
 * current configuration's uiMode, and apply uses that answer to turn WebView force-dark on or off.
 */
package app.core.util.web;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Day/night look of the passport WebViews.
 */
public class WebThemeHelper {
    public static boolean isNightMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Darkens the pages in night mode (Android 10 and later).
     */
    @SuppressWarnings("deprecation")
    public static void apply(Context context, WebView webView) {
        // setForceDark only exists from API 29, so WebViews on older releases are left as they
        // are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            webView.getSettings().setForceDark(isNightMode(context) ? WebSettings.FORCE_DARK_ON
                    : WebSettings.FORCE_DARK_OFF);
        }
    }
}
