/*
 * Facade for the webinar live top bar, built on the root control with nothing added.
 */
package com.ss.android.vc.meeting.module.viewmode.webinarlive.topbar

import com.ss.android.vc.meeting.module.VcRootControl
import com.ss.android.vc.meeting.module.control.MeetingFacade

class WebinarLiveTopBarControlFacade(rootControl: VcRootControl) : MeetingFacade(rootControl)
