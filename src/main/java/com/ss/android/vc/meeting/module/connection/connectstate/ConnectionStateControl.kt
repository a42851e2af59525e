/*
 * A meeting control that keeps two connection readings in volatile fields: a signal level and a
 * weak-network level that starts at NORMAL. The setters write them, and IConnectionStateControl
 * callers read the latest values.
 */
package com.ss.android.vc.meeting.module.connection.connectstate

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class ConnectionStateControl(meetingService: MeetingService, controlFacade: ConnectionStateFacade) :
    MeetingControl<IControlListener, ConnectionStateFacade>(meetingService, controlFacade), IConnectionStateControl {
    /**
     * Starts at 3; setSignalLevel stores any value as given, with no range check.
     */
    @Volatile
    private var signalLevel = 3
    @Volatile
    private var weakNetworkLevel = WeakNetworkStrategy.WeakNetworkLevel.NORMAL

    override fun getSignalLevel(): Int = signalLevel

    fun setSignalLevel(level: Int) {
        signalLevel = level
    }

    override fun getWeakNetworkLevel(): WeakNetworkStrategy.WeakNetworkLevel = weakNetworkLevel

    fun setWeakNetworkLevel(level: WeakNetworkStrategy.WeakNetworkLevel) {
        weakNetworkLevel = level
    }
}
