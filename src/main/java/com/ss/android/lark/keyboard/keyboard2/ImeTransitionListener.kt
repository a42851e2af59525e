/*
 * Callback contract for transition events, per-view transitions and view visibility changes.
 */
package com.ss.android.lark.keyboard.keyboard2

import android.view.View
import androidx.transition.Transition

interface ImeTransitionListener {
    fun onTransitionEvent(event: Transition)
    fun onViewTransition(view: View, transition: Transition)
    fun onViewVisibility(view: View)
}
