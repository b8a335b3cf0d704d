/*
 * Draws a filled circle sized to the smaller side of the bounds, with the name's first character
 * centred on it. The fill colour and the initial are fixed when the drawable is built. Alpha and
 * colour filter go to both paints together. Each draw recomputes the text size from the current
 * bounds, so resizing needs no other call.
 */
package app.common.avatar.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * A round avatar that shows the first letter of a name, white on a colour picked from the name.
 */
class NameInitialDrawable(name: String) : Drawable() {
    /**
     * Only the first character is kept after trimming, so "  ada" gives "A". A blank or empty name
     * gives an empty initial, and then only the circle is drawn.
     */
    private val initial = name.trim().take(1).uppercase()
    private val background = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // floorMod keeps the index in 0..3 even for a negative hashCode: -5 mod 4 gives 3. Equal
        // names always get the same colour.
        color = COLORS[Math.floorMod(name.hashCode(), COLORS.size)]
    }
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        val radius = minOf(b.width(), b.height()) / 2f
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius, background)
        // The text height follows the circle. For example, 96x64 bounds give radius 32 and text
        // size 32.
        text.textSize = radius
        // ascent is negative and descent is positive, so subtracting half their sum lowers the
        // baseline until the glyphs' vertical middle sits on the centre.
        canvas.drawText(initial, b.exactCenterX(), b.exactCenterY() - (text.descent() + text.ascent()) / 2, text)
    }

    override fun setAlpha(alpha: Int) {
        background.alpha = alpha
        text.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        background.colorFilter = colorFilter
        text.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Drawable")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    companion object {
        private val COLORS = intArrayOf(
            Color.parseColor("#5C6BC0"), Color.parseColor("#26A69A"),
            Color.parseColor("#EF6C00"), Color.parseColor("#8D6E63")
        )
    }
}
