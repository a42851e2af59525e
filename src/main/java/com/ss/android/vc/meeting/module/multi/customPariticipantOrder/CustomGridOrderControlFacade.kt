/*
 * A meeting facade over the root control that adds nothing to MeetingFacade.
 */
package com.ss.android.vc.meeting.module.multi.customPariticipantOrder

import com.ss.android.vc.meeting.module.VcRootControl
import com.ss.android.vc.meeting.module.control.MeetingFacade

class CustomGridOrderControlFacade(rootControl: VcRootControl) : MeetingFacade(rootControl)
