/*
 * Collects up to five optional drawables, one per view state, through chained setters that each
 * return the builder, and turns them into one StateListDrawable in build. Several setters write
 * the same field, so the last call made for a state wins.
 */
package com.ss.android.vc.common.widget.shape

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import com.ss.android.lark.jxlh.R

/** Builds a drawable that changes with the view's state (pressed, selected, focused, ...). */
class ShapeBuilder {
    private var normal: Drawable? = null
    private var pressed: Drawable? = null
    private var selected: Drawable? = null
    private var focused: Drawable? = null
    private var enabled: Drawable? = null

    fun setNormal(drawable: Drawable?) = apply { normal = drawable }

    fun setNormalDrawable(drawable: Drawable?) = apply { normal = drawable }

    fun setDefaultDrawable(drawable: Drawable?) = apply { normal = drawable }

    fun setPressed(drawable: Drawable?) = apply { pressed = drawable }

    fun setPressedDrawable(drawable: Drawable?) = apply { pressed = drawable }

    fun setSelectedDrawable(drawable: Drawable?) = apply { selected = drawable }

    fun setFocusedDrawable(drawable: Drawable?) = apply { focused = drawable }

    fun setEnabledDrawable(drawable: Drawable?) = apply { enabled = drawable }

    /**
     * StateListDrawable shows the first entry whose states match, so the order below decides which
     * drawable shows: a pressed and selected view gets the pressed drawable. The normal drawable
     * goes last with an empty state set, which matches anything. Unset states are skipped, and
     * with none set the list is empty.
     */
    fun build(): StateListDrawable {
        val list = StateListDrawable()
        pressed?.let { list.addState(intArrayOf(android.R.attr.state_pressed), it) }
        selected?.let { list.addState(intArrayOf(android.R.attr.state_selected), it) }
        focused?.let { list.addState(intArrayOf(android.R.attr.state_focused), it) }
        enabled?.let { list.addState(intArrayOf(android.R.attr.state_enabled), it) }
        normal?.let { list.addState(intArrayOf(), it) }
        return list
    }
}
