package com.welbenia.common.viewmodel.visibility

import android.os.Bundle

/**
 * A fragment whose visibility to the user its VisibilityDelegate follows.
 */
interface VisibilityOwner {
    fun getVisibilityDelegate(): VisibilityDelegate

    fun isVisibleToUser(): Boolean

    fun onVisible()

    fun onInvisible()

    fun onFirstVisible(savedInstanceState: Bundle?)
}
