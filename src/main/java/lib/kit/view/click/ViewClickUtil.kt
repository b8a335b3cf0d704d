package lib.kit.view.click

import android.graphics.Rect
import android.os.SystemClock
import android.view.TouchDelegate
import android.view.View

/**
 * Click listeners that drop a second tap within half a second of the last one taken, and a
 * larger touch area for small views.
 */
object ViewClickUtil {
    private const val MIN_INTERVAL_MS = 500L

    @JvmStatic
    fun setSafeClickListener(view: View, listener: (View) -> Unit) {
        var lastClick = -MIN_INTERVAL_MS
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClick >= MIN_INTERVAL_MS) {
                lastClick = now
                listener(it)
            }
        }
    }

    /**
     * Lets touches up to [size] pixels outside the view reach it, through its parent.
     */
    @JvmStatic
    fun expandTouchArea(view: View, size: Int) {
        val parent = view.parent as? View ?: return
        parent.post {
            val bounds = Rect()
            view.getHitRect(bounds)
            bounds.inset(-size, -size)
            parent.touchDelegate = TouchDelegate(bounds, view)
        }
    }
}

fun View.singleClick(listener: (View) -> Unit) = ViewClickUtil.setSafeClickListener(this, listener)
