// Stand-in for the vendor passport UI SDK (not served): the WebView of the passport pages. The
// pages' servers are not here, so its page hooks have nothing to do: every link loads in place.
package com.xiaomi.passport.ui.internal

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import com.xiaomi.passport.uicontroller.PassportBaseWebView

open class PassportWebView(context: Context, attrs: AttributeSet? = null) : PassportBaseWebView(context, attrs) {

    open fun onPageFinished(view: WebView?, url: String?) {
    }

    open fun onReceivedLoginRequest(realm: String?, args: String?) {
    }

    open fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean = false
}
