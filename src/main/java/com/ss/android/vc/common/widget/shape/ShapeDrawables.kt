/*
 * Builds GradientDrawables from raw pixel sizes and color values, with no dp or resource lookup.
 */
package com.ss.android.vc.common.widget.shape

import android.graphics.drawable.GradientDrawable

/** Plain shapes by size, corners and color. */
object ShapeDrawables {
    /**
     * An oval with the given intrinsic size; equal width and height give a circle.
     */
    @JvmStatic
    fun createShape(width: Int, height: Int, color: Int): GradientDrawable = GradientDrawable().apply {
        setSize(width, height)
        shape = GradientDrawable.OVAL
        setColor(color)
    }

    @JvmStatic
    fun createRoundDrawable(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int, color: Int): GradientDrawable =
        GradientDrawable().apply {
            // Each corner's radius is used for both its x and its y.
            cornerRadii = floatArrayOf(
                topLeft.toFloat(), topLeft.toFloat(), topRight.toFloat(), topRight.toFloat(),
                bottomRight.toFloat(), bottomRight.toFloat(), bottomLeft.toFloat(), bottomLeft.toFloat()
            )
            setColor(color)
        }
}
