/*
 * Gives the receive-lobby control its own facade, built on the root control.
 */
package com.ss.android.vc.meeting.module.lobby.receiveLobby

import com.ss.android.vc.meeting.module.VcRootControl
import com.ss.android.vc.meeting.module.control.MeetingFacade

class ReceiveLobbyControlFacade(rootControl: VcRootControl) : MeetingFacade(rootControl)
