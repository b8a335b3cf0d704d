/*
 * Shows bandwidth, delay and frame rate in an inflated layout, and records a tracking event
 * whenever the view is made visible. updateInfo is the entry point. It formats bandwidth through
 * formatBandWidth, fills the two other text fields from string resources, and colours the delay
 * text by threshold.
 */
package com.zennorio.xianjian.mi.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.GameFpsBinding
import com.zennorio.xianjian.mi.R
import com.zennorio.xianjian.mi.bean.GameNetInfo
import e.d.a.tracking.Tracker
import java.text.DecimalFormat

class GameNetInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
     */
    private val binding = GameFpsBinding.inflate(LayoutInflater.from(context), this, true)

    private val decimalFormat = DecimalFormat("0.00")

    /**
     * Divides by decimal thousands. A value of 2,500,000 gives 2.5, formatted "2.50" with the MB
     * string. Exactly 1,000,000 gives 1.0, which is not above 1, so it takes the KB path as
     * "1000.00". If formatting or the resource lookup throws, the result is an empty string or the
     * bare number.
     */
    fun formatBandWidth(bandWidth: Int): String {
        var format = ""
        if (bandWidth / (1000 * 1000.0) > 1) {
            try {
                format = decimalFormat.format(bandWidth / (1000 * 1000.0))
                format =
                    context.getString(R.string.game_info_net_bandwidth_mb, format)
            } catch (_: Exception) {

            }

        } else {
            try {
                format = decimalFormat.format(bandWidth / (1000.0))
                format =
                    context.getString(R.string.game_info_net_bandwidth_kb, format)
            } catch (_: Exception) {

            }
        }
        return format
    }

    fun updateInfo(info: GameNetInfo) {
        binding.tvNetBandwidth.text = formatBandWidth(info.bandWidth)
        binding.tvNetDelay.text =
            context.getString(R.string.game_info_net_delay, info.netWorkDelay.toString())
        binding.tvNetFps.text = context.getString(R.string.game_info_net_fps, info.fps.toString())
        // Delay of 100 or less gets one colour, 101 to 200 a second, and above 200 a third; a
        // delay of 150 gets color_F3CF50.
        if (info.netWorkDelay <= 100) {
            binding.tvNetDelay.setTextColor(context.resources.getColor(R.color.color_C3F89C))
        } else if (info.netWorkDelay <= 200) {
            binding.tvNetDelay.setTextColor(context.resources.getColor(R.color.color_F3CF50))
        } else {
            binding.tvNetDelay.setTextColor(context.resources.getColor(R.color.color_FF6565))
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Tracks on every call with VISIBLE, including repeated calls while the view is already
        // visible.
        if (visibility == View.VISIBLE) {
            Tracker.instance.trackView(
                "712.0.0.0.17331", "netWorkStatus_0_0",
                "\u6e38\u620f\u9875\u9762"
            )
        }
    }
}
