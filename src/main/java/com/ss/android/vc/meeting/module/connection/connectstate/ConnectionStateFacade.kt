/*
 * A facade with no members of its own; it hands the root control to MeetingFacade.
 */
package com.ss.android.vc.meeting.module.connection.connectstate

import com.ss.android.vc.meeting.module.VcRootControl
import com.ss.android.vc.meeting.module.control.MeetingFacade

class ConnectionStateFacade(rootControl: VcRootControl) : MeetingFacade(rootControl)
