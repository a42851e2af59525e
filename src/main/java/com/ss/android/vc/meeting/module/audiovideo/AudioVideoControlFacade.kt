/*
 * Facade for the audio-video control: a MeetingFacade over the root control, adding nothing.
 */
package com.ss.android.vc.meeting.module.audiovideo

import com.ss.android.vc.meeting.module.VcRootControl
import com.ss.android.vc.meeting.module.control.MeetingFacade

class AudioVideoControlFacade(rootControl: VcRootControl) : MeetingFacade(rootControl)
