// Stand-in for the vendor account SDK's URL helpers (not served): the passport pages get the
// user's locale and the app's day/night mode as query parameters.
package com.xiaomi.accountsdk.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

public final class XMPassportUtil {
    private XMPassportUtil() {
    }

    /** "zh_CN" for Locale.CHINA; the language alone when the locale has no country. */
    public static String getLocaleString(Locale locale) {
        if (locale == null) {
            return "";
        }
        return TextUtils.isEmpty(locale.getCountry()) ? locale.getLanguage()
                : locale.getLanguage() + "_" + locale.getCountry();
    }

    /** url with the default locale as _locale, unless it has one. */
    public static String addLocaleParam(String url) {
        return addParam(url, "_locale", getLocaleString(Locale.getDefault()));
    }

    /** url with the context's night mode as _uimode (dark or light), unless it has one. */
    public static String addThemeParam(Context context, String url) {
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return addParam(url, "_uimode", night == Configuration.UI_MODE_NIGHT_YES ? "dark" : "light");
    }

    private static String addParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (uri.isOpaque() || uri.getQueryParameter(key) != null) {
            return url;
        }
        return uri.buildUpon().appendQueryParameter(key, value).build().toString();
    }
}
