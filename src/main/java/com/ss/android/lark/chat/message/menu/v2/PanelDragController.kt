/*
 * Turns drag gestures into translationY changes on the selected panel's shadow view and keeps the
 * host's panel offset in step, where offset is panel height minus that translation. Every handler
 * looks up the wrapper at panelState.selectedIndex and returns without effect if there is none.
 * onTouchDown saves the start translation, which onRestoreTouchDownState animates back to and then
 * clears.
 */
package com.ss.android.lark.chat.message.menu.v2

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator

import com.ss.android.lark.chat.message.menu.v2.adapter.ActionItemDecoration

import kotlin.math.max

internal class PanelDragController(private val host: MessageActionPanel) : PanelDragCallback {

    /**
     * Stays 0 until onTouchDown and is reset to 0 after each restore.
     */
    var touchDownTranslationY = 0f

    override fun onFullExpand() {
        val wrapper = host.panelWrappers.get(host.panelState.selectedIndex) ?: return
        // The target offset is the full panel height, so the shadow animates to translationY 0.
        invokeWithLayout(wrapper.panel.height.toFloat()) { layout, _, targetOffset ->
            host.panelState = host.panelState.copy(offset = targetOffset, isExpanded = true)
            host.secretGroup?.cancelAnimation()
            host.panelContainer?.allowPassThroughTouch = false
            host.allActionRv.addItemDecoration(ActionItemDecoration(host.context, host.messageActions.size))
            animateTranslation(wrapper, layout, layout.translationY, 0f)
        }
    }

    override fun onShrink() {
        // Animates from the current offset down to 0 over 200 ms, then resets the host.
        invokeWithLayout(0f) { layout, offsetY, previousOffset ->
            host.animatePanel(
                selectedIndex = host.panelState.selectedIndex,
                isShow = false,
                startOffset = offsetY,
                endOffset = previousOffset,
                duration = 200,
                holdAction = {},
                afterAction = { host.reset() },
                onAnimationUpdate = { offset, wrapper -> host.updatePanelOffset(offset, wrapper) }
            )
            host.secretGroup?.dismiss(200)
        }
    }

    override fun onRestoreTouchDownState() {
        val wrapper = host.panelWrappers.get(host.panelState.selectedIndex) ?: return
        // Target offset is height minus the saved translation, e.g. 400 and 100 give 300; the
        // lambda's second argument is the current offset.
        invokeWithLayout(max(wrapper.panel.height - touchDownTranslationY, 0f)) { layout, previousOffset, offsetY ->
            animateTranslation(wrapper, layout, layout.translationY, touchDownTranslationY)
            host.secretGroup?.animate(previousOffset, offsetY, 50)
            touchDownTranslationY = 0f
        }
    }

    override fun onTouchDown() {
        val wrapper = host.panelWrappers.get(host.panelState.selectedIndex) ?: return
        touchDownTranslationY = wrapper.shadow.translationY
    }

    override fun onDrag(dy: Float) {
        val wrapper = host.panelWrappers.get(host.panelState.selectedIndex) ?: return
        val layout = wrapper.shadow
        var delta = dy
        // Only upward moves are bounds-checked; an upward move past the limits is dropped.
        if (delta < 0 && isOutOfBounds(layout, delta)) {
            delta = 0f
        }
        if (delta == 0f) return
        layout.translationY += delta
        val offset = max(wrapper.panel.height - layout.translationY, 0f)
        host.secretGroup?.cancelAnimation()
        host.updatePanelOffset(offset, wrapper)
    }

    /**
     * Passes block the shadow, its current offset floored at 0, and defaultValue as the target.
     */
    private fun invokeWithLayout(defaultValue: Float, block: (layout: View, currentOffset: Float, targetOffset: Float) -> Unit) {
        val wrapper = host.panelWrappers.get(host.panelState.selectedIndex) ?: return
        val layout = wrapper.shadow
        val offsetY = max(wrapper.panel.height - layout.translationY, 0f)
        return block(layout, offsetY, defaultValue)
    }

    /**
     * True when translationY plus delta is below 0 or above the view's height, e.g. translation 10
     * and delta -20 give -10.
     */
    private fun isOutOfBounds(view: View, delta: Float): Boolean {
        val bottom = view.translationY + delta
        return view.height - bottom < 0 || bottom < 0
    }

    /**
     * This per-frame offset is not floored at 0, unlike the other offset calculations.
     */
    fun animateTranslation(wrapper: PanelLayoutParams, layout: View, from: Float, to: Float) {
        ValueAnimator.ofFloat(from, to).apply {
            duration = 50
            interpolator = AccelerateInterpolator()
            addUpdateListener {
                val animateY = it.animatedValue as Float
                layout.translationY = animateY
                val offsetY = wrapper.panel.height - animateY
                host.updatePanelOffset(offsetY, wrapper)
            }
        }.start()
    }
}
