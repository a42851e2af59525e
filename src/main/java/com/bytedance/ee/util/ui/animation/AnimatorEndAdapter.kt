package com.bytedance.ee.util.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** An animator listener told only of the animation's end. */
abstract class AnimatorEndAdapter : AnimatorListenerAdapter() {
    abstract override fun onAnimationEnd(animation: Animator)
}
