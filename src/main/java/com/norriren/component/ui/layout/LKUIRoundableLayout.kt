/*
 * Clips the frame and everything inside it to rounded corners of 8 dp. The outline is sized from
 * the view's width and height each time it is requested.
 */
package com.norriren.component.ui.layout

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

/** A frame whose content is clipped to rounded corners. */
open class LKUIRoundableLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    init {
        // The radius is converted to pixels once, from the density at creation, e.g. 8 dp is 24 px
        // at density 3.
        val radius = 8 * resources.displayMetrics.density
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        clipToOutline = true
    }
}
