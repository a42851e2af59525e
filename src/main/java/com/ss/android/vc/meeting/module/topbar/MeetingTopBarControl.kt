/*
 * Gives the top bar a single place to read meeting state and trigger refreshes without holding any
 * state of its own. Each method forwards to one sibling control reached through the root control:
 * floating window, whiteboard, connection state, uControl, breakout room, notes or AI.
 */
package com.ss.android.vc.meeting.module.topbar

import android.app.Activity
import com.ss.android.vc.entity.whiteboard.WhiteboardInfo
import com.ss.android.vc.meeting.module.VCBreakoutRoomInfo
import com.ss.android.vc.meeting.module.VcRootControl
import com.ss.android.vc.meeting.module.connection.connectstate.WeakNetworkStrategy
import com.ss.android.vc.meeting.module.control.MeetingFacade

open class MeetingTopBarControl(rootControl: VcRootControl) : MeetingFacade(rootControl) {

    fun checkActivityState(activity: Activity, time: Long): Boolean? {
        return rootControl.floatingWindowControl.checkActivityState(activity, time)
    }

    fun getWhiteboardInfo(): WhiteboardInfo? {
        val control = rootControl.whiteboardControl
        // The whiteboard control may be absent, in which case this returns null rather than
        // throwing.
        return control?.getWhiteboardInfo()
    }

    fun getNetworkStrategy(): WeakNetworkStrategy.WeakNetworkLevel {
        return rootControl.connectionStateControl.getWeakNetworkLevel()
    }

    fun isAudioMuted(): Boolean {
        return rootControl.uControl.isAudioMuted()
    }

    fun getBreakoutRoomInfo(): VCBreakoutRoomInfo? {
        return rootControl.breakoutRoomControl.getBreakoutRoomInfo()
    }

    fun isMeetingActive(): Boolean {
        return rootControl.breakoutRoomControl.isMeetingActive()
    }

    fun getSignalLevel(): Int {
        return rootControl.connectionStateControl.getSignalLevel()
    }

    fun refreshNotesView() {
        // Notes are marked open only while the notes control reports no recording, and closed
        // while it does. The flag is recomputed from that state on every call.
        rootControl.notesControl.setIsOpenNotes(!rootControl.notesControl.isRecording())
    }

    fun refreshAiView() {
        val myAiControl = rootControl.myAiControl
        // When there is no AI control, the call does nothing.
        myAiControl?.refreshView()
    }
}
