/*
 * A frame layout that, while the wrapper reports an animation, queues its own measure and layout
 * for when the thread's message queue goes idle. The layoutPending flag keeps at most one such
 * idle callback queued until remeasureAndLayout clears it. setExpectHeight pins the height, and
 * once it is positive, onMeasure forces that exact height whatever the parent asks.
 */
package com.ss.android.lark.keyboard.keyboard2

import android.content.Context
import android.os.Looper
import android.os.MessageQueue
import android.widget.FrameLayout
import com.ss.android.lark.log.Log

class ImePanelContainer(context: Context, private val imeWrapper: ImeWrapperView) : FrameLayout(context) {

    override fun requestLayout() {
        super.requestLayout()

        // Skipped when detached or when a self-layout is already queued, so repeated requests
        // during one animation add only one idle handler.
        if (isAttachedToWindow && !layoutPending) {
            if (imeWrapper.isAnimating()) {
                Log.i(
                    "ImePanelContainer",
                    "ImePanelContainer: requestLayout called, but keyboard is in animation. Measure and layout by self"
                )
                layoutPending = true
                val queue = Looper.myQueue()
                queue.addIdleHandler(object : MessageQueue.IdleHandler {
                    override fun queueIdle(): Boolean {
                        remeasureAndLayout()
                        // Returning false removes the handler after this single run.
                        return false
                    }
                })
            }
        }
    }

    private var layoutPending = false
    private var expectHeight = -1

    fun remeasureAndLayout() {
        layoutPending = false
        // Reuses the last measured size exactly, so the panel keeps its dimensions and position
        // while its children are measured and laid out again.
        measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY))
        layout(left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With expectHeight still -1, the parent's spec passes through; after
        // setExpectHeight(400), the height spec becomes exactly 400 px.
        val expectHeightMs = if (expectHeight > 0) {
            MeasureSpec.makeMeasureSpec(expectHeight, MeasureSpec.EXACTLY)
        } else {
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, expectHeightMs)
    }

    fun setExpectHeight(height : Int) {
        // Non-positive heights and repeated values are ignored, so the layout params and
        // requestLayout are touched only on a real change.
        if (height <= 0 || height == expectHeight) {
            return
        }
        expectHeight = height
        layoutParams?.height = height
        requestLayout()
    }

    companion object
}
