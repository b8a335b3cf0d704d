package com.welbenia.common.widget.immerselayout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The root of the full-screen (immersive) pages: it lays its content out under the system bars
 * that BaseActivity hides.
 */
class ImmerseFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
