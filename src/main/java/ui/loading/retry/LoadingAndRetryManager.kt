/*
 * Takes a view out of its parent and puts a LoadingAndRetryLayout at the same index, with the same
 * layout params. It then stacks the inflated loading, retry and empty views and the content inside
 * that layout. The layout ids live in companion fields that setDefaultLayouts sets once for every
 * instance, and generate is the only way to build a manager. The show methods choose which child
 * is visible.
 */
package ui.loading.retry

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Puts a view in a LoadingAndRetryLayout, in its place in the parent, with the loading, retry
 * and empty views inflated from the default layouts (set once by the application).
 */
class LoadingAndRetryManager private constructor(content: View, listener: OnLoadingAndRetryListener) {
    val loadingAndRetryLayout = LoadingAndRetryLayout(content.context)

    init {
        // The content must already have a ViewGroup parent, or this cast throws.
        val parent = content.parent as ViewGroup
        val index = parent.indexOfChild(content)
        parent.removeViewAt(index)
        // Reusing the content's index and params keeps the wrapper where the content was; the
        // content itself then fills the wrapper.
        parent.addView(loadingAndRetryLayout, index, content.layoutParams)
        val inflater = LayoutInflater.from(content.context)
        loadingAndRetryLayout.apply {
            // Inflating without attaching, then adding, gives each view params from the wrapper;
            // the ids stay 0 until setDefaultLayouts runs, so it must come before generate.
            mLoadingView = inflater.inflate(loadingLayoutId, this, false).also { addView(it) }
            mRetryView = inflater.inflate(retryLayoutId, this, false).also { addView(it) }
            mEmptyView = inflater.inflate(emptyLayoutId, this, false).also { addView(it) }
            mContentView = content
            addView(content, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        // The listener hooks run after inflation, once the retry and empty views exist.
        listener.setRetryEvent(loadingAndRetryLayout.mRetryView)
        listener.setEmptyEvent(loadingAndRetryLayout.mEmptyView)
        // The content starts visible and the three state views start invisible.
        showContent()
    }

    fun showLoading() = loadingAndRetryLayout.show(loadingAndRetryLayout.mLoadingView)

    fun showRetry() = loadingAndRetryLayout.show(loadingAndRetryLayout.mRetryView)

    fun showEmpty() = loadingAndRetryLayout.show(loadingAndRetryLayout.mEmptyView)

    fun showContent() = loadingAndRetryLayout.show(loadingAndRetryLayout.mContentView)

    companion object {
        private var loadingLayoutId = 0
        private var emptyLayoutId = 0
        private var retryLayoutId = 0

        @JvmStatic
        fun setDefaultLayouts(loading: Int, empty: Int, retry: Int) {
            loadingLayoutId = loading
            emptyLayoutId = empty
            retryLayoutId = retry
        }

        @JvmStatic
        fun generate(content: View, listener: OnLoadingAndRetryListener) = LoadingAndRetryManager(content, listener)
    }
}
