/*
 * A facade with no members of its own; it hands the root control to MeetingFacade.
 */
package com.ss.android.vc.meeting.module.enterprisephone.directcall

import com.ss.android.vc.meeting.module.VcRootControl
import com.ss.android.vc.meeting.module.control.MeetingFacade

class DirectCallControlFacade(rootControl: VcRootControl) : MeetingFacade(rootControl)
