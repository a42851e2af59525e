package com.ss.android.vc.meeting.module.subtitle.realtime

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * A panel the user drags up and down over the meeting. It stays between a top clamp (the highest
 * top edge, from the parent's top) and a bottom clamp (how far above its laid-out bottom edge its
 * bottom must stay; negative lets it go lower). A tap without movement is a click.
 */
class VcDragContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    interface DragListener {
        fun onDragStart()

        fun onDragMove()

        fun onDragEnd()
    }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var dragListener: DragListener? = null
    private var clampTop = 0
    private var clampBottom = 0
    private var downY = 0f
    private var startTranslation = 0f
    private var dragging = false
    private var dragged = false

    fun setDragListener(listener: DragListener?) {
        dragListener = listener
    }

    fun setClampTop(top: Int) {
        clampTop = top
    }

    fun setClampBottom(bottom: Int) {
        clampBottom = bottom
    }

    fun isDragging(): Boolean = dragging

    /** The user has moved the panel since it was last laid out. */
    fun hasDragged(): Boolean = dragged

    /** Back to the laid-out spot. */
    fun resetPosition() {
        translationY = 0f
        dragged = false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.rawY
                startTranslation = translationY
            }
            MotionEvent.ACTION_MOVE -> if (Math.abs(ev.rawY - downY) > touchSlop) return true
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.rawY
                startTranslation = translationY
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = event.rawY - downY
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                    dragListener?.onDragStart()
                }
                if (dragging) {
                    translationY = clamp(startTranslation + dy)
                    dragged = true
                    dragListener?.onDragMove()
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                    dragListener?.onDragEnd()
                } else if (event.actionMasked == MotionEvent.ACTION_UP) {
                    performClick()
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean = super.performClick()

    /** The translation kept between the two clamps; the top one wins when they cross. */
    private fun clamp(translation: Float): Float {
        val max = (-clampBottom).toFloat()
        val min = (clampTop - top).toFloat()
        return Math.max(min, Math.min(max, translation))
    }
}
