package com.ss.android.lark.chat.message.menu.v2

import android.animation.ValueAnimator
import android.view.View

/** The dimmed layer behind the panel: the more of the panel shows, the darker it is. */
class PanelMask(private val view: View, private val fullOffset: () -> Float) {
    private var animator: ValueAnimator? = null

    fun setOffset(offset: Float) {
        val full = fullOffset()
        view.alpha = if (full <= 0f) 0f else (offset / full).coerceIn(0f, 1f)
    }

    /** Follows the panel from one offset to another. */
    fun animate(from: Float, to: Float, duration: Long) {
        cancelAnimation()
        animator = ValueAnimator.ofFloat(from, to).apply {
            this.duration = duration
            addUpdateListener { setOffset(it.animatedValue as Float) }
            start()
        }
    }

    fun dismiss(duration: Long) {
        cancelAnimation()
        animator = ValueAnimator.ofFloat(view.alpha, 0f).apply {
            this.duration = duration
            addUpdateListener { view.alpha = it.animatedValue as Float }
            start()
        }
    }

    fun cancelAnimation() {
        animator?.cancel()
        animator = null
    }
}
