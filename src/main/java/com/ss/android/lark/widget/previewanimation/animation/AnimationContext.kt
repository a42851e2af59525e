package com.ss.android.lark.widget.previewanimation.animation

import android.animation.Animator
import android.animation.ValueAnimator

/**
 * What a preview animation runs with: its duration, and whether its view goes once it ends.
 * Told of the animator's events and updates after the animator itself.
 */
open class AnimationContext(var duration: Long = 400L) : AnimatorListenerDefaults {
    var destroyAfterAnimationEnd = true

    /** Called on each frame with the animator; redraws the animation. */
    var onUpdate: ((ValueAnimator) -> Unit)? = null

    /** Called when the animation ends (not when cancelled to reverse). */
    var onEnd: (() -> Unit)? = null

    override fun onAnimationUpdate(animation: ValueAnimator) {
        onUpdate?.invoke(animation)
    }

    override fun onAnimationEnd(animation: Animator) {
        if (destroyAfterAnimationEnd) onEnd?.invoke()
    }
}
