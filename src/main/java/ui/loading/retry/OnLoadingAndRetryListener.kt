package ui.loading.retry

import android.view.View

/**
 * Wires the retry and empty views that LoadingAndRetryManager shows in place of the content.
 */
abstract class OnLoadingAndRetryListener {
    abstract fun setRetryEvent(view: View?)

    open fun setEmptyEvent(view: View?) {}
}
