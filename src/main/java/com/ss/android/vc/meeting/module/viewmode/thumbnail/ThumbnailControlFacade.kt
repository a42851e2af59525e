/*
 * Thumbnail facade over the root control, adding nothing to MeetingFacade.
 */
package com.ss.android.vc.meeting.module.viewmode.thumbnail

import com.ss.android.vc.meeting.module.VcRootControl
import com.ss.android.vc.meeting.module.control.MeetingFacade

class ThumbnailControlFacade(rootControl: VcRootControl) : MeetingFacade(rootControl)
