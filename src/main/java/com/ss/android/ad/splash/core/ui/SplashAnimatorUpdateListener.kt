/*
 * Adapts a Kotlin function to Android's ValueAnimator.AnimatorUpdateListener, passing each
 * animation update to the given callback unless the PatchProxy check returns early.
 */
package com.ss.android.ad.splash.core.ui

import android.animation.ValueAnimator

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class SplashAnimatorUpdateListener(private val callback: (ValueAnimator) -> Unit) : ValueAnimator.AnimatorUpdateListener {

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(59999)
        }
    }

    override fun onAnimationUpdate(animation: ValueAnimator) { 
        // When the proxy result reports isSupported, the callback is skipped for this update.
        if (PatchProxy.proxy(arrayOf<Any>(animation), this, quickRedirect, false, 104280).isSupported) {
            return
        }
        callback.invoke(animation)
    }
}
