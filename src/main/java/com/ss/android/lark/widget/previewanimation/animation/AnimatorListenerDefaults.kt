package com.ss.android.lark.widget.previewanimation.animation

import android.animation.Animator
import android.animation.ValueAnimator

/** An animator listener (of events and updates) that does nothing unless overridden. */
interface AnimatorListenerDefaults : Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationUpdate(animation: ValueAnimator) {}
}
