package com.ss.android.lark.widget.previewanimation.toolkit

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.ss.android.lark.widget.photopicker.gallery.callback.DragScaleCallback
import kotlin.math.abs

/**
 * A page that the user can drag down to close: while dragged, it follows the finger and shrinks;
 * let go past a quarter of its height, it asks the callback to close, else it springs back.
 */
class DragScaleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /** How far a drag has gone: the background alpha left, and the progress of the page (1 at rest). */
    class DragStateInfo(private val alpha: Float, private val progress: Float) {
        fun alpha(): Float = alpha

        fun progress(): Float = progress
    }

    var dragScaleCallback: DragScaleCallback? = null
    var position: Int = 0

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    private fun stateInfo(): DragStateInfo {
        val fraction = if (height > 0) (translationY / height).coerceIn(0f, 1f) else 0f
        return DragStateInfo(1f - fraction, 1f - fraction / 2)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX
                downY = ev.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.rawY - downY
                if (!dragging && dy > touchSlop && dy > abs(ev.rawX - downX)) {
                    dragging = true
                    dragScaleCallback?.onDragScaleBegin(this, position, stateInfo())
                }
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_MOVE -> if (dragging) {
                val dy = (event.rawY - downY).coerceAtLeast(0f)
                translationY = dy
                val scale = stateInfo().progress()
                scaleX = scale
                scaleY = scale
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                val info = stateInfo()
                dragScaleCallback?.onDragScaleEnd(this, position, info)
                val released = translationY > height / 4f &&
                    dragScaleCallback?.onDragScaleRelease(this, position, info) == true
                if (!released) {
                    animate().translationY(0f).scaleX(1f).scaleY(1f).start()
                }
            }
        }
        return true
    }
}
