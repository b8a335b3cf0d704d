/*
 * The host fragment forwards its lifecycle calls here, and they all end in update, which
 * recomputes visibility and calls the owner only on a change. Whether onFirstVisible has run is
 * saved in the instance state, so a recreated fragment does not get it again. onFirstVisible
 * receives the Bundle that onCreate was given.
 */
package com.welbenia.common.viewmodel.visibility

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Works out whether its fragment is visible to the user (resumed, not hidden, its user-visible
 * hint set, and its parent visible) and tells the owner on each change, the first time with
 * onFirstVisible.
 */
class VisibilityDelegate(private val fragment: Fragment) {
    /**
     * This cast throws ClassCastException unless the fragment implements VisibilityOwner.
     */
    private val owner = fragment as VisibilityOwner
    private var visible = false
    private var firstVisibleDone = false
    private var savedState: Bundle? = null

    fun isVisibleToUser(): Boolean = visible

    fun onCreate(savedInstanceState: Bundle?) {
        savedState = savedInstanceState
        firstVisibleDone = savedInstanceState?.getBoolean(KEY_FIRST_VISIBLE_DONE) ?: false
    }

    fun onActivityCreated(savedInstanceState: Bundle?) {}

    fun onResume() = update()

    fun onPause() = update(false)

    fun onDestroyView() {
        update(false)
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(KEY_FIRST_VISIBLE_DONE, firstVisibleDone)
    }

    fun onHiddenChanged(hidden: Boolean) = update()

    fun setUserVisibleHint(isVisibleToUser: Boolean) = update()

    /**
     * Passing false forces the invisible result, as onPause and onDestroyView do. A parent is
     * checked only when it is a VisibilityOwner; any other parent counts as visible.
     */
    private fun update(canBeVisible: Boolean = true) {
        val parent = fragment.parentFragment
        val nowVisible = canBeVisible && fragment.isResumed && !fragment.isHidden &&
            fragment.userVisibleHint &&
            (parent !is VisibilityOwner || parent.isVisibleToUser())
        // When the state is unchanged, nothing is called, so a repeated onResume does not fire
        // onVisible twice.
        if (nowVisible == visible) return
        visible = nowVisible
        if (visible) {
            // On the first transition to visible only, onFirstVisible runs just before onVisible.
            if (!firstVisibleDone) {
                firstVisibleDone = true
                owner.onFirstVisible(savedState)
            }
            owner.onVisible()
        } else {
            owner.onInvisible()
        }
    }

    companion object {
        private const val KEY_FIRST_VISIBLE_DONE = "visibility_first_visible_done"
    }
}
