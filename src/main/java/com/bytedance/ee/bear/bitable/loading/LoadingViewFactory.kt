package com.bytedance.ee.bear.bitable.loading

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout

/**
 * Makes the shimmering skeleton a loading place shows: the skeleton view inside a frame whose
 * opacity pulses until the frame leaves the window.
 */
object LoadingViewFactory {
    @JvmStatic
    fun createShimmerView(loadingView: LoadingView, skeleton: View): View {
        val frame = FrameLayout(skeleton.context)
        frame.tag = loadingView.getLoadingType()
        frame.addView(skeleton, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val pulse = ObjectAnimator.ofFloat(skeleton, View.ALPHA, 1f, 0.4f).apply {
            duration = 800
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
        frame.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = pulse.start()

            override fun onViewDetachedFromWindow(v: View) = pulse.cancel()
        })
        return frame
    }
}
