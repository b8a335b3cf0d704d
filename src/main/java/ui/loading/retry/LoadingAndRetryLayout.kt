package ui.loading.retry

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * Holds a content view with its loading, retry and empty views; one of them shows at a time. The
 * others are invisible, not gone, so that they are still measured and laid out (a refresh layout
 * in the content sets up its header then).
 */
class LoadingAndRetryLayout(context: Context) : FrameLayout(context) {
    var mLoadingView: View? = null
    var mRetryView: View? = null
    var mEmptyView: View? = null
    var mContentView: View? = null

    fun show(view: View?) {
        for (child in listOf(mLoadingView, mRetryView, mEmptyView, mContentView)) {
            child?.visibility = if (child === view) View.VISIBLE else View.INVISIBLE
        }
    }
}
