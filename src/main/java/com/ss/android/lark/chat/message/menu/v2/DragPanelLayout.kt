/*
 * Decides when a vertical drag belongs to the panel and what it ends in. onInterceptTouchEvent
 * watches the gesture without taking it until the finger has moved further than the touch slop,
 * then claims it from the children. onTouchEvent reports each step to the callback as it happens,
 * and on release or cancel compares the whole distance since the press to choose shrink, full
 * expand or restore.
 */
package com.ss.android.lark.chat.message.menu.v2

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.LinearLayout
import kotlin.math.abs

/**
 * The panel's content column, which the user can drag: down past the half threshold (a share of
 * its height) closes the panel, up by more than the touch slop opens it fully, anything else
 * goes back.
 */
class DragPanelLayout(context: Context, private val callback: PanelDragCallback, private val params: DragPanelInitParams) :
    LinearLayout(context) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downY = 0f
    private var lastY = 0f
    private var dragging = false

    init {
        orientation = VERTICAL
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.rawY
                lastY = ev.rawY
                dragging = false
                callback.onTouchDown()
            }
            // Moving up or down both count, so either direction takes the gesture from a child.
            MotionEvent.ACTION_MOVE -> if (abs(ev.rawY - downY) > touchSlop) dragging = true
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // Reached directly when no child takes the press, so the start point is recorded here
            // as well.
            MotionEvent.ACTION_DOWN -> {
                downY = event.rawY
                lastY = event.rawY
                callback.onTouchDown()
            }
            MotionEvent.ACTION_MOVE -> {
                // The step since the previous event, not since the press; positive means downward.
                callback.onDrag(event.rawY - lastY)
                lastY = event.rawY
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val moved = event.rawY - downY
                when {
                    // E.g. height 800 and halfThreshold 0.5: moving down 450 shrinks, down 100
                    // restores, and up 30 with a slop of 24 expands fully.
                    moved > height * params.halfThreshold -> callback.onShrink()
                    moved < -touchSlop -> callback.onFullExpand()
                    else -> callback.onRestoreTouchDownState()
                }
                dragging = false
            }
        }
        // Always consumes the event so the layout keeps getting the rest of the gesture.
        return true
    }
}
