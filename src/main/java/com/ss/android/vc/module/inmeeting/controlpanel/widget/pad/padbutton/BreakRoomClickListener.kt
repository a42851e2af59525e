/*
 * Posts an active BreakRoomEvent to the panel repo on each single click that OnSingleClickListener
 * reports; a null repo makes the click a no-op.
 */
package com.ss.android.vc.module.inmeeting.controlpanel.widget.pad.padbutton

import android.view.View

import com.ss.android.lark.widget.listener.OnSingleClickListener
import com.ss.android.vc.module.inmeeting.controlpanel.repo.BreakRoomEvent
import com.ss.android.vc.module.inmeeting.controlpanel.repo.PanelRepo

class BreakRoomClickListener(private val repo: PanelRepo?) : OnSingleClickListener() {
    override fun onSingleClick(view: View?) {
        repo?.postBreakRoomEvent(BreakRoomEvent(active = true))
    }
}
