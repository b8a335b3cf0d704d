/*
 * Applies the web theme to a WebView when it is constructed and paints its background black in
 * night mode or white otherwise, with all four constructors running the same initView after super.
 * URLs loaded through loadUrl(String) are rewritten to carry locale and theme parameters.
 */
package com.xiaomi.passport.uicontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.xiaomi.accountsdk.utils.XMPassportUtil;

import app.core.util.web.WebThemeHelper;

public class PassportBaseWebView extends WebView {

    public PassportBaseWebView(Context context) {
        super(context);
        initView(context);
    }

    public PassportBaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PassportBaseWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public PassportBaseWebView(Context context, AttributeSet attrs, int defStyle,
            boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
        initView(context);
    }

    private void initView(Context context) {
        WebThemeHelper.apply(context, this);
        // Night mode selects the platform black color and any other mode selects white.
        setBackgroundColor(WebThemeHelper.isNightMode(getContext()) ? getResources().getColor(android.R.color.black) : getResources().getColor(android.R.color.white));
    }

    @Override
    public void loadUrl(String url) {
        // Only this single-argument overload passes the URL through addLocaleParam and then
        // addThemeParam. Other load methods use the URL unchanged.
        String toLangStr = XMPassportUtil.addLocaleParam(url);
        // The order is fixed: the locale parameter is added first, then the theme parameter is
        // added to that result.
        super.loadUrl(XMPassportUtil.addThemeParam(getContext(), toLangStr));
    }

}
