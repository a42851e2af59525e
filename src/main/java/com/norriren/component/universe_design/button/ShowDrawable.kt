package com.norriren.component.universe_design.button

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.TextView

/**
 * Shows the drawable in this button on the side that params chooses, with the text params gives;
 * an animatable drawable (a loading spinner) is started.
 */
fun TextView.showDrawable(drawable: Drawable?, params: DrawableParams.() -> Unit) {
    val config = DrawableParams().apply(params)
    config.text?.let { text = it }
    if (drawable != null && drawable.bounds.isEmpty) {
        drawable.setBounds(0, 0, drawable.intrinsicWidth.coerceAtLeast(0), drawable.intrinsicHeight.coerceAtLeast(0))
    }
    val drawables = arrayOfNulls<Drawable>(4)
    drawables[config.drawablePosition.coerceIn(0, 3)] = drawable
    setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3])
    (drawable as? Animatable)?.start()
}
