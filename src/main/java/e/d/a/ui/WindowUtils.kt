/*
 * Shows or hides the navigation bar in two steps. It finds the decor view's child whose resource
 * name is navigationBarBackground and changes its visibility, then adds or clears the
 * navigation-hiding systemUiVisibility flags. Any exception, including the cast of the decor view,
 * is caught and printed.
 */
package e.d.a.ui

import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.NonNull
import com.welbenia.common.mvvm.BaseApplication

object WindowUtils {

    /**
     * Returns an empty string when the ID has no entry name, so such children never match.
     */
    private fun getResourceName(id: Int): String {
        return try {
            BaseApplication.INSTANCE.resources.getResourceEntryName(id)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 显示/隐藏 导航栏
     */
    fun setNavigationBarVisible(@NonNull window: Window, visible: Boolean) {
        try {
            val decorView = window.decorView as ViewGroup
            run {
                var i = 0
                val count = decorView.childCount
                while (i < count) {
                    val child = decorView.getChildAt(i)
                    val id = child.id
                    if (id != View.NO_ID) {
                        if ("navigationBarBackground" == getResourceName(id)) {
                            // INVISIBLE rather than GONE keeps the background's layout space.
                            child.visibility = if (visible) View.VISIBLE else View.INVISIBLE
                        }
                    }
                    i++
                }
            }
            val uiOptions = decorView.systemUiVisibility
            val newUiOptions = if (visible) {
                // Showing clears all three hide-related flags and keeps every other existing flag,
                // while hiding adds them.
                uiOptions and (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY).inv()
            } else {
                uiOptions or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
            decorView.systemUiVisibility = newUiOptions
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
