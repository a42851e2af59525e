package com.ss.android.lark.widget.listener

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * A click listener that also scales its view to the given size while it is pressed (set it as the
 * view's touch listener too); the click itself is the subclass's.
 */
abstract class ScaleClickListener(private val scale: Float) : View.OnClickListener, View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val size = if (event.actionMasked == MotionEvent.ACTION_DOWN) scale else 1f
        if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_UP
            || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            view.scaleX = size
            view.scaleY = size
        }
        return false
    }
}
