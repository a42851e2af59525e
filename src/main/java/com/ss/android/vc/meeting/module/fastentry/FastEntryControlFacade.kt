/*
 * A facade with no members of its own; it hands the root control to MeetingFacade.
 */
package com.ss.android.vc.meeting.module.fastentry

import com.ss.android.vc.meeting.module.VcRootControl
import com.ss.android.vc.meeting.module.control.MeetingFacade

class FastEntryControlFacade(rootControl: VcRootControl) : MeetingFacade(rootControl)
