/*
 * Forwards WebView callbacks to the PassportWebView given at construction, so page-finish,
 * login-request and URL-override handling all live there.
 */
package app.account.session

import android.webkit.WebView
import android.webkit.WebViewClient
import com.xiaomi.passport.ui.internal.PassportWebView

open class PassportWebViewClient(private val webView: PassportWebView) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        webView.onPageFinished(view, url)
    }

    override fun onReceivedLoginRequest(view: WebView?, realm: String?, account: String?, args: String?) {
        // The account argument is dropped; only realm and args are forwarded.
        webView.onReceivedLoginRequest(realm, args)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
        // The PassportWebView's decision is returned unchanged; true stops the WebView loading the
        // URL.
        return webView.shouldOverrideUrlLoading(view, url)
    }

}
