/*
 * Drives the message list's motion when the keyboard height changes. A ValueAnimator is built,
 * started on the container's next pre-draw, and its listeners toggle the busy flags and call
 * marginHandler. marginHandler gets the smaller of the two keyboard heights before the start and
 * the target height after the end. animateHeightChange also translates the container and the
 * RecyclerView inside it between the old and new total heights, while animateMessageListNoScroll
 * only times the two margin calls.
 */
package com.ss.android.lark.chat.chatwindow.biz.component.keyboard

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.ValueAnimator
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.chat.chatwindow.biz.component.keyboard.coordinate.MessageListAnimationContainer
import com.ss.android.lark.chat.chatwindow.biz.component.keyboard.coordinate.SceneCoordinateRecyclerView
import com.ss.android.lark.keyboard.Keyboard
import com.ss.android.lark.keyboard.event.HeightChangeEvent
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Controller for animating the message list when the keyboard opens or closes in [MessageListAnimationContainer].
 * The marginHandler is called before and after the animation with the margin to use.
 */
internal class KeyboardAnimationController(
    private val animContainerProvider: () -> MessageListAnimationContainer?,
    val marginHandler: (Keyboard, Int) -> Unit
) {
    /**
     * Set by the start listener and cleared by the end listener that animateHeightChange and
     * animateMessageListNoScroll add.
     */
    var animating = false
    // whether in the progress of waiting recyclerview for the next draw;
    var preDrawPending = false
    /**
     * Empty space below the list content, in pixels, refreshed by updateBottomSpace when each
     * translating animation starts.
     */
    private var bottomSpace = 0F

    /**
     * True from the moment an animator is queued until it ends, so callers can tell that a change
     * is still in flight.
     */
    fun isBusy() = animating || preDrawPending
    /**Defers starting the animator to the view's next pre-draw.*/
    private fun startOnPreDraw(animator: Animator, view: View): Animator {
        preDrawPending = true
        // Starting on pre-draw lets the start listeners set translations after the layout that
        // marginHandler caused, before that frame is drawn.
        OneShotPreDrawListener.add(view) {
            preDrawPending = false
            animator.start()
        }
        return animator
    }

    /**
     * make the newHeight only affect translationY
     * */
    private fun prepareAnimator(
        container: MessageListAnimationContainer,
        oldHeight: Int,
        newHeight: Int,
        function: (Animator) -> Unit
    ): Animator {
        val list = container.findViewWithTag(
            SceneCoordinateRecyclerView::class.java
        ) as RecyclerView
        // Offsets are measured from the larger total height, so the container's translationY stays
        // zero or negative.
        val realHeightInAnim = max(oldHeight, newHeight)
        val animator = ValueAnimator.ofFloat(1000F)
        // Example: old 1600, new 1000, bottomSpace 200. At value 500 curHeight is 1300, the
        // container moves -300 and the list +200. At 1000 the container sits at -600.
        val updater: (Float) -> Unit = { curAnim ->
            val curHeight = oldHeight + (newHeight - oldHeight) * (curAnim / 1000F)
            val rVal = curHeight - realHeightInAnim
            container.translationY = rVal
            list.translationY = min(bottomSpace, abs(rVal))
        }
        animator.addListener(object : AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                // Enter means the container shrinks, which in animateHeightChange means the
                // keyboard grows.
                val type =
                    if (oldHeight > newHeight) MessageListAnimationContainer.AnimType.Enter
                    else MessageListAnimationContainer.AnimType.Exit
                container.setAnimType(type)
                updateBottomSpace(list)
                // Applies the first frame at once. When growing from 1000 to 1600, the container
                // starts at -600 instead of 0.
                updater(0F)
            }

            override fun onAnimationEnd(p0: Animator) {
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {

            }

        })
        animator.addListener(object : AnimatorListener {
            override fun onAnimationStart(p0: Animator) {}

            // Added after the first listener, so on end it runs later and returns the final
            // position to layout.
            override fun onAnimationEnd(p0: Animator) {
                container.translationY = 0F
                list.translationY = 0F
                container.setAnimType(MessageListAnimationContainer.AnimType.None)
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })
        animator.addUpdateListener { curAnim ->
            updater(curAnim.animatedValue as Float)
        }
        // Callers set timing and add their own listeners here, and those run after the ones above.
        function(animator)
        return animator
    }

    fun animateHeightChange(keyboard: Keyboard, heightChangeEvent: HeightChangeEvent): Animator? {
        val old = heightChangeEvent.fromHeight
        val new = heightChangeEvent.toHeight
        val container = animContainerProvider() ?: return null
        // is still the old height.
        val oldTotal = container.height
        // Example: a 1600 container with the keyboard going from 0 to 600 gives newTotal 1000.
        val newTotal = oldTotal - new + old
        // in case of some error.
        if (oldTotal <= 0 || newTotal <= 0) return null
        val smaller = min(old, new)
        return startOnPreDraw(
            prepareAnimator(container, oldTotal, newTotal) { animator ->
                animator.duration = heightChangeEvent.duration
                animator.interpolator = heightChangeEvent.interpolator
                // Called now, before the pre-draw, so the layout it triggers is in place when the
                // animator starts.
                marginHandler(keyboard, smaller)
                animator.addListener(object : AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {
                        animating = true
                    }

                    override fun onAnimationEnd(p0: Animator) {
                    }

                    override fun onAnimationCancel(p0: Animator) {
                    }

                    override fun onAnimationRepeat(p0: Animator) {
                    }
                })
                animator.addListener(object : AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {
                    }

                    override fun onAnimationEnd(p0: Animator) {
                        animating = false
                        // Runs after prepareAnimator's end listener has already cleared the
                        // translations.
                        marginHandler(keyboard, new)
                    }

                    override fun onAnimationCancel(p0: Animator) {
                    }

                    override fun onAnimationRepeat(p0: Animator) {

                    }

                })
            },
            container
        )
    }

    fun updateBottomSpace(view: RecyclerView) {
        val scrollHeight = view.computeVerticalScrollRange()
        // Example: height 1000, padding 100 and scroll range 700 give 200. Content taller than the
        // view gives 0.
        val viewHeight = view.height - view.paddingBottom
        val bottomSpace = max(viewHeight - scrollHeight, 0)
        this.bottomSpace = bottomSpace.toFloat()
    }

    /**
     * 如果消息列表不需要scroll, 使用此动画
     */
    fun animateMessageListNoScroll(keyboard: Keyboard, event: HeightChangeEvent): Animator? {
        val container = animContainerProvider() ?: return null
        val old = event.fromHeight
        val new = event.toHeight
        val smaller = min(old, new)
        // No update listener is attached, so the animator only times the two marginHandler calls
        // with the event's duration and interpolator.
        val animator = ValueAnimator.ofFloat(1000F)
        animator.duration = event.duration
        animator.interpolator = event.interpolator
        marginHandler(keyboard, smaller)
        animator.addListener(object : AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                animating = true
            }

            override fun onAnimationEnd(p0: Animator) {

            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationRepeat(p0: Animator) {

            }

        })
        animator.addListener(object : AnimatorListener {
            override fun onAnimationStart(p0: Animator) {}

            override fun onAnimationEnd(p0: Animator) {
                animating = false
                marginHandler(keyboard, new)
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })
        // Unlike animateHeightChange, no height check is made, so a zero-size container still gets
        // an animator.
        return startOnPreDraw(animator, container)
    }
}
