/*
 * Cross-fades two views from an animator whose value runs from 0 to 1000.
 */
package com.ss.android.lark.chat.message.menu.v2

import android.animation.ValueAnimator
import android.view.View

internal class AlphaUpdateListener(
    private val fadeOutView: View,
    private val fadeInView: View,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Dividing by 1000 gives 0..1, so 500 sets both alphas to 0.5; a null value counts as 0.
        val value = (animation.animatedValue as Float? ?: 0f) / 1000f
        fadeOutView.alpha = 1 - value
        fadeInView.alpha = value
    }
}
