/*
 * Facade for the bottom bar control: a MeetingFacade over the root control, adding nothing.
 */
package com.ss.android.vc.meeting.module.bottombar

import com.ss.android.vc.meeting.module.VcRootControl
import com.ss.android.vc.meeting.module.control.MeetingFacade

class BottomBarControlFacade(rootControl: VcRootControl) : MeetingFacade(rootControl)
