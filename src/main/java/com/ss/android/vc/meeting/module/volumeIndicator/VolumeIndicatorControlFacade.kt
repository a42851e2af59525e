/*
 * Volume indicator facade over the root control, adding nothing to MeetingFacade.
 */
package com.ss.android.vc.meeting.module.volumeIndicator

import com.ss.android.vc.meeting.module.VcRootControl
import com.ss.android.vc.meeting.module.control.MeetingFacade

class VolumeIndicatorControlFacade(rootControl: VcRootControl) : MeetingFacade(rootControl)
