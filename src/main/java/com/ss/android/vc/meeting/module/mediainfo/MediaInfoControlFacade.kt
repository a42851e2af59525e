/*
 * Gives the media info control its own facade, built on the root control.
 */
package com.ss.android.vc.meeting.module.mediainfo

import com.ss.android.vc.meeting.module.VcRootControl
import com.ss.android.vc.meeting.module.control.MeetingFacade

class MediaInfoControlFacade(rootControl: VcRootControl) : MeetingFacade(rootControl)
