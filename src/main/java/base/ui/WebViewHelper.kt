package base.ui

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Sets up the app's web pages (JavaScript and DOM storage on, links open in the same view) and
 * releases a WebView when its screen goes away.
 */
object WebViewHelper {
    @SuppressLint("SetJavaScriptEnabled")
    @JvmStatic
    fun setup(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
    }

    @JvmStatic
    fun release(webView: WebView) {
        webView.stopLoading()
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.destroy()
    }
}
