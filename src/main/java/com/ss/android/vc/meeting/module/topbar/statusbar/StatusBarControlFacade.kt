/*
 * Status bar facade built on the root control, adding nothing to MeetingFacade.
 */
package com.ss.android.vc.meeting.module.topbar.statusbar

import com.ss.android.vc.meeting.module.VcRootControl
import com.ss.android.vc.meeting.module.control.MeetingFacade

class StatusBarControlFacade(rootControl: VcRootControl) : MeetingFacade(rootControl)
