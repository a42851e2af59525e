/*
 * A MeetingFacade over the root control that SettingControl takes, adding nothing.
 */
package com.ss.android.vc.meeting.module.setting

import com.ss.android.vc.meeting.module.VcRootControl
import com.ss.android.vc.meeting.module.control.MeetingFacade

class SettingControlFacade(rootControl: VcRootControl) : MeetingFacade(rootControl)
