package com.ss.android.vc.common.widget

import android.view.View

/** A guide (onboarding tips) shown over a page, one step per item. */
interface VCGuideView {
    interface GuideItem {
    }

    fun show(anchor: View, steps: List<GuideItem>, cancelable: Boolean, dimBackground: Boolean, showArrow: Boolean, flag: Boolean?)

    fun hide()
}
