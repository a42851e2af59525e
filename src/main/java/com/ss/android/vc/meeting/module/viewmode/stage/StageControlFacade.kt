/*
 * Stage facade built on the root control, adding nothing to MeetingFacade.
 */
package com.ss.android.vc.meeting.module.viewmode.stage

import com.ss.android.vc.meeting.module.VcRootControl
import com.ss.android.vc.meeting.module.control.MeetingFacade

class StageControlFacade(rootControl: VcRootControl) : MeetingFacade(rootControl)
