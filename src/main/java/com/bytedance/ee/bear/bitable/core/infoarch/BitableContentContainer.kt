/*
 * Watches every touch event that passes through this layout to tell a ScrollApi whether a
 * finished, mostly vertical swipe went up or down, and still hands each event on to the parent
 * dispatch. ACTION_DOWN records where the gesture started. Each ACTION_MOVE records the direction
 * of the latest step. ACTION_UP reports only when that last step agrees with the overall
 * start-to-end direction and enableScroll is on.
 */
package com.bytedance.ee.bear.bitable.core.infoarch

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.bytedance.ee.bear.facade.common.widget.RoundFrameLayout
import kotlin.math.abs

/**
 * Reports the direction of a mainly vertical swipe to [scrollApi] when [enableScroll] is on.
 */
class BitableContentContainer : RoundFrameLayout {

    var scrollDown: Boolean? = null
    var lastY = 0f
    var downY = 0f
    var downX = 0f
    var scrollApi: ScrollApi? = null
    var enableScroll = false
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        roundEnabled = false
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {

            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                downX = ev.x
                lastY = ev.y
            }

            MotionEvent.ACTION_MOVE -> {
                // True when y fell since the previous event; for example, lastY 300 and ev.y 280
                // gives -20 < 0, so true.
                scrollDown = ev.y - lastY < 0
                lastY = ev.y
            }

            MotionEvent.ACTION_UP -> {
                scrollDown?.let { isDown ->
                    val down = ev.y - downY < 0
                    val isVertical = abs(ev.x - downX) < abs(ev.y - downY)
                    // A swipe that moves up 100 px and then back down 5 px at the end has down
                    // true but scrollDown false, so nothing is reported.
                    if (enableScroll && down == scrollDown && isVertical) {
                        scrollApi?.onScrollDown(isDown)
                    }
                }
                // Cleared on every UP, so a later tap with no MOVE leaves this null and skips the
                // report.
                scrollDown = null
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
