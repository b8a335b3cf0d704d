/*
 * Applies display settings to a window. It hides the status and navigation bars with the legacy
 * systemUiVisibility flags, lets content extend into a display cutout, and sets or clears window
 * flags. enableImmersiveSticky installs a listener that calls hideSystemBars again whenever the
 * system UI visibility changes.
 */
package e.d.a.ui

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager

class WindowHelper {

        // ---- Immersive toggles ----
        companion object WindowOps {
            /**
             * The LAYOUT flags let content lay out under the bars. IMMERSIVE_STICKY lets a swipe
             * show the bars briefly without clearing the hide flags.
             */
            fun hideSystemBars(window: Window) {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                                View.SYSTEM_UI_FLAG_FULLSCREEN or
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        )
            }

            fun enableShortEdges(window: Window) {
                // The cutout mode exists from API 28. The attributes are assigned back because
                // changing the returned object alone does not apply it to the window.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val attrs = window.attributes
                    attrs.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    window.attributes = attrs
                }
            }

            fun enableImmersiveSticky(window: Window) {
                // 隐藏导航栏
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                window.decorView.setOnSystemUiVisibilityChangeListener {
                    // 可见性变化后再次隐藏
                    hideSystemBars(window)
                }
            }

            fun setFullscreenFlag(window: Window) {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                )
            }

            fun clearFullscreenFlag(window: Window) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }
        }
    }
