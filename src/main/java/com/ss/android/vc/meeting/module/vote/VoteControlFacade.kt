/*
 * A MeetingFacade for the vote module, built on the root control, adding no members.
 */
package com.ss.android.vc.meeting.module.vote

import com.ss.android.vc.meeting.module.VcRootControl
import com.ss.android.vc.meeting.module.control.MeetingFacade

class VoteControlFacade(rootControl: VcRootControl) : MeetingFacade(rootControl)
