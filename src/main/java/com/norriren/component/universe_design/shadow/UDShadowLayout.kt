package com.norriren.component.universe_design.shadow

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A frame that casts the design system's shadow around its content. */
open class UDShadowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    init {
        elevation = 8 * resources.displayMetrics.density
    }
}
