/*
 * A WebViewActivity that, after the parent's initData, loads the "url" extra, loading nothing if
 * it is absent.
 */
package com.zennorio.xianjian.mi.ui.activity

import android.os.Bundle

class NoInteractH5Activity : WebViewActivity() {

    companion object {

        const val EXTRA_URL = "url"
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        intent.getStringExtra(EXTRA_URL)?.let {
            binding.webView.loadUrl(it)
        }
    }
}
