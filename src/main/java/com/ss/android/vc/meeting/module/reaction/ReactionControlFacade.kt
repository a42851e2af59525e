/*
 * The reaction control's facade: a MeetingFacade built on the root control, with nothing added.
 */
package com.ss.android.vc.meeting.module.reaction

import com.ss.android.vc.meeting.module.VcRootControl
import com.ss.android.vc.meeting.module.control.MeetingFacade

class ReactionControlFacade(rootControl: VcRootControl) : MeetingFacade(rootControl)
