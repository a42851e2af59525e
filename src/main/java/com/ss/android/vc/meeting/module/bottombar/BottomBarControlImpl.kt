/*
 * Keeps the bottom bar's flags: closed, pure mode, and the mic and camera mute states. The last
 * two are also passed to the control's listener whenever they are updated.
 */
package com.ss.android.vc.meeting.module.bottombar

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService

class BottomBarControlImpl(meetingService: MeetingService, controlFacade: BottomBarControlFacade) :
    MeetingControl<BottomBarControl.Listener, BottomBarControlFacade>(meetingService, controlFacade), BottomBarControl {
    /**
     * Volatile, and only ever set to true here; nothing in this class clears it.
     */
    @Volatile
    private var barClosed = false

    override fun closeBottomBar() {
        barClosed = true
    }

    fun isBarClosed(): Boolean = barClosed
    private var pureMode = false
    private var audioMuted = false
    private var cameraMuted = false

    override fun onEnterPureMode() {
        pureMode = true
    }

    override fun onExitPureMode() {
        pureMode = false
    }

    override fun isPureMode(): Boolean = pureMode

    /**
     * Stores the value before notifying, so a listener that reads isAudioMuted sees the new value;
     * with no listener only the field changes.
     */
    override fun updateAudioMuted(muted: Boolean) {
        audioMuted = muted
        _getControlListener()?.onAudioMutedChanged(muted)
    }

    override fun updateCameraMuted(muted: Boolean) {
        cameraMuted = muted
        _getControlListener()?.onCameraMutedChanged(muted)
    }

    override fun isAudioMuted(): Boolean = audioMuted

    override fun isCameraMuted(): Boolean = cameraMuted
}
