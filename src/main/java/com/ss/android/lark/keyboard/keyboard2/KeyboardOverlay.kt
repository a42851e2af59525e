/*
 * Swaps the keyboard content for an overlay view and back, slides the hide, and runs queued
 * actions when that slide ends. attach must come first, because pop, hideOverlay and release use
 * the lateinit containers. If a transition is still running, hideOverlay waits for its end through
 * hideListener. At the start of a transition runTransition reports the keyboard height change. At
 * its end it runs pendingActions and every other queue in overlayQueues, then keeps only entries
 * with executeOnce false.
 */
package com.ss.android.lark.keyboard.keyboard2

import android.view.View
import android.view.ViewGroup
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.Visibility
import com.ss.android.lark.ImeHelper
import com.ss.android.lark.keyboard.Keyboard
import com.ss.android.lark.keyboard.event.HeightChangeEvent
import com.ss.android.lark.log.Log
import java.util.LinkedList

/**
 * Keyboard 的 Overlay 容器
 */
class KeyboardOverlay : OverlayHost {

    companion object : BaseKeyboardOverlay<KeyboardOverlay>

    override lateinit var keyboard: Keyboard
    private lateinit var contentContainer: ViewGroup
    private lateinit var overlayContainer: ViewGroup
    private lateinit var keyboardRootContainer: KeyboardRootContainer

    /**
     * current overlay view
     */
    private var overlayView: View? = null

    private var attached: Boolean = false

    private var overlayVisible: Boolean = false

    val pendingActions = PendingActionQueue()

    /**
     * Holds the queues whose actions run when a hide transition ends; show registers
     * pendingActions here under this overlay as key.
     */
    val overlayQueues = mutableMapOf<Any, PendingActionQueue>()

    /**
     * 键盘过渡中标记
     */
    private var isTransitioning = false

    /**
     * Is not reset when the transition ends; hideListener uses it to detach itself.
     */
    private var runningTransition: Transition? = null

    private var animateHide = true

    private val showTransition: Visibility = Slide().apply {
        setDuration(200L)
    }

    private val hideTransition: Visibility = Slide().apply {
        setDuration(200L)
    }

    /**
     * Prunes in place rather than replacing the list, so anyone holding this LinkedList sees the
     * result; for example [A once, B, C once] becomes [B].
     */
    private fun removeExecutedOnce(list: LinkedList<PendingActionQueue.PendingAction>) {
        val list2 = list.filter {
            !it.executeOnce
        }
        list.clear()
        list.addAll(list2)
    }

    override fun release() {
        super.release()
        attached = false
        overlayView = null
        overlayContainer.removeAllViews()
        // Each queue is cleared before the map is, so queue objects still held elsewhere are
        // emptied too.
        pendingActions.clear()
        overlayQueues.forEach { (_, queue) ->
            queue.clear()
        }
        overlayQueues.clear()
    }

    fun attach(
        keyboardRootContainer: KeyboardRootContainer,
        contentContainer: ViewGroup,
        overlayContainer: ViewGroup
    ) {
        this.contentContainer = contentContainer
        this.overlayContainer = overlayContainer
        this.keyboardRootContainer = keyboardRootContainer
        overlayContainer.visibility = View.GONE
    }

    /**
     * Runs every action in list order, then prunes. An action must not add to or remove from this
     * same list while it runs, because changing a LinkedList during iteration throws
     * ConcurrentModificationException.
     */
    fun runActions(list: LinkedList<PendingActionQueue.PendingAction>) {
        list.forEach {
            it.action.invoke()
        }
        removeExecutedOnce(list)
    }

    override fun pop(animate: Boolean) {
        if (!isShowing()) {
            Log.i("KeyboardOverlay", "pop, overlay is not showing")
            return
        }
        if (overlayView == null) return
        // The choice is stored rather than passed, so a hide deferred through hideListener later
        // uses it too.
        animateHide = animate
        hideOverlay()
    }

    override fun isShowing(): Boolean {
        return overlayView != null
    }

    /**
     * 判断overlay是否实际在显示中
     */
    override fun isOverlayActive(): Boolean {
        return if (isShowing() && overlayVisible) true else false
    }

    fun hideOverlay() {
        // While a transition runs, hiding is put off: hideListener is passed to that transition,
        // and its b callback calls hideOverlay again.
        if (isTransitioning) {
            Log.i(
                "KeyboardOverlay",
                "Call hide overlay during anim, will hide on transition end"
            )
            // Removing first keeps hideListener registered only once, so several calls during one
            // transition lead to a single hideOverlay at its end.
            runningTransition?.removeListener(hideListener)
            runningTransition?.addListener(hideListener)
            return
        }

        //动画切换
        if (animateHide) {
            // This must come before the visibility changes below, so beginDelayedTransition
            // captures the old state and animates into the new one.
            runTransition(hideTransition, false)
        }

        contentContainer.visibility = View.VISIBLE
        overlayContainer.visibility = View.GONE
        overlayContainer.removeAllViews()
        overlayView = null
    }

    /**
     * A single lazy instance lets removeListener find the same object that was added.
     */
    private val hideListener: TransitionListenerAdapter by lazy {
        object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                super.onTransitionEnd(transition)
                runningTransition?.removeListener(this)
                hideOverlay()
            }
        }
    }

    /**
     * overlay transition
     */

    private fun runTransition(t: Visibility, runQueued: Boolean) {
        Log.i("KeyboardOverlay", "transition start")
        isTransitioning = true
        runningTransition = t
        // The height is read before the layout changes, and dispatchTransitionEvent reads it again
        // at transition start, so the event carries the before and after values.
        val startHeight = ImeHelper.getKeyboardHeight(keyboard)
        val listener = object : TransitionListenerAdapter() {

            override fun onTransitionStart(transition: Transition) {
                super.onTransitionStart(transition)
                dispatchTransitionEvent(
                    startHeight,
                    transition
                )
            }

            override fun onTransitionEnd(transition: Transition) {
                super.onTransitionEnd(transition)
                isTransitioning = false
                t.removeListener(this)
                ImeHelper.onTransitionEnd(keyboard.eventCenter)

                // hideOverlay passes false, so queued actions run after each hide slide.
                // pendingActions runs first, and the identity check stops it from running again
                // through the map entry that show added.
                if (!runQueued) {
                    runActions(pendingActions.actions)
                    overlayQueues.forEach {
                        if (it.value !== pendingActions) runActions(it.value.actions)
                    }
                }
            }
        }
        t.addListener(listener)
        TransitionManager.beginDelayedTransition(keyboardRootContainer, t)
    }

    fun dispatchTransitionEvent(
        startHeight: Int,
        transition: Transition
    ) {
        val endHeight = ImeHelper.getKeyboardHeight(keyboard)
        val event = HeightChangeEvent(startHeight, endHeight, transition.duration, transition.interpolator)
        keyboard.eventCenter.dispatch(event)
    }

    fun isTransitioning(): Boolean {
        return isTransitioning
    }

    override fun show() {
        super.show()
        attached = true
        overlayQueues[this] = pendingActions
    }
}
