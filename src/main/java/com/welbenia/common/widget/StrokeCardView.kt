/*
 * Draws a stroke over a CardView by setting one GradientDrawable as its foreground. Each stroke
 * setter compares against the stored field, updates it and calls setStroke on the shared drawable.
 * setRadius keeps the drawable's corner radius equal to the card's, so the stroke follows the
 * rounded edge.
 */
package com.welbenia.common.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import com.welbenia.common.R
import kotlin.math.roundToInt

/**
 * 支持描边的卡片
 */
open class StrokeCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    /**
     * Starts at 0 (transparent), so without a color attribute no visible stroke appears until
     * setStrokeColor changes it.
     */
    @ColorInt
    private var strokeColor = 0
    /**
     * Width in pixels as a float; setStroke takes an int, so the value is rounded, for example 2.6
     * becomes 3.
     */
    private var strokeWidth = 0.0f
    /**
     * The last width set. A call that matches the current stroke color or width skips re-setting
     * the stroke.
     */
    private var lastStrokeWidth = 0.0f

    /**
     * Created on first use and set as the foreground once in init; later setters change it in
     * place.
     */
    private val foregroundDrawable: GradientDrawable by lazy {
        GradientDrawable()
    }

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.StrokeCardView)
            strokeColor = typedArray.getColor(R.styleable.StrokeCardView_cardStrokeColor, 0)
            // The XML width is doubled only here, and setStrokeWidth stores its argument
            // unchanged; for example, 1.5 px in XML gives 3.0, drawn as 3.
            strokeWidth = typedArray.getDimension(R.styleable.StrokeCardView_cardStrokeWidth, 0.0f) * 2f
            typedArray.recycle()
        }

        foregroundDrawable.setStroke(strokeWidth.roundToInt(), strokeColor)
        // radius is the card corner radius already set by the CardView constructor, so the stroke
        // starts with the card's shape.
        foregroundDrawable.setCornerRadius(radius)
        setForeground(foregroundDrawable)
    }

    /**
     * 获取描边颜色
     *
     * @return 描边颜色
     */
    fun getStrokeColor(): Int {
        return strokeColor
    }

    /**
     * 设置描边颜色
     *
     * @param color 描边颜色
     */
    fun setStrokeColor(@ColorInt color: Int) {
        // An unchanged color returns early, with no setStroke call.
        if (strokeColor == color) {
            return
        }
        strokeColor = color
        foregroundDrawable.setStroke(strokeWidth.roundToInt(), color)
    }

    /**
     * 获取描边宽度
     *
     * @return 描边宽度
     */
    fun getStrokeWidth(): Float {
        return strokeWidth
    }

    /**
     * 设置描边宽度
     *
     * @param width 描边宽度
     */
    fun setStrokeWidth(width: Float) {
        if (strokeWidth == width) {
            return
        }
        lastStrokeWidth = width
        strokeWidth = width
        foregroundDrawable.setStroke(lastStrokeWidth.roundToInt(), strokeColor)
    }

    /**
     * Every radius change, including those from AvatarView, passes through here so the foreground
     * corners match the card's.
     */
    override fun setRadius(radius: Float) {
        super.setRadius(radius)
        foregroundDrawable.setCornerRadius(radius)
    }

}
