/*
 * Contract for a control that redraws itself on demand through refresh.
 */
package com.ss.android.vc.module.inmeeting.controlpanel.widget.pad.control

interface ControlRefreshable {
    fun refresh()
}
