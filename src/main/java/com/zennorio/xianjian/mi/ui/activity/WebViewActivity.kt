/*
 * Hosts a WebView for subclasses. initData configures the view through WebViewHelper, and
 * onDestroy releases it. Subclasses load their own pages after calling super.initData.
 */
package com.zennorio.xianjian.mi.ui.activity

import android.os.Bundle
import app.ui.binding.WebViewBinding
import base.ui.WebViewHelper
import com.zennorio.xianjian.mi.R
import com.welbenia.common.mvvm.BaseActivity

open class WebViewActivity : BaseActivity<WebViewBinding>() {

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.activity_webview

    override fun initView(savedInstanceState: Bundle?) {}

    override fun initData(savedInstanceState: Bundle?) {
        WebViewHelper.setup(binding.webView)
    }

    override fun initListener(savedInstanceState: Bundle?) {}

    override fun onDestroy() {
        // The release runs before super.onDestroy, while the binding and its WebView are still
        // available.
        WebViewHelper.release(binding.webView)
        super.onDestroy()
    }
}
