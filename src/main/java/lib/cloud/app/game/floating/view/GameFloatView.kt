package lib.cloud.app.game.floating.view

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.zennorio.xianjian.mi.R

/**
 * The float ball over the game: a small round button at the right edge of the screen; tapping it
 * opens the game menu.
 */
class GameFloatView(private val activity: Activity) {
    val view = FloatBall(activity)

    fun show() {
        val size = activity.resources.getDimensionPixelSize(R.dimen.view_dimen_48)
        val params = FrameLayout.LayoutParams(size, size, Gravity.END or Gravity.CENTER_VERTICAL)
        (activity.window.decorView as ViewGroup).addView(view, params)
    }

    class FloatBall(context: Context) : TextView(context) {
        init {
            gravity = Gravity.CENTER
            text = context.getString(R.string.game_float_menu)
            setTextColor(context.getColor(R.color.color_white))
            setBackgroundResource(R.drawable.bg_game_float)
        }

        fun setFloatClickListener(listener: () -> Unit) = setOnClickListener { listener() }
    }
}
