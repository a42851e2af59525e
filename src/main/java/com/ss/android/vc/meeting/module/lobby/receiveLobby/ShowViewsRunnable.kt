/*
 * When run, makes the overlay and hint image visible, if present, and then calls the group's
 * showViews.
 */
package com.ss.android.vc.meeting.module.lobby.receiveLobby

import android.view.View

class ShowViewsRunnable(private val group: SecretGroup) : Runnable {
    override fun run() {
        group.overlayView?.visibility = View.VISIBLE
        group.hintImage?.visibility = View.VISIBLE
        group.showViews()
    }
}
