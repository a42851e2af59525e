package com.ss.android.lark.mail.impl.compose.inlineai

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * A see-through layer over the compose page while the inline AI panel is open: drags go on to the
 * target view (the page scrolls), a touch that is not a drag runs the given action.
 */
class ScrollEventDelegateView(context: Context) : View(context) {
    private var targetView: View? = null
    private var onTouchButNotDrag: Runnable? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    fun setTargetView(view: View?) {
        targetView = view
    }

    fun setOnTouchButNotDrag(action: Runnable?) {
        onTouchButNotDrag = action
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (abs(event.x - downX) > touchSlop || abs(event.y - downY) > touchSlop) {
                dragging = true
            }
            MotionEvent.ACTION_UP -> if (!dragging) {
                onTouchButNotDrag?.run()
            }
        }
        targetView?.dispatchTouchEvent(event)
        return true
    }
}
