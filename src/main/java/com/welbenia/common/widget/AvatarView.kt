/*
 * Shows an avatar image inside a stroked, rounded card: an ImageView filling the card receives
 * images loaded by Glide, while StrokeCardView draws the stroke and corners. In init, XML
 * attributes fill the border, image and radius fields, and these are then pushed into the parent
 * as color, width and radius. A corner radius left at -1 means fully round, so each measure pass
 * resets the radius to half the measured width. setImageURI chooses a placeholder and an error
 * drawable, and prefers a name-initial drawable over the failure image.
 */
package com.welbenia.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.common.avatar.drawable.NameInitialDrawable
import com.bumptech.glide.Glide
import com.welbenia.common.R
import com.welbenia.common.mvvm.BaseApplication

/**
 * 头像通用组件
 *
 *
 * 外边框由父类StrokeCardView绘制。
 *
 *
 */
open class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StrokeCardView(context, attrs, defStyleAttr) {

    /**
     * Last measured width, written on each onMeasure; realWidth reads and writes it without
     * triggering layout.
     */
    private var width = 0

    /**
     * Added in init and sized to match the card; every image load targets it.
     */
    val sdAvatar: ImageView = ImageView(context)

    // 未设置圆角,则全圆角
    private var cornerRadius = -1.0f
    /**
     * Kept in step with the parent's stroke by the set methods below; the realStrokeColor setter
     * changes only this field.
     */
    private var borderColor = 0
    private var borderWidth = 0.0f

    /**
     * failureImage and placeholderImage hold drawable ids where 0 means unset, and setImageURI
     * then falls back to ic_avatar_unknown.
     */
    private var failureImage = 0
    private var placeholderImage = 0
    private var backgroundImage = 0

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AvatarView)
            // When the attributes are absent, the color defaults to color_e3e3e3, read through the
            // application context, and the width defaults to view_dimen_2.
            borderColor = typedArray.getColor(
                R.styleable.AvatarView_avatarStrokeColor, ContextCompat.getColor(
                    BaseApplication.INSTANCE, R.color.color_e3e3e3
                )
            )
            borderWidth =
                typedArray.getDimension(R.styleable.AvatarView_avatarStrokeWidth, resources.getDimensionPixelOffset(R.dimen.view_dimen_2).toFloat())
            failureImage = typedArray.getResourceId(R.styleable.AvatarView_avatarFailureImage, 0)
            placeholderImage = typedArray.getResourceId(R.styleable.AvatarView_avatarPlaceholderImage, 0)
            backgroundImage = typedArray.getResourceId(R.styleable.AvatarView_avatarBackgroundImage, 0)
            // -1 is kept as the marker for a fully round avatar.
            cornerRadius = typedArray.getDimension(R.styleable.AvatarView_avatarCornerRadius, -1.0f)
            typedArray.recycle()
        }

        // No elevation, so the card draws no shadow around the avatar.
        setCardElevation(0.0f)
        // The image fills the card in both directions.
        addView(sdAvatar, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        setStrokeColor(borderColor)
        setStrokeWidth(borderWidth)
        // The width is unknown before measuring, so a fully round avatar gets view_dimen_100 as a
        // temporary radius until onMeasure replaces it.
        val radius = this.cornerRadius
        setRadius(
            if (radius.toDouble() == -1.0) resources.getDimensionPixelOffset(R.dimen.view_dimen_100)
                .toFloat() else radius
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // For example, a measured width of 120 px with radius -1 gives a corner radius of 60, a
        // circle when the view is square; an explicit radius is reapplied unchanged.
        width = measuredWidth
        val radius = cornerRadius
        setRadius(
            if (radius.toDouble() == -1.0) (this.width / 2).toFloat() else radius
        )
    }

    /**
     * Storing the value first means the next onMeasure keeps it instead of computing half the
     * width; passing -1 returns to fully round mode on the next measure.
     */
    fun setAvatarRadius(cornerRadius: Float) {
        this.cornerRadius = cornerRadius
        setRadius(cornerRadius)
    }

    fun setAvatarStrokeColor(@ColorInt borderColor: Int) {
        this.borderColor = borderColor
        setStrokeColor(borderColor)
    }

    fun setAvatarStrokeWidth(borderWidth: Float) {
        this.borderWidth = borderWidth
        setStrokeWidth(borderWidth)
    }

    /**
     * Each parent setter returns early if its value is unchanged and uses the other stored value,
     * so the final stroke carries both.
     */
    fun setBorder(@ColorInt borderColor: Int, borderWidth: Float) {
        this.borderColor = borderColor
        this.borderWidth = borderWidth
        setStrokeColor(this.borderColor)
        setStrokeWidth(this.borderWidth)
    }

    /**
     * These real accessors only read or write fields; setting them does not redraw the stroke or
     * radius, which the set methods above do.
     */
    var realStrokeColor: Int
        get() = this.borderColor
        set(borderColor) {
            this.borderColor = borderColor
        }

    var realStrokeWidth: Float
        get() = this.borderWidth
        set(borderWidth) {
            this.borderWidth = borderWidth
        }

    /**
     * Loads a drawable resource with no placeholder or error image.
     */
    fun setImageRes(@DrawableRes resId: Int) {
        Glide.with(context).load(resId).into(sdAvatar)
    }

    /**
     * A null url becomes an empty string with no nick name, so a failed load shows the failure
     * image, or ic_avatar_unknown when none is set.
     */
    fun setImageURI(url: String?) {
        this.setImageURI(url ?: "", "")
    }

    /**
     * nickName: 首字母默认占位符; name只有在URI为空，或图片加载失败是才生效<br></br>
     */
    fun setImageURI(url: String, nickName: String) {
        // A non-empty nickName takes priority over failureImage as the error image.
        val errorDrawable: Drawable = if (!TextUtils.isEmpty(nickName)) {
            NameInitialDrawable(nickName)
        } else {
            resources.getDrawable(if (failureImage != 0) failureImage else R.drawable.ic_avatar_unknown)
        }

        // The placeholder shows while loading, and errorDrawable replaces it if the load fails.
        Glide.with(context).load(url).placeholder(if (placeholderImage != 0) placeholderImage else R.drawable.ic_avatar_unknown).error(errorDrawable).into(sdAvatar)
    }

    var realWidth: Int
        get() = width
        set(width) {
            this.width = width
        }

    var realCornerRadius: Float
        get() = cornerRadius
        set(cornerRadius) {
            this.cornerRadius = cornerRadius
        }

    var realFailureImage: Int
        get() = failureImage
        set(failureImage) {
            this.failureImage = failureImage
        }

    var realPlaceholderImage: Int
        get() = placeholderImage
        set(placeholderImage) {
            this.placeholderImage = placeholderImage
        }

    var realBackgroundImage: Int
        get() = backgroundImage
        set(backgroundImage) {
            this.backgroundImage = backgroundImage
        }
}
