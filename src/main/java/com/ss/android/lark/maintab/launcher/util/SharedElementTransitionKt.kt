/*
 * Builds a MaterialContainerTransform for one shared view that takes its direction from enter or
 * return, runs 300 ms and cross-fades the contents.
 */
package com.ss.android.lark.maintab.launcher.util

import android.view.View
import com.google.android.material.transition.platform.MaterialContainerTransform

/**
 * description: SharedElementTransition
 */
fun createSharedElementTransform(sharedView: View): MaterialContainerTransform {
    return MaterialContainerTransform().apply {
        addTarget(sharedView)
        setTransitionDirection(MaterialContainerTransform.TRANSITION_DIRECTION_AUTO)
        setDuration(300L)
        setFadeMode(MaterialContainerTransform.FADE_MODE_CROSS)
        // Thresholds 0 to 1 stretch the cross-fade over the whole transition rather than a part of
        // it.
        setFadeProgressThresholds(MaterialContainerTransform.ProgressThresholds(0.0f, 1.0f))
    }
}
