/*
 * Implements the empty-action listener with an empty body, so calls to onEmptyAction have no
 * effect.
 */
package com.ss.android.lark.search.widget

import com.bytedance.covode.number.Covode
import com.ss.android.lark.search.widget.dependency.EasterEggStatistics

class NoOpPickerListener internal constructor() : EasterEggStatistics.PickerDependency.Listeners.EmptyActionListener {

    companion object {
        init {
            Covode.recordClassIndex(138030)
        }
    }

    override fun onEmptyAction() {}
}
