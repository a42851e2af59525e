/*
 * A facade with no members of its own; it hands the root control to MeetingFacade.
 */
package com.ss.android.vc.meeting.module.conditionalaccess

import com.ss.android.vc.meeting.module.VcRootControl
import com.ss.android.vc.meeting.module.control.MeetingFacade

class ConditionalAccessControlFacade(rootControl: VcRootControl) : MeetingFacade(rootControl)
