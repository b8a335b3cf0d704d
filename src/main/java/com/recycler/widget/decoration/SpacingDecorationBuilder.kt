/*
 * A fluent builder collects a color and a pixel size and hands them to a private ItemDecoration.
 * That decoration reserves the gap in getItemOffsets and, in onDraw, fills the reserved strip
 * under each attached child. Each setter returns the builder, so calls chain from newBuilder() to
 * build().
 */
package com.recycler.widget.decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Builds the gaps between list items: [size] pixels below each item (and, in a grid, to its
 * right), painted in [color] when one is given.
 */
class SpacingDecorationBuilder private constructor() {
    /**
     * The default is transparent, which onDraw reads as "paint nothing".
     */
    private var color = Color.TRANSPARENT
    private var size = 0

    fun color(color: Int) = apply { this.color = color }

    fun size(size: Int) = apply { this.size = size }

    /**
     * This is the same as size, so whichever of the two is called last wins.
     */
    fun spacing(spacing: Int) = size(spacing)

    fun build(): RecyclerView.ItemDecoration = SpacingDecoration(color, size)

    companion object {
        @JvmStatic
        fun newBuilder() = SpacingDecorationBuilder()
    }

    private class SpacingDecoration(color: Int, private val size: Int) : RecyclerView.ItemDecoration() {
        private val paint = Paint().apply { this.color = color }

        /**
         * Only the bottom edge gets the gap, plus the right edge when the list uses a
         * GridLayoutManager; a linear list gets no side gap.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.bottom = size
            if (parent.layoutManager is GridLayoutManager) {
                outRect.right = size
            }
        }

        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // With a transparent paint the loop is skipped entirely.
            if (paint.color == Color.TRANSPARENT) return
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                // The rect spans the child's width from its bottom edge to bottom + size, the
                // space reserved below it; bottom 100 and size 8 fill y 100 to 108.
                canvas.drawRect(
                    child.left.toFloat(), child.bottom.toFloat(),
                    child.right.toFloat(), (child.bottom + size).toFloat(), paint
                )
            }
        }
    }
}
