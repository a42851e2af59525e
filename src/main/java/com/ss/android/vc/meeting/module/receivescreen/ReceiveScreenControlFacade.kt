/*
 * A MeetingFacade over the root control that adds nothing; ReceiveScreenControl takes it as its
 * facade.
 */
package com.ss.android.vc.meeting.module.receivescreen

import com.ss.android.vc.meeting.module.VcRootControl
import com.ss.android.vc.meeting.module.control.MeetingFacade

class ReceiveScreenControlFacade(rootControl: VcRootControl) : MeetingFacade(rootControl)
