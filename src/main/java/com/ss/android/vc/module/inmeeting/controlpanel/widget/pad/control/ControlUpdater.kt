/*
 * Contract for updating a control by its ControlType and switching that control on or off.
 */
package com.ss.android.vc.module.inmeeting.controlpanel.widget.pad.control

import com.ss.android.vc.module.inmeeting.controlpanel.base.ControlType

interface ControlUpdater {
    fun updateControl(type: ControlType)

    fun setControlEnabled(type: ControlType, enabled: Boolean)
}
