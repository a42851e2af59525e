/*
 * Gives the host screen share control its own facade, built on the root control.
 */
package com.ss.android.vc.meeting.module.hostsharescreen

import com.ss.android.vc.meeting.module.VcRootControl
import com.ss.android.vc.meeting.module.control.MeetingFacade

class HostShareScreenControlFacade(rootControl: VcRootControl) : MeetingFacade(rootControl)
