/*
 * Webinar variant of the pad control panel: it installs the webinar button composer, reports
 * webinar mode and uses the webinar pad layout resource, and otherwise behaves like
 * PadControlPanel.
 */
package com.ss.android.vc.module.inmeeting.controlpanel.widget.pad.control

import android.content.Context
import android.util.AttributeSet
import com.ss.android.vc.common.utils.LayoutResUtils

class PadControlPanelWebinar constructor(
        context: Context,
        attrs: AttributeSet? = null
) : PadControlPanel(context, attrs) {
    override fun initComposer() {
        setComposer(PadWebinarBottomButtonsComposer(this, getAllButtons(), getButtonsToMore()))
    }

    override fun isWebinarMode(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return LayoutResUtils.getPadControlPanelWebinarLayoutId()
    }
}
