@file:JvmName("MaterialContainerTransformExt")

package com.ss.android.lark.maintab.launcher.util

import com.google.android.material.transition.platform.MaterialContainerTransform

// The short names by which the shared-element transition sets up the container transform.

/** Sets the transition's direction (0: chosen by whether it enters or returns). */
fun MaterialContainerTransform.a(transitionDirection: Int) {
    setTransitionDirection(transitionDirection)
}

/** Sets how the start and end views fade (2: cross-fade). */
fun MaterialContainerTransform.b(fadeMode: Int) {
    setFadeMode(fadeMode)
}

/** Sets the part of the transition's progress over which the views fade. */
fun MaterialContainerTransform.a(thresholds: MaterialContainerTransform.ProgressThresholds) {
    setFadeProgressThresholds(thresholds)
}
