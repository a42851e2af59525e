/*
 * Moves the shadow and reports the panel offset together, from an animator whose value runs from 0
 * to 1000.
 */
package com.ss.android.lark.chat.message.menu.v2

import android.animation.ValueAnimator

internal class SpringUpdateListener(
    private val wrapper: PanelLayoutParams,
    private val startTranslationY: Float,
    private val translationDelta: Float,
    private val startOffset: Float,
    private val offsetDelta: Float,
    private val onUpdate: (Float, PanelLayoutParams) -> Unit,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Both values interpolate linearly, e.g. at 250 each is its start plus a quarter of its
        // delta.
        val value = (animation.animatedValue as Float? ?: 0f) / 1000f
        wrapper.shadow.translationY = startTranslationY + translationDelta * value
        onUpdate(startOffset + offsetDelta * value, wrapper)
    }
}
