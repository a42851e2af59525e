package com.ss.android.lark.maintab.launcher.util

import android.view.View
import com.google.android.material.transition.platform.MaterialContainerTransform

/**
 * description: SharedElementTransition
 */
fun createSharedElementTransform(sharedView: View): MaterialContainerTransform {
    return MaterialContainerTransform().apply {
        // Only sharedView is animated, over 300 ms.
        addTarget(sharedView)
        a(0)
        setDuration(300L)
        b(2)
        // Thresholds 0 to 1 span the whole transition progress.
        a(MaterialContainerTransform.ProgressThresholds(0.0f, 1.0f))
    }
}
