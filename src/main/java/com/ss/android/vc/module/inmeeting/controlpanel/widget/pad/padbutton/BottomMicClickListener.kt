/*
 * Turns a tap into a PanelToggleEvent(true) posted to the panel repo; with a null repo the tap
 * does nothing.
 */
package com.ss.android.vc.module.inmeeting.controlpanel.widget.pad.padbutton

import android.view.View

import com.ss.android.vc.module.inmeeting.controlpanel.repo.PanelRepo
import com.ss.android.vc.module.inmeeting.controlpanel.repo.PanelToggleEvent

/**
 * Represents a listener when bottom mic has been clicked
 */
class BottomMicClickListener(repo: PanelRepo?) : View.OnClickListener {

    private var repo: PanelRepo? = null

    init {
        this.repo = repo
    }

    override fun onClick(view: View?) {
        repo?.postToggleEvent(PanelToggleEvent(true))
    }
}
