/*
 * A MeetingFacade over the root control that SketchControl takes, adding nothing.
 */
package com.ss.android.vc.meeting.module.sketch

import com.ss.android.vc.meeting.module.VcRootControl
import com.ss.android.vc.meeting.module.control.MeetingFacade

class SketchControlFacade(rootControl: VcRootControl) : MeetingFacade(rootControl)
