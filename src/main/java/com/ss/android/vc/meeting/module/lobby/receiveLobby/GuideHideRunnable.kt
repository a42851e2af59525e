/*
 * When run, hides the group's guide view; does nothing if it is null.
 */
package com.ss.android.vc.meeting.module.lobby.receiveLobby

class GuideHideRunnable(private val group: SecretGroup) : Runnable {
    override fun run() {
        group.guideView?.hide()
    }
}
