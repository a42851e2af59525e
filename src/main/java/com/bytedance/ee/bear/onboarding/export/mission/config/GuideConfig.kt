package com.bytedance.ee.bear.onboarding.export.mission.config

import android.view.View
import com.bytedance.ee.bear.onboarding.export.ui.FlowStyleHollowShape

/**
 * A guide's text, whether it can be closed by touching outside it, the view it points at, and
 * the texts of its skip and open actions.
 */
class GuideConfig(val content: String, val cancelable: Boolean, val anchor: View) {
    var skipText: String? = null
        private set
    var openText: String? = null
        private set
    var hollowShape: FlowStyleHollowShape = FlowStyleHollowShape.None
        private set

    fun skipText(text: String): GuideConfig = apply { skipText = text }

    fun openText(text: String): GuideConfig = apply { openText = text }

    fun hollowShape(shape: FlowStyleHollowShape): GuideConfig = apply { hollowShape = shape }
}
