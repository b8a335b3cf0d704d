/*
 * Runs a real-name verification page in the inherited WebView. initData first sets the uuid and
 * token cookies from AccountSession for the page URL. It then lets the parent set up the WebView,
 * registers a script bridge called "native" and loads the page. Page script ends the activity by
 * calling verifySuccess, which gives RESULT_OK, or clickBack, which gives RESULT_CANCELED, so the
 * caller learns the outcome.
 */
package com.zennorio.xianjian.mi.ui.activity

import android.app.Activity
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import app.account.AccountHelper
import app.account.login.AccountSession
import e.d.a.tracking.Tracker
import com.welbenia.common.Constants
import java.lang.ref.WeakReference

class RealNameWebViewActivity : WebViewActivity() {

    override fun initData(savedInstanceState: Bundle?) {
        val realNameUrl = Constants.getRealNameUrl()
        val cookieManager = CookieManager.getInstance()
        // The cookies are set before loadUrl so that the very first request carries both values.
        cookieManager.setCookie(realNameUrl, "uuid=${AccountSession.getInstance().uuid}")
        cookieManager.setCookie(realNameUrl, "token=${AccountSession.getInstance().serviceToken}")
        // The parent's WebViewHelper setup must run before the bridge is added and the page is
        // loaded.
        super.initData(savedInstanceState)
        binding.webView.addJavascriptInterface(JsBridge(this), "native")
        binding.webView.loadUrl(realNameUrl)
    }

    override fun logPageDuration(duration: Long) {
        super.logPageDuration(duration)
        Tracker.instance.trackDuration("712.0.0.0.17330", null, "实名认证页", null, duration)
    }

    class JsBridge(activity: RealNameWebViewActivity) {

        /**
         * The WebView holds the bridge, so a weak reference keeps it from holding on to a
         * destroyed activity. Once the activity is gone, both bridge calls only log.
         */
        private val activityRef = WeakReference<Activity>(activity)

        @JavascriptInterface
        fun verifySuccess() {
            AccountHelper.logAccountMessage("call verifySuccess")
            val activity = activityRef.get()
            activity?.apply {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        @JavascriptInterface
        fun clickBack() {
            AccountHelper.logAccountMessage("call clickBack")
            val activity = activityRef.get()
            activity?.apply {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }
}
